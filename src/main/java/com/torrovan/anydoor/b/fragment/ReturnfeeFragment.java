/*
 * Shows the return fee details of one day and the list of fee entries for a chosen company, and
 * lets the user step between days, switch between the look_now and look_histroy views, and open
 * add or edit screens. Every reload goes through ReturnFeePresenter with returnBean as the
 * request, and the presenter answers through showReturnFee, which replaces returnBean with the
 * response, refreshes the detail rows, rebuilds the company names and recreates ReturnAdapter. The
 * string field date, in yyyy-MM-dd form, is the shown day and is copied into returnBean.date
 * before each load, while userType, fetched from the info endpoint, chooses between loadReturnFee
 * and loadReturnFeeLoading. supplierBean is one shared object, filled from the response and from
 * list rows, that is passed to DetailActivity for the add-fee page.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.inapp.InAppMessageManager;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.activity.LoginActivity;
import com.torrovan.anydoor.b.activity.MainActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ListSupplierBean;
import com.torrovan.anydoor.b.bean.MyListView;
import com.torrovan.anydoor.b.bean.ReturnfeeBean;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.bean.enteListBean;
import com.torrovan.anydoor.b.bean.myInfoBean;
import com.torrovan.anydoor.b.frame.common.util.ScreenUtils;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.frame.dialog.BottomSlideDialog;
import com.torrovan.anydoor.presenter.ReturnFeePresenter;
import com.torrovan.anydoor.app.listener.ReturnFeeCallback;
import com.torrovan.anydoor.app.util.DateUtil;
import com.torrovan.anydoor.app.util.Demo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.meltefen.base.LazyFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.PrefsUtil;
import net.meltefen.widget.ItemTextView;

/**
 * Implements ReturnFeeCallback so that the presenter made in createPresenter can hand each
 * response to showReturnFee. ButterKnife binds the view fields from fragment_return_fee.
 */
public class ReturnfeeFragment extends LazyFragment implements ReturnFeeCallback {
    @BindView(R.id.item_method)
    ItemTextView itemmethod;
    @BindView(R.id.item_month)
    ItemTextView itemmonth;
    @BindView(R.id.item_day)
    ItemTextView itemday;
    @BindView(R.id.item_money)
    ItemTextView itemmoney;
    @BindView(R.id.item_day_girl)
    ItemTextView itemdaygirl;
    @BindView(R.id.item_money_girl)
    ItemTextView itemmoneygirl;
    @BindView(R.id.resume)
    RelativeLayout resume;
    @BindView(R.id.kong)
    RelativeLayout kong;
    @BindView(R.id.wu)
    TextView wu;
    @BindView(R.id.look_now)
    Button looknow;
    @BindView(R.id.look_histroy)
    Button lookhistroy;
    @BindView(R.id.renli)
    TextView renli;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.ente_choose)
    RelativeLayout entechoose;
    @BindView(R.id.dixian)
    RelativeLayout dixian;
    @BindView(R.id.afterday)
    RelativeLayout afterday;
    @BindView(R.id.yesterday)
    LinearLayout yesterday;
    @BindView(R.id.add)
    RelativeLayout add;
    @BindView(R.id.add_feeboy)
    LinearLayout addfeeboy;
    @BindView(R.id.add_feegirl)
    LinearLayout addfeegirl;
    @BindView(R.id.item_gong2)
    ItemTextView itemgong2;
    @BindView(R.id.del)
    Button del;
    @BindView(R.id.add_fee)
    LinearLayout addfee;
    @BindView(R.id.code)
    TextView code;


    /**
     * month and day hold the zero-padded parts of the last date confirmed in the picker, e.g. "03"
     * and "07".
     */
    private String month;
    private String day;
    /**
     * Id of the list entry last opened for editing, which is copied into supplierBean.return_id.
     */
    private String returnId;
    /**
     * Set by the ReturnAdapter constructor and used by getView to inflate rows.
     */
    private LayoutInflater inflater;
    private String returnInfoId;
    private String date;
    /**
     * Recreated by showReturnFee for each response. add_fee clicks only refresh it, and are
     * skipped while it is still null.
     */
    private ReturnAdapter adapter;
    /**
     * Holds return_info.return_type of the latest response. The values "2" and "3" make the
     * adapter show the month row.
     */
    private String returnType;
    /**
     * Set to "0" by look_now, day steps and date picks, and to "1" by look_histroy. It is mirrored
     * into supplierBean.cusrtype, which showEnteDialog reads, and the adapter reads it directly to
     * pick row labels and hide buttons.
     */
    private String cusrType = "0";
    private BottomSlideDialog bottomDialog;
    /**
     * Starts as an empty request object. showReturnFee swaps it for each response.
     */
    ReturnfeeBean returnBean = new ReturnfeeBean();
    /**
     * Defaults to "0" until tryLazyLoad stores the server's user type, so loads made before then
     * use loadReturnFee.
     */
    private String userType = "0";
    /**
     * Flips to "1" once a company is picked in showEnteDialog. After that, showReturnFee no longer
     * resets the company label to the first name.
     */
    private String enteSelected = "0";
    @BindView(R.id.day_new)
    TextView daynew;
    SimpleDateFormat dayFormat;
    /**
     * Result of DateUtil.isSameDay for the shown or picked date. When it is true, day steps count
     * from the current clock instead of from date. A throwing parse leaves the previous value in
     * place.
     */
    boolean isPast;
    Date today, lastDate;
    Date todayDate;
    /**
     * my_info of the latest response, replaced by an empty list when the response has none. The
     * adapter copies it into myInfoList.
     */
    private List<myInfoBean> myInfos;
    public List<myInfoBean> myInfoList;
    /**
     * ente_list of the latest response. Index i matches enteNames[i], and showEnteDialog relies on
     * this to map a tapped row back to a company.
     */
    List<enteListBean> enteList;
    private ListSupplierBean supplierBean;
    private String enteListId;
    /**
     * Static, so all instances of this fragment share it. A one-element array holding an empty
     * string marks the no-company case, which onViewClicked checks before it opens the dialog.
     */
    private static String[] enteNames;
    /**
     * Comma-joined supplier ids and names of the entry being edited. They are cleared in onResume
     * and rebuilt on each edit click.
     */
    private String gongIds;
    private String gongNames;
    /**
     * yyyy-MM-dd string assembled in onDateSet from the picked year, month and day.
     */
    private String selectedDate;
    /**
     * Read only as the picker's start date. It is fixed when the fragment is constructed, so the
     * dialog opens on that day rather than on the shown date.
     */
    final Calendar calendar = Calendar.getInstance();


    /**
     * Gives every collection and bean a non-null starting value. supplierBean must exist before
     * initView writes cusrtype into it.
     */
    public ReturnfeeFragment() {
        isPast = false;
        today = null;
        lastDate = null;
        myInfos = new ArrayList();
        myInfoList = null;
        enteList = new ArrayList<>();
        supplierBean = new ListSupplierBean();
        gongIds = "";
        gongNames = "";
        selectedDate = "";
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Sets up the title bar. Its right-hand text acts as the add button, handled by
        // onTitleRightClick.
        titleBar.setTitle("返费信息");
        titleBar.setBackVisible(false);
        titleBar.setRightText("添加返费");
        supplierBean.cusrtype = cusrType;

        // The code view opens DetailActivity on the MyCode page.
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.start(context, Demo.MyCode,"");
            }
        });

        // tryLazyLoad and checkLogin both post the user key to the info endpoint, which answers
        // with a User. Only tryLazyLoad's reply sets userType and reloads.
        tryLazyLoad();
        checkLogin();
        // The add panes and the second supplier row start hidden.
        addfeeboy.setVisibility(View.GONE);
        addfeegirl.setVisibility(View.GONE);
        itemgong2.setVisibility(View.GONE);
        // The shown day starts as today. The label uses the month-day pattern, while date and
        // returnBean.date use yyyy-MM-dd, the form that every later parse expects.
        dayFormat = new SimpleDateFormat("MM月dd日");
        today = new Date(System.currentTimeMillis());
        daynew.setText(dayFormat.format(today));

        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd");
        returnBean.date = simpleDateFormat3.format(today) + "";
        date = simpleDateFormat3.format(today) + "";
        // Here userType holds whatever tryLazyLoad has stored so far, else its default "0". A null
        // value also falls back to loadReturnFee.
        if (userType != null) {
            if (userType.equals("0")) {
                ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
            } else if (userType.equals("1")) {
                ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
            }
        } else {
            ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
        }

        // checkUserType makes its own info request and hides the resume block for type "1" users.
        checkUserType();


    }

    @Override
    protected void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        // Formatting and then parsing today drops the time of day, so todayDate is midnight and
        // compares with date1 by day alone. For example, when the shown day is yesterday,
        // date1.before(todayDate) is true and a warning is shown instead of opening the page.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        today = new Date(System.currentTimeMillis());
        Date date1 = null;
        try {
            date1 = sdf1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            todayDate = sdf1.parse(sdf1.format(today));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date1.before(todayDate)) {
            ToastUtil.showWarning(context, "对不起，今日之前返费不能添加");

        } else {
            // A null return_info.id means the last response had no fee info for the shown day.
            if (returnBean.return_info.id == null) {
                ToastUtil.showWarning(context, "今日暂无返费信息，不可添加返费");
            } else {
                // Type "1" users may add only when the response has no my_info entries. If the
                // first entry has a non-empty id a warning is shown, and otherwise nothing
                // happens.
                if (userType.equals("1")) {
                    if (returnBean.my_info == null || returnBean.my_info.isEmpty()) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", supplierBean);
                        DetailActivity.startWithBundle(context, Demo.AddFee, bundle);
                    } else {

                        if (!returnBean.my_info.get(0).id.isEmpty()) {
                            ToastUtil.showWarning(context, "中介返费已添加，不可重复添加");
                        }
                    }

                } else {
                    // Other users always start a new entry. The edit fields that a row's edit
                    // button may have filled are cleared, and return_id is left null, which is
                    // what separates this path from an edit.
                    supplierBean.man_price = "";
                    supplierBean.woman_price = "";
                    supplierBean.month = "";
                    supplierBean.supplier = null;
                    supplierBean.gongname = "";
                    supplierBean.gongid = "";
                    supplierBean.return_id = null;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", supplierBean);
                    DetailActivity.startWithBundle(context, Demo.AddFee, bundle);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return_fee;
    }

    /**
     * Does nothing. Loads are started from initView, onResume and the click and callback handlers
     * instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    /**
     * Fetches the user record with the stored user key. On success it caches the record under
     * "userInfo", refreshes the host's auth state and reloads the shown day for the returned user
     * type.
     */
    public void tryLazyLoad() {

        new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User o) throws Exception {
                handleUser(o);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                Log.d("picher1", "00000");
                ToastUtil.showError(context, msg);
            }

            public void handleUser(User user) throws Exception {
                System.out.println("-----------------SP_KEY_USER_INFO--------10-----------");
                SharedPreUtil.getInstance(getContext()).putJSON("userInfo", user);
                // The cast requires MainActivity as host. A null activity means the fragment is
                // detached, and the handler returns before touching any state.
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) return;
                activity.updateAuthState();
                // userType is also copied into supplierBean.type so that the add-fee page gets it
                // with the bundle.
                userType = user.type;
                supplierBean.type = userType;
                returnBean.date = date;
                if (userType.equals("0")) {
                    ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                } else if (userType.equals("1")) {
                    ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
                }
            }
        }.excute("https://api.backend.example/SLogin/info", new HashMap<String, String>() {{
            put("ak", MyApplication.getInstance().getUserKey());
        }}, this);

    }

    /**
     * Asks the server to delete the my_info entry with the given id. On success it shows a toast
     * and reloads the shown day under the same userType rules as initView. On failure only an
     * error toast appears.
     */
    public void deleteMyInfo(String id) {

        new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User o) throws Exception {
                handleUser(o);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {

                ToastUtil.showError(context, msg);
            }

            public void handleUser(User user) throws Exception {
                System.out.println("-----------------SP_KEY_USER_INFO--------11-----------");
                // The reply is parsed as a User and written to shared preferences under
                // "userInfo", the same key tryLazyLoad uses.
                SharedPreUtil.getInstance(context).putJSON("userInfo", user);
                ToastUtil.showSuccess(context, "删除成功");
                if (userType != null) {
                    if (userType.equals("0")) {

                        returnBean.date = date;
                        ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                    } else if (userType.equals("1")) {

                        returnBean.date = date;
                        ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
                    }

                } else {
                    returnBean.date = date;
                    ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                }
            }
        }.excute("https://api.backend.example/SLogin/del_zj_price", new HashMap<String, String>() {{
            put("ak", MyApplication.getInstance().getUserKey());
            put("id", id);
        }}, this);

    }

    /**
     * Day steps (afterday, yesterday, date) and view switches (look_now, look_histroy) each end by
     * reloading through the presenter, with returnBean.date set to the day in question.
     */
    @OnClick({R.id.dixian, R.id.ente_choose, R.id.afterday, R.id.add_fee, R.id.yesterday, R.id.del,
            R.id.date,  R.id.look_now, R.id.look_histroy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ente_choose:
                // When there are no companies, showReturnFee stores a one-element array holding an
                // empty string. That case, like a null array, shows a toast instead of the dialog.
                if (enteNames != null && !TextUtils.isEmpty(enteNames[0])) {
                    showEnteDialog();
                } else {
                    Toast.makeText(getContext(), "暂无可选企业", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.afterday:

                try {
                    // If parsing date throws, isPast keeps its last value.
                    isPast = DateUtil.isSameDay(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // When the shown day is today, tomorrow comes from the clock through Calendar.add,
                // which rolls over month and year ends correctly.
                if (isPast) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, 1);


                    daynew.setText(dayFormat.format(calendar.getTime()));

                    long betweenDays = 0;
                    try {
                        Date d1 = simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis())));
                        Date d2 = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
                        betweenDays = (d2.getTime() - d1.getTime()) / (1000 * 3600 * 24);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    returnBean.date = simpleDateFormat.format(calendar.getTime()) + "";
                    date = simpleDateFormat.format(calendar.getTime()) + "";


                    // A null userType makes no request here, unlike initView and onResume.
                    if (userType != null) {
                        if (userType.equals("0")) {
                            ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                        } else if (userType.equals("1")) {
                            ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
                        }
                    }
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date dd = null;
                    try {
                        dd = simpleDateFormat.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Adds a fixed 86,400,000 ms (24 × 60 × 60 × 1000) to the parsed midnight of
                    // the shown day. The same dNew feeds both the month-day label and the
                    // yyyy-MM-dd value stored in date.
                    Date dNew = new Date(dd.getTime() + (24 * 60 * 60 * 1000));
                    String newDate = "";

                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                    newDate = sdf.format(dNew);
                    daynew.setText(newDate);
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat2.format(dNew);
                    long betweenDays = 0;
                    try {
                        Date d1 = simpleDateFormat2.parse(simpleDateFormat2.format(new Date(System.currentTimeMillis())));
                        Date d2 = simpleDateFormat2.parse(format);
                        betweenDays = (d2.getTime() - d1.getTime()) / (1000 * 3600 * 24);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    returnBean.date = format + "";
                    date = format + "";
                    if (userType != null) {
                        if (userType.equals("0")) {
                            ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                        } else if (userType.equals("1")) {
                            ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
                        }
                    }
                }
                // Moving to another day always returns to the look_now view: its button gets the
                // selected style and cusrType goes back to "0".
                looknow.setBackgroundResource(R.drawable.shape_bg1_resume);
                lookhistroy.setBackgroundResource(R.drawable.shape_bg3_resume);
                looknow.setTextColor(getResources().getColor(R.color.c_bg5));
                lookhistroy.setTextColor(getResources().getColor(R.color.c_bg1));
                cusrType = "0";
                supplierBean.cusrtype = cusrType;

                break;

            case R.id.yesterday:

                try {
                    isPast = DateUtil.isSameDay(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Mirror of afterday, one day back. It uses Calendar.add(DATE, -1) from the clock
                // when the shown day is today.
                if (isPast) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -1);


                    daynew.setText(dayFormat.format(calendar.getTime()));
                    long betweenDays = 0;
                    try {
                        Date d1 = simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis())));
                        Date d2 = simpleDateFormat.parse(dayFormat.format(calendar.getTime()));
                        betweenDays = (d2.getTime() - d1.getTime()) / (1000 * 3600 * 24);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    returnBean.date = simpleDateFormat.format(calendar.getTime()) + "";
                    date = simpleDateFormat.format(calendar.getTime()) + "";
                    if (userType != null) {
                        if (userType.equals("0")) {
                            ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                        } else if (userType.equals("1")) {
                            ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
                        }
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date dd = null;
                    try {
                        dd = sdf.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Otherwise 86,400,000 ms are taken off the parsed date, and the result
                    // becomes both the label and the new date.
                    Date dNew = new Date(dd.getTime() - (24 * 60 * 60 * 1000));
                    String newDate = "";
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
                    newDate = sdf2.format(dNew);
                    daynew.setText(newDate);
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat2.format(dNew);
                    long betweenDays = 0;
                    try {
                        Date d1 = simpleDateFormat2.parse(simpleDateFormat2.format(new Date(System.currentTimeMillis())));
                        Date d2 = simpleDateFormat2.parse(format);
                        betweenDays = (d2.getTime() - d1.getTime()) / (1000 * 3600 * 24);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    returnBean.date = format + "";
                    date = format + "";
                    if (userType != null) {
                        if (userType.equals("0")) {
                            ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                        } else if (userType.equals("1")) {
                            ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
                        }
                    }
                }
                looknow.setBackgroundResource(R.drawable.shape_bg1_resume);
                lookhistroy.setBackgroundResource(R.drawable.shape_bg3_resume);
                looknow.setTextColor(getResources().getColor(R.color.c_bg5));
                lookhistroy.setTextColor(getResources().getColor(R.color.c_bg1));
                cusrType = "0";
                supplierBean.cusrtype = cusrType;

                break;
            case R.id.date:
                // today is captured when the button is pressed. onDateSet uses it if the picked
                // day turns out to be today.
                today = new Date(System.currentTimeMillis());
                SimpleDateFormat simpleDateFormat;

                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The dialog starts on the calendar field's date. The listener body runs only
                // after the user confirms a date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthofYear, int dayofMonth) {
                        // monthofYear is zero-based, so it is shifted by one and padded when the
                        // result is below 10: 8 becomes "09" and 9 becomes "10". Days are
                        // one-based and padded up to 9, so 5 becomes "05".
                        if (monthofYear < 9) {

                            month = "0" + (monthofYear + 1);
                        } else {

                            month = String.valueOf(monthofYear + 1);
                        }
                        if (dayofMonth <= 9) {

                            day = "0" + dayofMonth;
                        } else {

                            day = String.valueOf(dayofMonth);
                        }
                        selectedDate = String.valueOf(year) + "-" + month + "-" + day;
                        cusrType = "0";
                        supplierBean.cusrtype = cusrType;
                        daynew.setText(String.valueOf(month) + "月" + String.valueOf(day) + "日");
                        // diff is the whole-day distance from today's midnight to the picked day,
                        // and kong is shown for days two or more ahead. Picking the day after
                        // tomorrow gives diff 2 and shows it, tomorrow gives 1 and hides it, and
                        // past days give negative values and hide it.
                        Date d1;
                        try {
                            d1 = new Date(System.currentTimeMillis());
                            String str = simpleDateFormat.format(d1);
                            Date d2 = simpleDateFormat.parse(str);

                            Date d3 = simpleDateFormat.parse(selectedDate);
                            long diff = (d3.getTime() - d2.getTime()) / (1000 * 3600 * 24);
                            if (diff >= 2) {
                                kong.setVisibility(View.VISIBLE);
                            } else {
                                kong.setVisibility(View.GONE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        try {
                            isPast = DateUtil.isSameDay(selectedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // When the picked day is today, the stored value comes from today's clock.
                        // Either branch ends with the same yyyy-MM-dd text in date and
                        // returnBean.date before the load.
                        if (isPast) {


                            returnBean.date = simpleDateFormat.format(today) + "";
                            date = simpleDateFormat.format(today) + "";
                            if (userType != null) {
                                if (userType.equals("0")) {
                                    ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                                } else if (userType.equals("1")) {
                                    ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
                                }
                            }
                        } else {

                            returnBean.date = selectedDate + "";
                            date = selectedDate + "";
                            if (userType != null) {
                                if (userType.equals("0")) {
                                    ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                                } else if (userType.equals("1")) {
                                    ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
                                }
                            }
                        }

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
                // The button styles switch to look_now as soon as the dialog opens, before any
                // date is confirmed. cusrType is reset only inside onDateSet.
                looknow.setBackgroundResource(R.drawable.shape_bg1_resume);
                lookhistroy.setBackgroundResource(R.drawable.shape_bg3_resume);
                looknow.setTextColor(getResources().getColor(R.color.c_bg5));
                lookhistroy.setTextColor(getResources().getColor(R.color.c_bg1));
                break;

            // look_now and look_histroy reload the shown day for the picked company, calling
            // loadReturnFee or loadCusrReturnFee whatever the userType. cusrType is set after the
            // call. The adapter reads it when it draws rows, and showEnteDialog reads the copy in
            // supplierBean.
            case R.id.look_now:
                looknow.setBackgroundResource(R.drawable.shape_bg1_resume);
                lookhistroy.setBackgroundResource(R.drawable.shape_bg3_resume);
                looknow.setTextColor(getResources().getColor(R.color.c_bg5));
                lookhistroy.setTextColor(getResources().getColor(R.color.c_bg1));
                returnBean.date = date;
                // enteListId stays null until a company is picked in showEnteDialog.
                returnBean.ente_list_id = enteListId;
                ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);

                cusrType = "0";
                supplierBean.cusrtype = cusrType;
                break;
            // With cusrType "1" the adapter switches the price labels and hides each row's delete
            // and edit buttons.
            case R.id.look_histroy:
                looknow.setBackgroundResource(R.drawable.shape_bg3_resume);
                lookhistroy.setBackgroundResource(R.drawable.shape_bg1_resume);
                looknow.setTextColor(getResources().getColor(R.color.c_bg1));
                lookhistroy.setTextColor(getResources().getColor(R.color.c_bg5));
                returnBean.date = date;
                returnBean.ente_list_id = enteListId;
                ((ReturnFeePresenter) presenter).loadCusrReturnFee(returnBean);

                cusrType = "1";
                supplierBean.cusrtype = cusrType;
                break;
            // Only redraws rows from the adapter's existing copy. No request is made.
            case R.id.add_fee:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a bottom sheet listing enteNames. Tapping a row selects that company, stores its id
     * for later loads, and reloads the shown day.
     */
    public void showEnteDialog() {
        View inflate = View.inflate(getContext(), R.layout.code_popup, null);
        ListView listView = inflate.findViewById(R.id.listView_fun);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // More than ten names cap the list at half the screen height, e.g. twelve names on a 1920
        // px tall screen give a 960 px list. Otherwise the layout's own height is kept.
        if (enteNames.length > 10) {
            linearParams.height = ScreenUtils.getScreenHeight(getActivity()) / 2;
        }
        ArrayAdapter rightAdapter = new ArrayAdapter(context, R.layout.list, enteNames);
        listView.setAdapter(rightAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map to enteList by position, because showReturnFee builds enteNames from
                // ente_list in the same order.
                if (enteList != null && enteList.size() > 0) {
                    renli.setText(enteList.get(position).name);
                    returnBean.ente_list_id = enteList.get(position).id;
                    enteListId = enteList.get(position).id;
                    returnBean.date = date;
                    enteSelected = "1";
                    // For userType "0" the load follows the current view stored in
                    // supplierBean.cusrtype. Type "1" always uses loadReturnFeeLoading, and null
                    // falls back to loadReturnFee.
                    if (userType != null) {
                        if (userType.equals("0")) {
                            if (supplierBean.cusrtype.equals("0")) {
                                ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                            } else if (supplierBean.cusrtype.equals("1")) {
                                ((ReturnFeePresenter) presenter).loadCusrReturnFee(returnBean);
                            }
                        } else if (userType.equals("1")) {
                            ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
                        }
                    } else {

                        ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
                    }
                }
                // bottomDialog is assigned below, before the sheet is shown, so it is set by the
                // time a row can be tapped.
                bottomDialog.dismiss();
            }

        });
        // A new dialog is created on each call and replaces the field.
        bottomDialog = new BottomSlideDialog(getActivity(), R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(inflate);
        bottomDialog.show();
    }


    /**
     * The presenter gets this fragment as its ReturnFeeCallback, which is how responses reach
     * showReturnFee.
     */
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return new ReturnFeePresenter(context, this);
    }

    /**
     * Presenter callback for every load variant. It shows or hides the fee detail rows, copies the
     * fee terms into supplierBean, rebuilds the company names and recreates the list adapter.
     */
    @Override
    public void showReturnFee(ReturnfeeBean bean) {

        // A null return_info.id is the no-info case: the detail rows are hidden and wu gets the
        // empty caption. Any other id shows them with the normal caption.
        if (bean.return_info.id == null) {
            itemday.setVisibility(View.GONE);
            itemmoney.setVisibility(View.GONE);
            itemdaygirl.setVisibility(View.GONE);
            itemmoneygirl.setVisibility(View.GONE);
            itemmethod.setVisibility(View.GONE);
            dixian.setVisibility(View.GONE);
            itemmonth.setVisibility(View.GONE);
            wu.setText("暂无返费信息");
        } else {
            itemday.setVisibility(View.VISIBLE);
            itemmoney.setVisibility(View.VISIBLE);
            itemdaygirl.setVisibility(View.VISIBLE);
            itemmoneygirl.setVisibility(View.VISIBLE);
            itemmethod.setVisibility(View.VISIBLE);
            dixian.setVisibility(View.VISIBLE);
            wu.setText("返费信息");
        }
        // From here on, returnBean is the response bean. Callers set date again before each load;
        // the chosen company is carried over here, so day changes keep it.
        returnBean = bean;
        returnBean.ente_list_id = enteListId;
        // These fee terms reach the add-fee page through supplierBean, together with
        // return_info.id.
        supplierBean.return_type = bean.return_info.return_type;
        supplierBean.return_info_man_price = bean.return_info.man_price;
        supplierBean.return_info_woman_price = bean.return_info.woman_price;
        supplierBean.return_info_month = bean.return_info.month;
        supplierBean.forever = bean.return_info.forever;
        returnInfoId = returnBean.return_info.id;
        supplierBean.return_info_id = returnInfoId;
        returnType = bean.return_info.return_type;
        // return_type picks the method label. "0" and "1" hide the month row, and "2" and "3" show
        // it: month "3" with forever "0" gives "3个月", and forever "1" gives the permanent-payment
        // text. Any other value leaves the previous label in place.
        if (returnType != null) {
            if (returnType.equals("1")) {
                itemmethod.setRightStr("打卡天数");
                itemmonth.setVisibility(View.GONE);
            } else if (returnType.equals("0")) {
                itemmethod.setRightStr("在职天数");
                itemmonth.setVisibility(View.GONE);
            } else if (returnType.equals("2")) {
                itemmethod.setRightStr("小时工");
                itemmonth.setVisibility(View.VISIBLE);
                if (bean.return_info.forever.equals("0")) {
                    itemmonth.setRightStr(bean.return_info.month + "个月");
                } else if (bean.return_info.forever.equals("1")) {
                    itemmonth.setRightStr("永久支付");
                }

            } else if (returnType.equals("3")) {
                itemmethod.setRightStr("管理费");

                itemmonth.setVisibility(View.VISIBLE);
                if (bean.return_info.forever.equals("0")) {
                    itemmonth.setRightStr(bean.return_info.month + "个月");
                } else if (bean.return_info.forever.equals("1")) {
                    itemmonth.setRightStr("永久支付");
                }
            }
            // Day counts and prices are shown as received, with the 天 and 元 suffixes appended.
            itemday.setRightStr(bean.return_info.man_days + "天");
            itemmoney.setRightStr(bean.return_info.man_price + "元");
            itemdaygirl.setRightStr(bean.return_info.woman_days + "天");
            itemmoneygirl.setRightStr(bean.return_info.woman_price + "元");
        }


        // enteNames is rebuilt from ente_list on every response.
        enteList = bean.ente_list;
        myInfos = bean.my_info;
        if (enteList != null) {
            if (enteList.isEmpty()) {
                String[] strings = {""};
                enteNames = strings;
                renli.setText("");
                Log.d("picher3", "00000");
            } else {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < bean.ente_list.size(); i++) {
                    list.add(bean.ente_list.get(i).name);
                    if (!enteList.isEmpty()) {

                        // Until the user picks a company, the label shows the first company's
                        // name.
                        if (enteSelected.equals("0")) {
                            renli.setText(bean.ente_list.get(0).name);
                            Log.d("picher3", "00000");
                        }

                    }
                }
                String[] strings = new String[list.size()];
                list.toArray(strings);
                enteNames = strings;
            }
        } else {
            // A null ente_list is handled like an empty one.
            String[] strings = {""};
            enteNames = strings;
            renli.setText("");

        }
        // The adapter is rebuilt for every response; a null my_info is shown as an empty list.
        if (myInfos == null) {
            myInfos = new ArrayList<>();
        }
        adapter = new ReturnAdapter(context);
        listview.setAdapter(adapter);

    }


    /**
     * Being an inner class, it reads the fragment's cusrType, userType, returnType and returnBean
     * at draw time. Its rows come from the snapshot taken in its constructor.
     */
    private class ReturnAdapter extends BaseAdapter {

        /**
         * Sets the fragment's inflater and copies myInfos into the fragment's myInfoList.
         * showReturnFee has already made myInfos non-null, so the copy may be empty but never
         * fails.
         */
        public ReturnAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            myInfoList = new ArrayList<myInfoBean>();
            for (int i = 0; i < myInfos.size(); i++) {
                myInfoList.add(myInfos.get(i));
            }
        }

        @Override
        public int getCount() {
            return myInfoList.size();
        }

        /**
         * Returns the position itself, not the entry.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Child views are found only when a row is first inflated and are then cached in its
            // tag for reuse.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.list_item, null);
                holder.manPrice = (TextView) convertView.findViewById(R.id.et_m2);
                holder.womanPrice = (TextView) convertView.findViewById(R.id.et_d2);
                holder.manLabel = (TextView) convertView.findViewById(R.id.man);
                holder.womanLabel = (TextView) convertView.findViewById(R.id.girl);
                holder.supplierItem = (ItemTextView) convertView.findViewById(R.id.item_gong2);
                holder.monthItem = (ItemTextView) convertView.findViewById(R.id.item_gong1);
                holder.deleteBtn = (Button) convertView.findViewById(R.id.del);
                holder.addBtn = (Button) convertView.findViewById(R.id.add);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The prices are the entry's values with the 元 suffix. The labels depend on cusrType:
            // "1" for the look_histroy view and "0" for look_now.
            holder.manPrice.setText(myInfoList.get(position).man_price + "元");
            holder.womanPrice.setText(myInfoList.get(position).woman_price + "元");
            if (cusrType.equals("1")) {
                holder.manLabel.setText("(男)求职者返费金额");
                holder.womanLabel.setText("(女)求职者返费金额");
            } else if (cusrType.equals("0")) {
                holder.manLabel.setText("(男)供应商返费金额");
                holder.womanLabel.setText("(女)供应商返费金额");
            }
            // Only a supplier list with at least one entry is shown. lastIndexOf(',') then finds
            // the trailing comma, and substring cuts it, so "A,B," becomes "A,B".
            if (myInfoList.get(position).supplier != null && !myInfoList.get(position).supplier.isEmpty()) {

                String gongys = "";
                // Names are read from returnBean.my_info at the same position. It holds the same
                // entries as myInfoList, because both were taken from one response.
                for (int i = 0; i < returnBean.my_info.get(position).supplier.size(); i++) {
                    gongys += returnBean.my_info.get(position).supplier.get(i).real_name + ",";
                }
                String gongyings = gongys.substring(0, gongys.lastIndexOf(','));
                holder.supplierItem.setRightStr(gongyings);

            }


            // For type "0" users with return type "2" or "3", the month row is shown. Forever "1"
            // with month "0" gives the permanent text, and any other pair gives the month count,
            // e.g. forever "1" with month "6" gives "6个月".
            if (userType.equals("0") && returnType != null) {
                if (returnType.equals("2") || returnType.equals("3")) {
                    holder.monthItem.setVisibility(View.VISIBLE);
                    if (myInfoList.get(position).forever.equals("1") && myInfoList.get(position).month.equals("0")) {
                        holder.monthItem.setRightStr("永久支付");
                    } else {
                        holder.monthItem.setRightStr(myInfoList.get(position).month + "个月");
                    }

                } else {
                    holder.monthItem.setVisibility(View.GONE);
                }
            } else if (userType.equals("1") && returnType != null) {
                holder.deleteBtn.setVisibility(View.GONE);
                holder.addBtn.setVisibility(View.GONE);
                if (returnType.equals("2") || returnType.equals("3")) {
                    holder.monthItem.setVisibility(View.VISIBLE);
                    holder.supplierItem.setVisibility(View.GONE);
                    if (myInfoList.get(position).forever.equals("1") && myInfoList.get(position).month.equals("0")) {
                        holder.monthItem.setRightStr("永久支付");
                    } else {
                        holder.monthItem.setRightStr(myInfoList.get(position).month + "个月");
                    }

                } else {
                    holder.supplierItem.setVisibility(View.GONE);
                    holder.monthItem.setVisibility(View.GONE);

                }
            }

            // The look_histroy view (cusrType "1") then applies the same hiding, whatever the
            // userType.
            if (cusrType.equals("1") && returnType != null) {
                holder.deleteBtn.setVisibility(View.GONE);
                holder.addBtn.setVisibility(View.GONE);
                if (returnType.equals("2") || returnType.equals("3")) {
                    holder.monthItem.setVisibility(View.VISIBLE);
                    holder.supplierItem.setVisibility(View.GONE);
                    if (myInfoList.get(position).forever.equals("1") && myInfoList.get(position).month.equals("0")) {
                        holder.monthItem.setRightStr("永久支付");
                    } else {
                        holder.monthItem.setRightStr(myInfoList.get(position).month + "个月");
                    }

                } else {
                    holder.supplierItem.setVisibility(View.GONE);
                    holder.monthItem.setVisibility(View.GONE);

                }
            }

            // Listeners are set again on every bind, so a reused row acts on its current position.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion goes through deleteMyInfo, which reloads the shown day once the
                    // server confirms.
                    if (myInfoList.size() > 0) {
                        deleteMyInfo(myInfoList.get(position).id);
                    }
                }
            });

            // Opens the add-fee page to edit this entry. return_id is set to the entry's id,
            // unlike the title-bar add, which clears it.
            holder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnId = returnBean.my_info.get(position).id;
                    supplierBean.return_id = returnId;
                    supplierBean.man_price = returnBean.my_info.get(position).man_price;
                    supplierBean.woman_price = returnBean.my_info.get(position).woman_price;
                    // permanent payment (forever "1", month "0") is passed on as month "100"
                    if (returnBean.my_info.get(position).forever.equals("1") && returnBean.my_info.get(position).month.equals("0")) {
                        supplierBean.month = "100";
                    } else {
                        supplierBean.month = returnBean.my_info.get(position).month;
                    }

                    // Rebuilds gongIds and gongNames from this entry's suppliers. The trailing
                    // comma is cut below when there is at least one supplier.
                    gongIds = "";
                    gongNames = "";
                    for (int i = 0; i < returnBean.my_info.get(position).supplier.size(); i++) {
                        gongIds += returnBean.my_info.get(position).supplier.get(i).id + ",";
                        gongNames += returnBean.my_info.get(position).supplier.get(i).real_name + ",";
                    }
                    // For example, suppliers with ids 7 and 9 give "7,9," and then "7,9". With no
                    // suppliers both strings stay empty and the cut is skipped.
                    if (!gongIds.isEmpty()) {
                        gongIds = gongIds.substring(0, gongIds.lastIndexOf(','));
                        gongNames = gongNames.substring(0, gongNames.lastIndexOf(','));
                    }

                    supplierBean.gongid = gongIds;
                    supplierBean.gongname = gongNames;
                    // The supplier list itself is passed alongside the joined id and name strings.
                    supplierBean.supplier = returnBean.my_info.get(position).supplier;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", supplierBean);
                    DetailActivity.startWithBundle(context, Demo.AddFee, bundle);

                }
            });

            return convertView;
        }
    }

    /**
     * Caches a row's child views so that getView looks them up only when the row is first
     * inflated.
     */
    public final class ViewHolder {

        public TextView manPrice;
        public TextView womanPrice;
        public TextView manLabel;
        public TextView womanLabel;
        public ItemTextView supplierItem;
        public ItemTextView monthItem;
        public Button deleteBtn;
        public Button addBtn;

    }

    /**
     * Makes a separate info request. For type "1" users it hides the resume block, and for other
     * types it changes nothing.
     */
    public void checkUserType() {
        new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User o) throws Exception {
                handleUser(o);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                ToastUtil.showError(context, msg);
                Log.d("picher1", "77777");
            }

            public void handleUser(User user) throws Exception {

                if (user.type.equals("1")) {

                    // The null check skips the change if the bound view is absent when the reply
                    // arrives.
                    if (resume != null) {
                        resume.setVisibility(View.GONE);
                    }
                }
            }
        }.excute("https://api.backend.example/SLogin/info", new HashMap<String, String>() {{
            put("ak", MyApplication.getInstance().getUserKey());
        }}, this);
    }

    /**
     * Uses the info endpoint as a login check and ignores success. An error with code 10014 opens
     * LoginActivity, clears stored user data and finishes every activity on the stack except
     * LoginActivity.
     */
    public void checkLogin() {
        new ObjectCallback<User>(context) {

            @Override
            public void onSuccess(User data) throws Exception {

            }

            @Override
            public void errCallBack(int i, String s) throws Exception {
                Log.d("picher1", "1111");
                InAppMessageManager.getInstance(context);
                Log.d("picher1", "11111");
                boolean logOut = (boolean) PrefsUtil.get(context, "logOut", true);
                if (i == 10014) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    MyApplication.getInstance().clearUserData();
                    net.meltefen.util.ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
                }
            }

        }.excute("https://api.backend.example/SLogin/info", new HashMap<String, String>() {{
            put("ak", MyApplication.getInstance().getUserKey());
        }}, this);
    }

    /**
     * Runs each time the fragment resumes, including on return from the DetailActivity pages
     * opened here, so the shown day is reloaded after an add or an edit. gongIds and gongNames are
     * cleared so that the next edit starts from empty strings.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Login and user type are checked again on each resume, each through its own request.
        checkLogin();

        checkUserType();
        gongIds = "";
        gongNames = "";
        if (userType != null) {
            returnBean.date = date;
            if (userType.equals("0")) {
                ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
            } else if (userType.equals("1")) {
                ((ReturnFeePresenter) presenter).loadReturnFeeLoading(returnBean);
            }
        } else {

            returnBean.date = date;
            ((ReturnFeePresenter) presenter).loadReturnFee(returnBean);
        }
    }


}
