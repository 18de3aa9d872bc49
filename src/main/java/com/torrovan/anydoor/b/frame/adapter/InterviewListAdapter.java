/*
 * Lists interview candidates with a row number, name, ID card, gender, phone and a checkbox, and
 * collects the ids of checked rows for the caller through getIds. setData adds paged data. A phone
 * number whose owner flag is 1 is shown in full and can be tapped. A tap asks for the call
 * permission through PermissionManager, shows a reused confirmation dialog once it is granted, and
 * starts a phone call when the user confirms. When the adapter is built with results set to true,
 * the checkboxes are read-only and only mark rows with status "3".
 */
package com.torrovan.anydoor.b.frame.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.b.frame.dialog.ConfirmationDialogManager;
import com.torrovan.anydoor.b.frame.entity.InterviewData;
import com.torrovan.anydoor.b.frame.entity.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<InterviewData> list = new ArrayList<>();
    private Activity activity;
    private ConfirmationDialogManager confirmationDialogManager;
    private DialogClickListener dialogClickListener;
    /**
     * Checked state per row, keyed by the row position as a string, so it outlives view recycling;
     * it follows positions, not ids.
     */
    private HashMap<String,Boolean> selectItemMap = new HashMap<>();
    /**
     * Ids of the checked rows in the order they were checked; getIds returns this same list, not a
     * copy.
     */
    ArrayList<String> idList = new ArrayList<>();

    /**
     * True turns on read-only results mode, applied at the end of onBindViewHolder.
     */
    private boolean results;

    public InterviewListAdapter(Activity activity,boolean results) {
        this.activity = activity;
        this.results = results;
    }

    public void setData(PageData<InterviewData> data){
        // Page 1 adopts the passed list as the backing list, and later pages are appended to that
        // same object, so the caller's page-1 list grows as well.
        if(data.getPage() == 1){
            list = data.getList();
        }else {
            list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_interview_list,parent,false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,final int position) {
        final InterviewData interviewData = list.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
        itemViewHolder.no_tv.setText(String.valueOf(position+1));
        // Gender "1" shows 男; any other value, null included, shows 女.
        if("1".equals(interviewData.getGender())) {
            itemViewHolder.sex_tv.setText("男");
        }else {
            itemViewHolder.sex_tv.setText("女");
        }
        itemViewHolder.name_tv.setText(interviewData.getReal_name());
        itemViewHolder.id_card_tv.setText(interviewData.getId_card());
        // Owner 1 shows the full number in blue and makes it tappable, which routes to onClick.
        if(interviewData.getOwner() == 1){
            itemViewHolder.phone_tv.setClickable(true);
            itemViewHolder.phone_tv.setText(interviewData.getMobile_phone());
            itemViewHolder.phone_tv.setOnClickListener(this);
            itemViewHolder.phone_tv.setTextColor(0xFF1A89FA);
        }else {
            // Any other owner value shows a masked number: characters 0 to 2, four asterisks, then
            // everything from index 7, so 12345678901 becomes 123****8901.
            String newMobilePhone = interviewData.getMobile_phone().substring(0,3)
                    +"****"+interviewData.getMobile_phone().substring(7);
            itemViewHolder.phone_tv.setText(newMobilePhone);
            // Clearing the listener stops a recycled row from an owner-1 entry from staying
            // tappable.
            itemViewHolder.phone_tv.setOnClickListener(null);
            itemViewHolder.phone_tv.setTextColor(0xFF000000);
        }
        // The full number is always stored as the tag, and onClick reads it from there.
        itemViewHolder.phone_tv.setTag(interviewData.getMobile_phone());

        // The position is set before the setChecked calls below, so any check-change callback they
        // fire writes to this row.
        itemViewHolder.listener.setPosition(position);
        Boolean aBoolean = selectItemMap.get(String.valueOf(position));
        // A row that was never touched, or was unchecked, is shown unchecked.
        if(aBoolean == null || aBoolean.equals(false)){
            itemViewHolder.checkbox.setChecked(false);
        }else {
            itemViewHolder.checkbox.setChecked(true);
        }
        // In results mode the box is checked and visible only for status "3" and cannot be focused
        // or clicked. These setChecked calls still reach the row's listener, so they also write to
        // selectItemMap and idList.
        if(results){

            if("3".equals(interviewData.getStatus())){
                itemViewHolder.checkbox.setChecked(true);
                itemViewHolder.checkbox.setVisibility(View.VISIBLE);
            }else {
                itemViewHolder.checkbox.setChecked(false);
                itemViewHolder.checkbox.setVisibility(View.INVISIBLE);
            }
            itemViewHolder.checkbox.setFocusable(false);
            itemViewHolder.checkbox.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        if(list == null){
            return 0;
        }
        return list.size();
    }

    public ArrayList<String> getIds(){
        return idList;
    }

    /**
     * Drops every selection and rebinds, so all boxes show as unchecked.
     */
    public void clear(){
        idList.clear();
        selectItemMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the phone text view is handled, and a tap on an empty tag does nothing.
        switch (view.getId()){
            case R.id.phone_tv:
                String aaa = (String) view.getTag();
                if(TextUtils.isEmpty(aaa)){
                    return;
                }
                // Each tap makes a new callback and a new PermissionManager that carry that tap's
                // number.
                MyPermissionCallback myPermissionCallback = new MyPermissionCallback();
                PermissionManager permissionManager = new PermissionManager();
                myPermissionCallback.setNumber(aaa);
                permissionManager.setCallback(myPermissionCallback);
                permissionManager.checkPermission(activity, Manifest.permission.CALL_PHONE);
                break;
        }
    }

    private void showConfirmationDialog(String number) {
        // The dialog and its listener are built once and reused. The dialog's text and the
        // listener's number are updated before each show.
        if(confirmationDialogManager == null){
            dialogClickListener = new DialogClickListener();
            confirmationDialogManager = new ConfirmationDialogManager(activity,dialogClickListener,"拨打号码:"+number);
        }
        confirmationDialogManager.setText("拨打号码:"+number);
        dialogClickListener.setNumber(number);
        confirmationDialogManager.showDialog();
    }
    class DialogClickListener implements ConfirmationDialogManager.OnClickListener{
        private String number;
        public void setNumber(String number) {
            this.number = number;
        }
        /**
         * Starts an ACTION_CALL intent for tel:<number>, then closes the dialog.
         */
        @Override
        public void onClickRight() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+number));
            activity.startActivity(intent);
            confirmationDialogManager.dismiss();
        }
        @Override
        public void onClickLeft() {
            confirmationDialogManager.dismiss();
        }
    }
    class MyPermissionCallback implements PermissionManager.PermissionCallback{
        private String number;
        public void setNumber(String number) {
            this.number = number;
        }
        @Override
        public void grant() {
            showConfirmationDialog(number);
        }
        /**
         * A refused permission does nothing.
         */
        @Override
        public void refuse() {
        }
    }
    class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
        private int position;
        public void setPosition(int position) {
            this.position = position;
        }
        @Override
        public void onCheckedChanged(CompoundButton checkboxView, boolean b) {
            // Stores the state under the position set at the last bind, then adds or removes that
            // row's id; remove drops the first id that is equal.
            selectItemMap.put(String.valueOf(position),b);
            InterviewData interviewData = list.get(position);
            if(b){
                 idList.add(interviewData.getId());
            }else {
                 idList.remove(interviewData.getId());
            }
        }
    }
    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView no_tv,name_tv,id_card_tv,sex_tv,phone_tv;
        private CheckBox checkbox;
        private MyOnCheckedChangeListener listener;
        private ItemViewHolder(View view) {
            super(view);
            no_tv = view.findViewById(R.id.no_tv);
            checkbox = view.findViewById(R.id.checkbox);
            name_tv = view.findViewById(R.id.name_tv);
            id_card_tv = view.findViewById(R.id.id_card_tv);
            sex_tv = view.findViewById(R.id.sex_tv);
            phone_tv = view.findViewById(R.id.phone_tv);
            // One listener per holder, reused on every bind with its position updated.
            listener = new MyOnCheckedChangeListener();
            checkbox.setOnCheckedChangeListener(listener);
        }
    }
}
