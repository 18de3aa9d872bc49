/*
 * Shows ManageListBean records in a RecyclerView and lets the user call or chat with each person.
 * Rows are inflated from item_manage_list into GoldHolder, whose constructor makes the adapter
 * itself the click listener for the chat and call buttons. bindGoldHolder fills the texts and puts
 * in the button tags the data that onClick later reads back. A call goes through a CALL_PHONE
 * permission check, then a confirmation dialog, then a dial intent, and the dialog and its
 * listener are kept in fields so they can be reused.
 */
package com.torrovan.anydoor.b.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.ManageListBean;
import com.torrovan.anydoor.b.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.b.frame.dialog.ConfirmationDialogManager;
import com.torrovan.anydoor.hxim.ui.ChatActivity;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class ManageListAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    /**
     * Kept as an Activity rather than a plain Context because the permission check, the call
     * dialog and the dial intent all need it.
     */
    private Activity activity;

    public ManageListAdapter(Activity activity, RecyclerView recyclerView, List<ManageListBean> list) {
        super(activity, recyclerView, list);
        this.activity = activity;
    }

    @Override
    protected void onItemClick(View itemView, RecyclerView.ViewHolder holder, Object bean, int position) {
        // The casts hold because onCreateItemHolder only creates GoldHolder and the constructor
        // takes a list of ManageListBean.
        prepareBundle(itemView, (GoldHolder) holder, (ManageListBean) bean, position);
    }

    protected void prepareBundle(View itemView, GoldHolder holder, ManageListBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
    }

    protected GoldHolder createGoldHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // row view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_manage_list, parent, false);
        return new GoldHolder(itemView);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createGoldHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoldHolder((GoldHolder) holder, position);
    }

    public void bindGoldHolder(GoldHolder holder, int position) {
        ManageListBean bean = (ManageListBean) getItem(position);
        holder.name.setText(TextUtils.isEmpty(bean.real_name) ? "" : bean.real_name);
        holder.mobile.setText(TextUtils.isEmpty(bean.mobile) ? "" : bean.mobile);
        String id_card = TextUtils.isEmpty(bean.id_card) ? "" : bean.id_card;
        String id_card_mask = id_card;
        // Records not marked complete show the id card masked. For example, an 18-character number
        // keeps its first 6 and last 2 characters and shows 10 asterisks in between.
        if (!bean.complete)
            id_card_mask = maskString(id_card,6,2);
        holder.completeTv.setTag(position);
        holder.idcard.setText(id_card_mask);
        holder.count.setText(TextUtils.isEmpty(bean.count) ? "" : bean.count + "人");
        holder.place.setText(bean.province + bean.city + bean.district + bean.address);
        // The call button's tag is the raw number and the chat button's tag is the whole bean, and
        // onClick casts them back to those types.
        holder.callButton.setTag(bean.mobile);
        holder.chatButton.setTag(bean);
        bindClickListener(holder.item_ll, holder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chat_bt:
                ManageListBean bean = (ManageListBean) v.getTag();
                // Chat needs the bean's IM account name, and without one the click is ignored.
                if (TextUtils.isEmpty(bean.im_name))
                    return;
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", bean.im_name);
                intent.putExtra("nickName", bean.real_name);
                context.startActivity(intent);
                break;
            case R.id.call_bt:
                String phone = (String) v.getTag();
                if (TextUtils.isEmpty(phone)) return;
                // A new callback and PermissionManager are made for each click, and the callback
                // holds the number until grant() arrives. refuse() is empty, so a denied
                // permission ends the flow without a call.
                CallPermissionCallback callback = new CallPermissionCallback();
                PermissionManager permissionManager = new PermissionManager();
                callback.setPhone(phone);
                permissionManager.setCallback(callback);
                permissionManager.checkPermission(activity, "android.permission.CALL_PHONE");
                break;
            default:
                break;
        }
    }
    /**
     * The dialog and its listener are cached for reuse while the same number is dialled again.
     * showCallDialog always replaces both together, so callListener is non-null whenever
     * dialogManager is.
     */
    private ConfirmationDialogManager dialogManager;
    private CallConfirmListener callListener;
    private void showCallDialog(String phone){
        // The dialog text carries the number, so a new number needs a new dialog
        if (dialogManager == null || !phone.equals(callListener.phone)){
            callListener = new CallConfirmListener();
            dialogManager = new ConfirmationDialogManager(activity, callListener, "拨打号码:" + phone);
        }
        callListener.setPhone(phone);
        dialogManager.showDialog();
    }
    class CallPermissionCallback implements PermissionManager.PermissionCallback{
        private String phone;
        public void setPhone(String phone){
            this.phone = phone;
        }
        @Override
        public void grant() {
            showCallDialog(phone);
        }

        @Override
        public void refuse() {

        }
    }
    /**
     * The right button sends ACTION_CALL, which needs the CALL_PHONE permission checked in
     * onClick. Both buttons dismiss the shared dialogManager.
     */
    class CallConfirmListener implements ConfirmationDialogManager.OnClickListener{
        private String phone;
        public void setPhone(String phone){
            this.phone = phone;
        }
        @Override
        public void onClickRight() {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(intent);
            dialogManager.dismiss();
        }

        @Override
        public void onClickLeft() {
            dialogManager.dismiss();
        }
    }


    /**
     * Replaces the middle of a string with asterisks, keeping frontCount leading and endCount
     * trailing characters. It returns null for an empty input, for negative counts, or when the
     * two counts together exceed the length.
     */
    public String maskString(String desensitizationString,int frontCount,int endCount){
        if( TextUtils.isEmpty(desensitizationString) ){
            return null;
        }
        int strLength = desensitizationString.length();
        int countTotal = frontCount + endCount;

        if( countTotal > strLength){
            return null;
        }

        if( frontCount<0 || endCount<0){
            return null;
        }

        // Example: "110101199001011234" has length 18, so frontCount 6 and endCount 2 give maskLen
        // 10 and the result "110101**********34".
        int maskLen = strLength-frontCount-endCount;
        StringBuffer strBuilder = new StringBuffer();
        //隐藏*号
        for (int i=0;i<maskLen;i++){
            strBuilder.append("*");
        }

        // The three groups must match word characters, and the middle group needs at least one.
        // When the pattern finds no match, replaceAll returns the input unchanged; for example,
        // when frontCount + endCount equals the length, (\w+) has nothing left to match.
        String regStr = "(\\w{"+frontCount+"})(\\w+)(\\w{"+endCount+"})";
        return desensitizationString.replaceAll(regStr, "$1" + strBuilder + "$3");
    }

    public class GoldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_card)
        TextView idcard;
        @BindView(R.id.mobile)
        TextView mobile;
        @BindView(R.id.real_name)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.place)
        TextView place;
        @BindView(R.id.xia)
        RelativeLayout xia;
        @BindView(R.id.item_ll)
        public LinearLayout item_ll;
        private TextView completeTv;
        private Button callButton;
        private Button chatButton;

        /**
         * ButterKnife fills the annotated fields, and the three private views are found by hand.
         * Both buttons share the adapter as their listener, so onClick tells them apart by view
         * id.
         */
        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            completeTv = itemView.findViewById(R.id.complete_tv);
            chatButton = itemView.findViewById(R.id.chat_bt);
            callButton = itemView.findViewById(R.id.call_bt);
            chatButton.setOnClickListener(ManageListAdapter.this);
            callButton.setOnClickListener(ManageListAdapter.this);
        }
    }
}
