/*
 * Shows CustomerBean rows with a name, an address line and, when a mobile number exists, call and
 * chat buttons. Binding stores the number and the bean as tags on those buttons. The adapter, as
 * their shared click listener, reads the tags back in onClick. A call passes a CALL_PHONE
 * permission check, then a confirmation dialog, then an ACTION_CALL intent, while chat opens
 * ChatActivity with the customer's im_name.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.CustomerBean;
import com.torrovan.anydoor.b.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.b.frame.dialog.ConfirmationDialogManager;
import com.torrovan.anydoor.hxim.ui.ChatActivity;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class CustomerAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    /**
     * Both fields are replaced on every showCallDialog. CallConfirmListener dismisses through
     * dialogManager, so it acts on whichever dialog the field holds when its button is tapped.
     */
    private CallConfirmListener callListener;
    private ConfirmationDialogManager dialogManager;

    /**
     * Used for the permission check, the dialog and the call intent; chat starts through the
     * inherited context instead.
     */
    private Activity activity;

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        buildBeanArgs(view, (GoldHolder) holder, (CustomerBean) item, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCustomer((GoldHolder) holder, position);
    }

    public CustomerAdapter(Activity context, RecyclerView rv, List<CustomerBean> datas) {
        super(context, rv, datas);
        this.activity = context;
    }

    protected void buildBeanArgs(View view, GoldHolder holder, CustomerBean data, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
    }

    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_customer, parent, false);
        return new GoldHolder(v);
    }

    public void bindCustomer(GoldHolder holder, int position) {
        CustomerBean data = (CustomerBean) getItem(position);

        // The name starts blank, and each branch below may overwrite it. If real_name is null it
        // shows name. If name is null it shows supplier_name and a dash before real_name, e.g.
        // supplier "A" and real_name "B" give "A-B". When both are set, neither branch runs and
        // the text stays blank.
        holder.name.setText("");
        if (data.real_name == null) {
            holder.name.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
        }
        if (data.name == null) {
            holder.name.setText(TextUtils.isEmpty(data.real_name) ? "" : (data.supplier_name == null ? "" : data.supplier_name + "-") + data.real_name);
        }
        // Blank when city is empty; otherwise city, district and address are run together with
        // null parts skipped, e.g. "X", null, "Y" gives "XY".
        holder.place.setText(TextUtils.isEmpty(data.city) ? "" : data.city+ (data.district == null ? "" : data.district)+ (data.address == null ? "" : data.address)  );
        // The phone text, the divider and both buttons share one visibility, so a row without a
        // mobile number offers neither calling nor chat.
        if (!TextUtils.isEmpty(data.mobile)) {
            holder.phone_tv.setText(data.mobile);
            holder.phone_tv.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.callButton.setVisibility(View.VISIBLE);
            holder.chatButton.setVisibility(View.VISIBLE);
        } else {
            holder.phone_tv.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.callButton.setVisibility(View.GONE);
            holder.chatButton.setVisibility(View.GONE);
        }
        // Tags are set on every bind, even for hidden buttons, so a recycled holder never keeps a
        // previous row's number or bean.
        holder.callButton.setTag(data.mobile);
        holder.chatButton.setTag(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_bt:
                // The tag is the mobile string from bindCustomer. The number rides on the
                // permission callback because the dialog opens only from grant().
                String phone = (String) v.getTag();
                if (TextUtils.isEmpty(phone))
                    return;
                CallPermissionCallback callback = new CallPermissionCallback();
                PermissionManager permission = new PermissionManager();
                callback.setPhoneNumber(phone);
                permission.setCallback(callback);
                permission.checkPermission(activity, Manifest.permission.CALL_PHONE);
                break;
            case R.id.chat_bt:
                // The tag is the whole bean, and a row without im_name does nothing. chatType is
                // sent as 1, with real_name as the nickname.
                CustomerBean customer = (CustomerBean) v.getTag();
                if (TextUtils.isEmpty(customer.im_name))
                    return;
                Intent intentChat = new Intent(context, ChatActivity.class);
                intentChat.putExtra("chatType", 1);
                intentChat.putExtra("userId", customer.im_name);
                intentChat.putExtra("nickName", customer.real_name);
                context.startActivity(intentChat);
                break;
        }
    }

    private void showCallDialog(String phone) {
        // built per call so the dialog text shows the number about to be dialled
        callListener = new CallConfirmListener();
        dialogManager = new ConfirmationDialogManager(activity, callListener, "拨打号码:" + phone);
        // Set before showDialog so the confirm button dials this number.
        callListener.setPhoneNumber(phone);
        dialogManager.showDialog();
    }

    class GoldHolder extends RecyclerView.ViewHolder {
        View line;
        Button callButton;
        Button chatButton;


        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.place)
        TextView place;
        @BindView(R.id.phone_tv)
        TextView phone_tv;


        public GoldHolder(View itemView) {
            super(itemView);
            // Only name, place and phone_tv come from ButterKnife; the rest are looked up here.
            // Both buttons report to the adapter, which tells them apart by id.
            ButterKnife.bind(this, itemView);
            line = itemView.findViewById(R.id.line);
            callButton = (Button) itemView.findViewById(R.id.call_bt);
            callButton.setOnClickListener(CustomerAdapter.this);
            chatButton = (Button) itemView.findViewById(R.id.chat_bt);
            chatButton.setOnClickListener(CustomerAdapter.this);
        }
    }


    class CallPermissionCallback implements PermissionManager.PermissionCallback {
        private String phoneNumber;

        public void setPhoneNumber(String number) {
            this.phoneNumber = number;
        }

        @Override
        public void grant(){
            showCallDialog(phoneNumber);
        }

        @Override
        public void refuse() {

        }
    }

    class CallConfirmListener implements ConfirmationDialogManager.OnClickListener {
        private String phoneNumber;

        public void setPhoneNumber(String number) {
            this.phoneNumber = number;
        }

        @Override
        public void onClickRight() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // Dials the number given through setPhoneNumber. Both buttons dismiss the dialog held
            // in the adapter field.
            intent.setData(Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
            dialogManager.dismiss();
        }

        @Override
        public void onClickLeft() {
            dialogManager.dismiss();
        }
    }
}
