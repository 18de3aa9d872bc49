/*
 * Drives the user-management list: a header row at position 0 with intention city, location city
 * and search keyword, then one row per user with cities, name, phone and a call button. The
 * activity loads users through setData(PageData), where page 1 replaces and later pages append,
 * and pushes header values through the setters. The adapter itself is the click listener for the
 * header areas and call buttons. Header taps start the city or search screens for a result. A call
 * tap asks the activity's PermissionManager for CALL_PHONE, then shows a confirmation dialog and
 * dials on confirm.
 */
package com.torrovan.anydoor.b.frame.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.IntentionCityActivity;
import com.torrovan.anydoor.b.frame.activity.UserManagementSearchActivity;
import com.torrovan.anydoor.b.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.b.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.b.frame.dialog.ConfirmationDialogManager;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.UserManagementData;

import java.util.ArrayList;
import java.util.List;

public class UserManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View types: 0 for the header row, 1 for user rows; getItemViewType picks them by position.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ITEM_HEAD = 0;
    private BaseActivity activity;
    private List<UserManagementData> list = new ArrayList<>();
    private DialogClickListener dialogClickListener;
    /**
     * One callback reused for every call tap; setting its number before each permission check
     * makes it dial the tapped row's number.
     */
    private MyPermissionCallback permissionCallback = new MyPermissionCallback();
    /**
     * Built lazily in showConfirmationDialog and reused while the same number is called again.
     */
    private ConfirmationDialogManager confirmationDialogManager;
    private String intentionCity;
    private String locationCity;
    private String keyWord;

    public UserManagementAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setData(PageData<UserManagementData> data) {
        // Page 1 replaces the user rows with the page's list object, and later pages append to it;
        // the header stays at position 0 either way.
        if (data.getPage() == 1) {
            this.list = data.getList();
        } else {
            list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so the header picks up the new city.
     */
    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
        notifyDataSetChanged();
    }

    public void setIntentionCity(String intentionCity) {
        this.intentionCity = intentionCity;
        notifyDataSetChanged();
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Unlike the city setters this does not notify, so the header shows the new keyword only after
     * the next refresh.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    // one header row in front of the items
    @Override
    public int getItemCount() {
        return this.list.size() + 1;
    }

    private class HeadViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout intentionCityRl;
        private RelativeLayout locationRl;
        private LinearLayout searchLl;
        private TextView intentionCityTv;
        private TextView locationCityTv;
        private TextView searchTv;

        private HeadViewHolder(View itemView) {
            super(itemView);
            intentionCityTv = (TextView) itemView.findViewById(R.id.intention_city_tv);
            locationCityTv = (TextView) itemView.findViewById(R.id.location_city_tv);
            searchTv = (TextView) itemView.findViewById(R.id.search_tv);
            locationRl = (RelativeLayout) itemView.findViewById(R.id.location_rl);
            // All three header areas share the adapter as listener; onClick tells them apart by
            // view id.
            locationRl.setOnClickListener(UserManagementAdapter.this);
            searchLl = (LinearLayout) itemView.findViewById(R.id.search_ll);
            searchLl.setOnClickListener(UserManagementAdapter.this);
            intentionCityRl = (RelativeLayout) itemView.findViewById(R.id.intention_city_rl);
            intentionCityRl.setOnClickListener(UserManagementAdapter.this);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView intentionTv;
        private TextView locationtv;
        private TextView nameTv;
        private TextView numberTv;
        private Button button;

        private ItemViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            numberTv = (TextView) itemView.findViewById(R.id.number_tv);
            locationtv = (TextView) itemView.findViewById(R.id.location_tv);
            intentionTv = (TextView) itemView.findViewById(R.id.intention_tv);
            button = (Button) itemView.findViewById(R.id.call_bt);
            // Every call button shares the adapter as listener; the phone number travels in the
            // button's tag, which is set on bind.
            button.setOnClickListener(UserManagementAdapter.this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ITEM_HEAD;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_ITEM_HEAD) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_user_management_head, parent, false);
            viewHolder = new HeadViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_user_management, parent, false);
            viewHolder = new ItemViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is always the header, matching getItemViewType.
        if (position == 0) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            // Cities are written only when non-empty, so an empty value keeps the view's current
            // text; the keyword below is cleared to "" instead.
            if (!TextUtils.isEmpty(intentionCity)) {
                viewHolder.intentionCityTv.setText(intentionCity);
            }
            if (!TextUtils.isEmpty(locationCity)) {
                viewHolder.locationCityTv.setText(locationCity);
            }
            if (!TextUtils.isEmpty(keyWord)) {
                viewHolder.searchTv.setText(keyWord);
            } else {
                viewHolder.searchTv.setText("");
            }
        } else {
            // User rows are shifted by one for the header, e.g. position 3 shows list item 2.
            UserManagementData data = list.get(position - 1);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.intentionTv.setText(data.getJob_seeking_city());
            viewHolder.locationtv.setText(data.getReg_location_city());

            // Falls back to the nickname when the real name is null or empty.
            String name = TextUtils.isEmpty(data.getReal_name()) ? data.getNick_name() : data.getReal_name();

            viewHolder.nameTv.setText(name);
            viewHolder.numberTv.setText(data.getMobile_phone());
            // Stores the number on the button so onClick can read it without knowing the row
            // position.
            viewHolder.button.setTag(data.getMobile_phone());
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent =new Intent();
        switch (view.getId()) {
            // Both city areas open IntentionCityActivity; only the request code tells the activity
            // which city a result belongs to.
            case R.id.location_rl:
                intent.setClass(activity,IntentionCityActivity.class);
                activity.startActivityForResult(intent,IntentionCityActivity.REQUEST_LOCATION_CITY);
                break;
            case R.id.call_bt:
                String number = (String) view.getTag();
                // The callback and its number are set before checkPermission, since a grant calls
                // back into showConfirmationDialog with this number.
                permissionCallback.setNumber(number);
                activity.mPermissionManager.setCallback(permissionCallback);
                activity.mPermissionManager.checkPermission(activity, "android.permission.CALL_PHONE");
                break;
            case R.id.search_ll:
                intent.setClass(activity,UserManagementSearchActivity.class);
                activity.startActivityForResult(intent,UserManagementSearchActivity.REQUEST_SEARCH_TEXT);
                break;
            case R.id.intention_city_rl:
                intent.setClass(activity,IntentionCityActivity.class);
                activity.startActivityForResult(intent,IntentionCityActivity.REQUEST_INTENTION_CITY);
                break;
        }
    }

    class MyPermissionCallback implements PermissionManager.PermissionCallback {
        private String number;

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public void grant() {
            showConfirmationDialog(number);
        }

        /**
         * A refused permission does nothing: no dialog is shown and no call is placed.
         */
        @Override
        public void refuse() {

        }
    }


    class DialogClickListener implements ConfirmationDialogManager.OnClickListener {
        private String number;

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public void onClickRight() {
            Intent localIntent = new Intent();
            // ACTION_CALL with a tel: URI built from the stored number starts the call directly;
            // the dialog is dismissed only after the call is started.
            localIntent.setAction("android.intent.action.CALL");
            localIntent.setData(Uri.parse("tel:" + number));
            activity.startActivity(localIntent);
            confirmationDialogManager.dismiss();
        }

        @Override
        public void onClickLeft() {
            confirmationDialogManager.dismiss();
        }
    }

    /**
     * Called only from the permission grant. The null check comes first in the condition and
     * short-circuits, and both fields are assigned together, so dialogClickListener is never read
     * while null.
     */
    private void showConfirmationDialog(String number) {
        // the dialog text holds the number, so rebuild it when another number is called
        if (confirmationDialogManager == null || !TextUtils.equals(number, dialogClickListener.number)) {
            dialogClickListener = new DialogClickListener();
            confirmationDialogManager = new ConfirmationDialogManager(activity, dialogClickListener, "拨打号码:" + number);
        }
        // Sets the number even when the dialog is reused, so the listener dials the same number
        // the dialog shows.
        dialogClickListener.setNumber(number);
        confirmationDialogManager.showDialog();
    }
}
