/*
 * Shows a list of jobseekers, each row with a display name, phone number, work status, and call
 * and chat buttons. onBindViewHolder stores what each button needs in its tag, the phone string
 * for call and the whole bean for chat, and the single onClick reads it back by view id. Chat
 * opens ChatActivity directly. Call first passes a CALL_PHONE permission check and then a
 * confirmation dialog, and only the dialog's right button starts the call. The dialog manager and
 * its listener are kept in fields and reused while the same number is dialled.
 */
package com.torrovan.anydoor.b.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.JobseekerBean;
import com.torrovan.anydoor.b.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.b.frame.dialog.ConfirmationDialogManager;
import com.torrovan.anydoor.hxim.ui.ChatActivity;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class jobseekerAdapter extends BaseRecyclerAdapter<JobseekerBean, jobseekerAdapter.GoldHolder> implements View.OnClickListener {

    /**
     * Kept alongside the base class's context because the permission check, the confirmation
     * dialog and the ACTION_CALL start all need an Activity.
     */
    private Activity activity;
    /**
     * callDialog and dialogManager are created together in callPhone and stay null until the first
     * permitted call.
     */
    private CallDialogListener callDialog;
    private ConfirmationDialogManager dialogManager;

    public jobseekerAdapter(Activity activity, RecyclerView recyclerView, List<JobseekerBean> list) {
        super(activity, recyclerView, list);
        this.activity = activity;
    }

    @Override
    protected void onItemClick(View view, GoldHolder holder, JobseekerBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
    }

    @Override
    protected GoldHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jobseeker, parent, false);
        return new GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(GoldHolder holder, int position) {
        JobseekerBean bean = getItem(position);
        String nickname;
        // Real name takes priority over nickname. onClick repeats the same rule for the chat
        // title, so the two must be changed together.
        if(TextUtils.isEmpty(bean.real_name)){
            nickname = bean.nick_name;
        }else
            nickname =bean.real_name;

        holder.nickname.setText(nickname);
        String mobile;
        if(TextUtils.isEmpty(bean.mobile_phone)){
            mobile="";
        }else {
            mobile=bean.mobile_phone;
        }
        holder.mobile.setText(mobile);

        // employed jobseekers show their employer name instead of the status
        String workstatus;
        if ("在职".equals(bean.workstatus)) {
            if(TextUtils.isEmpty(bean.name)){
                workstatus="";
            }else {
                workstatus=bean.name;
            }
        }else{
            // A null or empty status shows as blank text, and the same applies to the employer
            // name in the branch above.
            if (TextUtils.isEmpty(bean.workstatus)) {
                workstatus="";
            }else {
                workstatus=bean.workstatus;
            }
        }
        holder.workstatus.setText(workstatus);

        // Row taps go through the base adapter's bindClickListener. The two buttons instead share
        // this adapter's onClick, which is attached once in GoldHolder.
        bindClickListener(holder.item_layout, holder);
        // Tags are reset on every bind so a recycled holder's buttons act on the current row. The
        // phone tag may be null or empty, and onClick checks for that.
        holder.callButton.setTag(bean.mobile_phone);
        holder.chatButton.setTag(bean);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_bt:
                JobseekerBean bean = (JobseekerBean) view.getTag();
                // Without a user id there is no chat target, so the tap is ignored.
                if (TextUtils.isEmpty(bean.user_id)) {
                    return;
                }
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", bean.user_id);
                String nickname;
                if(TextUtils.isEmpty(bean.real_name)){
                    nickname = bean.nick_name;
                }else
                    nickname =bean.real_name;
                intent.putExtra("nickName",nickname);
                context.startActivity(intent);
                break;
            case R.id.call_bt:
                String phone = (String) view.getTag();
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // A new callback and manager are made on each tap. The phone is stored on the
                // callback so grant can hand it to callPhone. refuse has an empty body, so a
                // denied permission ends the flow without feedback.
                CallPermissionCallback permissionCallback = new CallPermissionCallback();
                PermissionManager permissionManager = new PermissionManager();
                permissionCallback.setPhone(phone);
                permissionManager.setCallback(permissionCallback);
                permissionManager.checkPermission(activity, Manifest.permission.CALL_PHONE);
                break;
        }

    }

    private void callPhone(String phone) {
        // The dialog is rebuilt only when none exists yet or the number has changed, because its
        // message text contains the number. For the same number the old dialog is shown again. The
        // null test on dialogManager comes first, so callDialog.phone is read only after both
        // fields have been set.
        if (dialogManager == null || !phone.equals(callDialog.phone)) {
            callDialog = new CallDialogListener();
            dialogManager = new ConfirmationDialogManager(activity, callDialog, "拨打号码:" + phone);
        }
        // Runs in both branches, so the listener always holds the number being dialled.
        callDialog.setPhone(phone);
        dialogManager.showDialog();
    }

    public class GoldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nick_name)
        public TextView nickname;
        @BindView(R.id.workstatus)
        public TextView workstatus;
        @BindView(R.id.mobile)
        public TextView mobile;
        @BindView(R.id.item_layout)
        public LinearLayout item_layout;

        Button callButton;
        Button chatButton;

        public GoldHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The buttons have no BindView annotation, so they are looked up by hand after
            // ButterKnife.bind and wired to the outer adapter's onClick.
            callButton = (Button) view.findViewById(R.id.call_bt);
            callButton.setOnClickListener(jobseekerAdapter.this);
            chatButton = (Button) view.findViewById(R.id.chat_bt);
            chatButton.setOnClickListener(jobseekerAdapter.this);
        }
    }

    /**
     * Handles the confirmation dialog. The right button places the call with an ACTION_CALL intent
     * and a tel: URI built from the stored phone; the left button only closes the dialog.
     */
    class CallDialogListener implements ConfirmationDialogManager.OnClickListener {
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public void onClickRight() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(intent);
            dialogManager.dismiss();
        }

        @Override
        public void onClickLeft() {
            dialogManager.dismiss();
        }
    }

    class CallPermissionCallback implements PermissionManager.PermissionCallback {
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public void grant() {
            callPhone(phone);
        }

        @Override
        public void refuse() {

        }
    }
}
