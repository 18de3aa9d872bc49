/*
 * Shows the detail of one job seeker, reading the seeker bean and a source tag from the fragment
 * arguments. On view creation it starts two independent requests, each authenticated by the
 * application's user key. One fetches the seeker's detail by user id and fills seven rows. The
 * other fetches the logged-in user, caches it in shared preferences and fills the remaining row.
 * Because the two write to different rows, their responses may arrive in either order; a failed
 * detail request shows a toast, while a failed user request shows nothing.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.JobseekerBean;
import com.torrovan.anydoor.b.bean.RealNameBean;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.widget.ItemTextView;

/*供应商Next 求职者详情*/

public class SupplierNextDetailFragment extends BaseFragment {

    @BindView(R.id.item_id)
    ItemTextView itemId;
    @BindView(R.id.item_type)
    ItemTextView itemType;
    @BindView(R.id.item_amount)
    ItemTextView itemAmount;
    @BindView(R.id.item_method)
    ItemTextView itemMethod;
    @BindView(R.id.item_time)
    ItemTextView itemTime;
    @BindView(R.id.item_balance)
    ItemTextView itemBalance;
    @BindView(R.id.item_leave)
    ItemTextView itemLeave;
    @BindView(R.id.type)
    ItemTextView type;
    /**
     * Comes from the arguments under "bean". loadDetail dereferences it, so the bundle must carry
     * it or that call throws a NullPointerException.
     */
    private JobseekerBean jobseeker;
    /**
     * Compared with a fixed label in onUserInfoLoaded to choose where that row's name comes from;
     * null or any other value takes the RealNameBean path.
     */
    private String fromType;

    public static SupplierNextDetailFragment newInstance(Bundle args) {
        SupplierNextDetailFragment fragment = new SupplierNextDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        jobseeker = (JobseekerBean) args.getSerializable("bean");
        fromType = args.getString("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suppliernext_detail;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        titleBar.setTitle("下属求职者详情");
        loadDetail();
        loadUserInfo();
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // No presenter is created; both requests are issued directly from this fragment.
        return null;
    }

    private void loadDetail() {
        ObjectCallback<JobseekerBean> callback = new ObjectCallback<JobseekerBean>(context) {
            @Override
            public void onSuccess(JobseekerBean o) throws Exception {
                onJobseekerLoaded(o);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                ToastUtil.show(SupplierNextDetailFragment.this.context, errMsg);
            }

            public void onJobseekerLoaded(JobseekerBean bean) throws Exception {
                // Falls back to the nickname when the real name is null or empty.
                String name = TextUtils.isEmpty(bean.real_name) ? bean.nick_name : bean.real_name;
                itemId.setRightStr(name);
                String sex = TextUtils.isEmpty(bean.sex) ? "" : bean.sex;
                itemType.setRightStr(sex);
                String phone = bean.mobile_phone == null ? "" : bean.mobile_phone;
                // Masks the middle of the number. "13812345678" gives left "138" and right "5678",
                // shown as "138****5678". A five-character "12345" shows "123****" because nothing
                // lies past index 7, and a null or empty number shows an empty row.
                String leftPhone = phone.substring(0, Math.min(3, phone.length()));
                String rightPhone = phone.length() > 7 ? phone.substring(7, phone.length()) : "";
                itemAmount.setRightStr(TextUtils.isEmpty(phone) ? "" : leftPhone + "****" + rightPhone);
                // Each remaining row shows its field unchanged, or an empty string when the field
                // is null or empty, so every row's text is overwritten.
                String onLineTime = TextUtils.isEmpty(bean.interview_time) ? "" : bean.interview_time;
                itemTime.setRightStr(onLineTime);
                String orderStatus = TextUtils.isEmpty(bean.report_time) ? "" : bean.report_time;
                itemBalance.setRightStr(orderStatus);
                String createTime = TextUtils.isEmpty(bean.quit_time) ? "" : bean.quit_time;
                itemLeave.setRightStr(createTime);
                String typeStr = TextUtils.isEmpty(bean.workstatus) ? "" : bean.workstatus;
                type.setRightStr(typeStr);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // Asks for the seeker named by the argument bean; the response, not the bean, supplies
        // every displayed value.
        params.put("user_id", jobseeker.user_id);
        callback.excute("https://api.service.example/SLogin/cusr_detail", params, this);
    }

    public void loadUserInfo() {
        ObjectCallback<User> callback = new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User o) throws Exception {
                onUserInfoLoaded(o);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
            }

            public void onUserInfoLoaded(User user) throws Exception {
                System.out.println("-----------------SP_KEY_USER_INFO-------5-----------");
                // Overwrites any cached user under "userInfo", the same key
                // SettingpasswordFragment writes.
                SharedPreUtil.getInstance(SupplierNextDetailFragment.this.getContext()).putJSON("userInfo", user);
                // With the fixed label, the row shows the loaded user's own real name, or an empty
                // string if it is missing. Otherwise it shows the name held by the RealNameBean
                // singleton, which this request does not update.
                if("我的求职者".equals(fromType)){
                    String name = TextUtils.isEmpty(user.real_name) ? "" : user.real_name;
                    itemMethod.setRightStr(name);
                }else{
                    itemMethod.setRightStr(RealNameBean.getInstance().getName());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        callback.excute("https://api.service.example/SLogin/info", params, this);
    }
}
