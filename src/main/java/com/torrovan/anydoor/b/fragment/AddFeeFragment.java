/*
 * Form for adding a fee return. It reads a ListSupplierBean from its arguments, fills the labels,
 * supplier text, month and price fields from it, and fetches the user profile to learn the account
 * type. The month button opens a popup, and each choice is checked against a limit derived from
 * forever and return_info_month. The supplier button stores the typed prices in the bean and hands
 * it to another screen. Submit asks for confirmation, checks the prices against the return_info
 * prices, then posts to an endpoint chosen by type, cusrtype and the fetched account type.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ListSupplierBean;
import com.torrovan.anydoor.b.bean.ManageBean;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.app.util.Demo;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ObjectCallback;
import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.widget.ItemTextView;

public class AddFeeFragment extends BaseFragment {

    /**
     * Account type from the profile response; it stays null until loadUserInfo succeeds, so the
     * account-type branch in submitFee is skipped before that.
     */
    private String userType;

    /**
     * One handler for the three buttons, dispatched by view id; submit only opens the dialog,
     * while the checks and the request happen in onConfirmResult.
     */
    @OnClick({R.id.submit, R.id.item_gong, R.id.item_month})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.submit:
                // The dialog is built on the first submit and reused after that; its callback
                // routes the chosen button to onConfirmResult.
                if(confirmDialog == null) {
                    confirmDialog = new TipDialog.Builder(context)
                            .setMessage("返费保存之后不可修改，确定保存？")
                            .setLeftText("取消").setRightText("确定")
                            .setCallback(this::onConfirmResult).build();

                }

                confirmDialog.show();

                break;
            case R.id.item_gong:
                //暂存已填写的金额，跳转到供应商选择页面
                String manPrice = etM.getText().toString().trim();
                String womanPrice = etD.getText().toString().trim();
                supplierInfo.man_price = manPrice;
                supplierInfo.woman_price = womanPrice;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", supplierInfo);
                // The bean, now holding the typed prices, travels in the bundle; initView refills
                // etM and etD from man_price and woman_price, so the entered amounts survive the
                // trip to the supplier page.
                DetailActivity.startWithBundle(context, Demo.AddManageFee, bundle);
                goBack();

                break;

            case R.id.item_month:

                // Each tap builds a fresh popup, adapter and listener, so nothing is kept between
                // openings.
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.code_popup,
                        null);
                PopupWindow popupWindow = new PopupWindow(popupView,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);

                ListView listView = (ListView) popupView.findViewById(R.id.listView_fun);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                        R.layout.list, monthOptions);
                listView.setAdapter(adapter);

                //点击屏幕其它地方时消失
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);

                //自适应宽度
                popupWindow.getContentView().measure(0, 0);
                // The measured content width centers the popup under the anchor: with an anchor
                // 1080 wide and content 600 wide, the x offset is 540 - 300 = 240, and y sits 3
                // pixels below.
                int width = popupWindow.getContentView().getMeasuredWidth();
                int height = popupWindow.getContentView().getMeasuredHeight();
                //注意这个点获取的是视图的左上角坐标
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                //设置位置
                popupWindow.showAsDropDown(view,
                        view.getWidth() / 2 - popupWindow.getContentView().getMeasuredWidth() / 2, 3);




                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // sd is the highest month count allowed: forever "0" uses
                        // return_info_month, "1" allows 100, and any other value allows 0, which
                        // rejects every choice.
                        int   sd;
                        if (supplierInfo.forever.equals("0")) {
                            sd = Integer.parseInt(supplierInfo.return_info_month);
                        } else if (supplierInfo.forever.equals("1")) {
                            sd = 100;
                        } else {
                            sd = 0;
                        }
                        int ff;
                        // The permanent option is stored as month "100", the same value initView
                        // turns back into that label; it passes only when sd is at least 100.
                        if (monthOptions[position].equals("永久支付")) {
                          ff=100;
                            if (ff > sd) {
                                ToastUtil.showError(context, "支付月份不能大于返费模式的支付月份");
                                return;
                            }else{
                                supplierInfo.month="100";

                            }
                        } else {

                         // The number is the text before 个, so "12个月" gives 12; with forever "0"
                         // and return_info_month "6", picking 3 stores "3", while picking 12 shows
                         // the error and leaves the popup open.
                         String ff1=monthOptions[position].substring(0, monthOptions[position].indexOf("个"));
                            ff=Integer.parseInt(ff1);
                            if (ff > sd) {
                                ToastUtil.showError(context, "支付月份不能大于返费模式的支付月份");
                                return;
                            }else{
                                supplierInfo.month=ff1;
                            }
                        }
                        // The label update and dismissal run only after a choice has passed the
                        // check.
                        itemmonth.setRightStr(monthOptions[position]);




                        popupWindow.dismiss();
                    }
                });




                break;
            default:
        }

    }

    /**
     * Twelve month labels plus the permanent option; the popup parses the number before 个, so
     * month labels must keep that format.
     */
    private static String[] monthOptions = {"1个月", "2个月", "3个月", "4个月", "5个月", "6个月", "7个月", "8个月",
            "9个月", "10个月", "11个月", "12个月", "永久支付"};

    /**
     * Only the callback value 5 proceeds to validation and submission; any other result leaves the
     * form unchanged.
     */
    private void onConfirmResult(Integer integer) {
        if (integer == 5) {
            String man = etM.getText().toString().trim();
            String woman = etD.getText().toString().trim();
            //判断是否大于企业返费金额
            double a = Double.parseDouble(supplierInfo.return_info_man_price);
            double b = Double.parseDouble(supplierInfo.return_info_woman_price);
            double mans = man.isEmpty() ? 0 : Double.parseDouble(man);
            double womans = woman.isEmpty() ? 0 : Double.parseDouble(woman);
            if(mans > a) {
                ToastUtil.showWarning(context,"不能大于企业返费金额(男)");
                return;
            };
            if(womans > b) {
                ToastUtil.showWarning(context,"不能大于企业返费金额(女)");
                return;
            };

            // The raw strings are sent, so a blank field goes out as an empty string rather than
            // 0.
            submitFee(man,woman);
        }

    }
    @BindView(R.id.et_m)
    EditText etM;
    @BindView(R.id.et_d)
    EditText etD;
    @BindView(R.id.submit)
    Button submit;
    /**
     * The bundle must carry a ListSupplierBean under "bean", because readArguments casts it and
     * every later step dereferences it.
     */
    public static AddFeeFragment newInstance(Bundle bundle) {
        AddFeeFragment fragment=new AddFeeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @BindView(R.id.item_gong)
    ItemTextView itemGong;
    @BindView(R.id.item_month)
    ItemTextView itemmonth;
    /**
     * Shared state for the whole screen: it is read in readArguments, shown in initView, changed
     * by the month and supplier buttons, and sent in submitFee.
     */
    private ListSupplierBean supplierInfo;

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        supplierInfo = (ListSupplierBean) arguments.getSerializable("bean");
    }

    private TipDialog confirmDialog;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("添加返费");
        man.setText("(男)供应商返费金额");
        girl.setText("(女)供应商返费金额");

        // The profile request is asynchronous, so the visibility rules it applies and the userType
        // it sets arrive after the rest of initView has run.
        loadUserInfo();

        // Ids and names are joined with a trailing comma and then trimmed at the last comma, so
        // ids 7 and 9 become "7,9,", then "7,9"; a non-null list needs at least one entry for that
        // trim.
        if (supplierInfo.list != null) {
            for (int i = 0; i < supplierInfo.list.size(); i++) {
                supplierIds += supplierInfo.list.get(i).id + ",";
                supplierNames += supplierInfo.list.get(i).real_name + ",";
            }
            supplierIds = supplierIds.substring(0, supplierIds.lastIndexOf(','));
            supplierNames = supplierNames.substring(0, supplierNames.lastIndexOf(','));
            Log.d("piche1", supplierIds);
            Log.d("piche1", supplierNames);
            itemGong.setRightStr(supplierNames);
        } else {
            itemGong.setRightStr("请选择供应商");
        }

        // gongname and gongid replace the joined values only when there is no list; an empty
        // gongname with neither list nor supplier falls back to the placeholder text.
        if (supplierInfo.gongname != null) {

            if (!supplierInfo.gongname.isEmpty() && supplierInfo.list == null) {
                itemGong.setRightStr(supplierInfo.gongname);
                supplierIds = supplierInfo.gongid;
                supplierNames = supplierInfo.gongname;
                Log.d("picher", supplierNames);
            } else if (supplierInfo.gongname.isEmpty() && supplierInfo.list == null && supplierInfo.supplier == null) {
                itemGong.setRightStr("请选择供应商");
            }
        }
        // Return type "3" only shows the month picker, while "2" also relabels both amounts as
        // price differences.
        if (supplierInfo.return_type != null) {
            if (supplierInfo.return_type.equals("3")) {  //第三个模式上出现
                itemmonth.setVisibility(View.VISIBLE);
            } else if (supplierInfo.return_type.equals("2")) {
                itemmonth.setVisibility(View.VISIBLE);
                man.setText("(男)供应商返费差价");
                girl.setText("(女)供应商返费差价");
            }
            // The "1".equals form tolerates a null type; the job-seeker labels apply only for
            // return types "0" and "1", so they never overlap with the "2" relabeling.
            if ("1".equals(supplierInfo.type) && (supplierInfo.return_type.equals("0") || supplierInfo.return_type.equals("1"))) {
                man.setText("(男)求职者返费金额");
                girl.setText("(女)求职者返费金额");

            }

        }
        // Month "100" maps back to the permanent label; any other non-empty value is shown with 个月
        // appended, so "6" displays as 6个月.
        if (supplierInfo.month != null && !supplierInfo.month.isEmpty()) {
            if (supplierInfo.month.equals("100")) {
                itemmonth.setRightStr("永久支付");
            } else {
                itemmonth.setRightStr(supplierInfo.month + "个月");
            }
        } else {
            itemmonth.setRightStr("请选择支付月份");
        }
        if (supplierInfo.man_price != null) {
            etM.setText(supplierInfo.man_price);
        }

        if (supplierInfo.woman_price != null) {
            etD.setText(supplierInfo.woman_price);
        }


        // When cusrtype is "1", return_type must be non-null, since it is compared without a null
        // check; types 0 and 1 hide both pickers, and types 2 and 3 hide only the supplier picker.
        if (supplierInfo.cusrtype != null && supplierInfo.cusrtype.equals("1")) {
            if (supplierInfo.return_type.equals("0") || supplierInfo.return_type.equals("1")) {
                itemGong.setVisibility(View.GONE);
                itemmonth.setVisibility(View.GONE);
            } else if (supplierInfo.return_type.equals("2") || supplierInfo.return_type.equals("3")) {
                itemGong.setVisibility(View.GONE);
            }

        }


    }

    @BindView(R.id.girl)
    TextView girl;
    @BindView(R.id.man)
    TextView man;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addfee;
    }

    /**
     * No presenter is used; requests go straight through ObjectCallback.
     */
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    /**
     * Comma-joined supplier ids and names built in initView; supplierIds is sent as the supplier
     * parameter on the return price request.
     */
    private String supplierIds = "";
    private String supplierNames = "";


    /**
     * Builds one parameter map and picks an endpoint from type, cusrtype and userType; on success
     * it shows a toast and leaves the screen, and on error it shows the server message.
     */
    private void submitFee(String man, String woman) {

        ObjectCallback<ManageBean> callback = new ObjectCallback<ManageBean>(context) {

            @Override
            public void onSuccess(ManageBean o) throws Exception {
                onAddSuccess(o);
            }

            @Override
            public void errCallBack(int i, String s) throws Exception {
                ToastUtil.showError(context, s);
            }

            public void onAddSuccess(ManageBean bean) throws Exception {
                ToastUtil.showSuccess(context, "添加成功");
                goBack();
            }
        };

        Map<String, String> map = new HashMap<>();
        // Type "0" chooses between two endpoints by cusrtype: "1" sends prices and month without
        // suppliers, while any other non-null value also sends the joined supplier ids and, when
        // present, return_id.
        if (supplierInfo.type != null && supplierInfo.type.equals("0")) {
            if (supplierInfo.cusrtype != null) {
                if (supplierInfo.cusrtype.equals("1")) {
                    map.put("ak", MyApplication.getInstance().getUserKey());
                    map.put("man_price", man);
                    map.put("woman_price", woman);
                    map.put("month", supplierInfo.month);

                    // id and return_id are put only when the bean has them, so a missing value
                    // simply leaves that key out.
                    if (supplierInfo.return_info_id != null) {
                        map.put("id", supplierInfo.return_info_id);
                    }
                    callback.excute("https://api.service.example/SLogin/add_member_price", map, this);
                } else {
                    map.put("ak", MyApplication.getInstance().getUserKey());
                    map.put("man_price", man);
                    map.put("woman_price", woman);
                    map.put("supplier", supplierIds);
                    map.put("month", supplierInfo.month);  //支付月份

                    if (supplierInfo.return_info_id != null) {
                        map.put("id", supplierInfo.return_info_id);
                    }
                    if (supplierInfo.return_id != null) {
                        map.put("return_id", supplierInfo.return_id);
                    }
                    callback.excute("https://api.service.example/SLogin/add_return_price", map, this);

                }
            } else if (supplierInfo.type != null && supplierInfo.type.equals("1") && supplierInfo.cusrtype != null && supplierInfo.cusrtype.equals("1")) {    //求职者
                map.put("ak", MyApplication.getInstance().getUserKey());
                map.put("man_price", man);
                map.put("woman_price", woman);
                if (supplierInfo.return_info_id != null) {
                    map.put("id", supplierInfo.return_info_id);
                }
                map.put("month", supplierInfo.month);  //支付月份

                if (supplierInfo.return_id != null) {
                    map.put("return_id", supplierInfo.return_id);


                }
                callback.excute("https://api.service.example/SLogin/zj_add_member_price", map, this);

            }

        }
        // This check runs after, not instead of, the branches above and writes into the same map,
        // so keys already put are overwritten or kept; month is added only when non-null.
        if ("1".equals(userType)) {

            map.put("ak", MyApplication.getInstance().getUserKey());
            map.put("man_price", man);
            map.put("woman_price", woman);
            if (supplierInfo.return_info_id != null) {
                map.put("id", supplierInfo.return_info_id);
            }
            if (supplierInfo.month != null) {
                map.put("month", supplierInfo.month);  //支付月份
            }

            if (supplierInfo.return_id != null) {
                map.put("return_id", supplierInfo.return_id);

            }
            callback.excute("https://api.service.example/SLogin/zj_add_member_price", map, this);
        }

    }


    /**
     * Fetches the current profile, caches it, records the account type and applies the matching
     * visibility rule once the response arrives.
     */
    public void loadUserInfo() {

        ObjectCallback<User> callback = new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User bean) throws Exception {
                onUserInfoLoaded(bean);
            }

            @Override
            public void errCallBack(int i, String s) throws Exception {
                ToastUtil.showError(context, s);
            }

            private void onUserInfoLoaded(User bean) throws Exception {
                System.out.println("-----------------SP_KEY_USER_INFO-------13-----------");
                // The profile is cached as JSON under the "userInfo" key before userType is read,
                // so the cache is updated even if the visibility code below throws.
                SharedPreUtil.getInstance(getContext()).putJSON("userInfo", bean);

                userType = bean.type;
                // Same hiding rule as the cusrtype check in initView, applied for accounts of type
                // "1"; the null-tolerant equals calls here let return_type be missing.
                if (userType.equals("1")) {

                    if ("0".equals(supplierInfo.return_type) || "1".equals(supplierInfo.return_type)) {
                        itemGong.setVisibility(View.GONE);
                        itemmonth.setVisibility(View.GONE);
                    } else if ("2".equals(supplierInfo.return_type) || "3".equals(supplierInfo.return_type)) {
                        itemGong.setVisibility(View.GONE);



                    }
                }

            }

        };

        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getUserKey());
        callback.excute("https://api.service.example/SLogin/info", map, this);
    }

}
