/*
 * Base fragment that hosts a layout, a presenter and an optional state view, and hands navigation,
 * status-bar and page-state calls to its BaseActivity host. The lifecycle order matters. onAttach
 * stores the host and the context, and onCreate reads the arguments, runs initData and builds the
 * presenter. onCreateView then inflates the layout, binds views, wires the title bar and calls
 * initView, and only after that calls createStateView; onDestroyView tears these down again. Each
 * page-state call goes to the fragment's own RefreshConfig when there is one, and otherwise to the
 * activity, while runtime permission results are routed by request code to overridable hooks.
 */
package net.meltefen.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.Field;

import net.meltefen.callback.ActionCallback;
import net.meltefen.http.RequestHelper;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.mvp.view.BaseView2;
import net.meltefen.permission.PermissionUtils;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.widget.TitleBar;

public abstract class BaseFragment extends Fragment implements RequestHelper.Detachable, BaseView2 {
    /**
     * Set in onAttach(Context) and passed to createPresenter in onCreate, so it is null before the
     * fragment is attached.
     */
    protected Context context;
    /**
     * Set in onAttach(Activity) by a cast, so the host must be a BaseActivity or attaching throws
     * ClassCastException. Every navigation call and every state fallback goes through this field.
     */
    protected BaseActivity activity;
    /**
     * Created in onCreate, nulled in onDestroyView and created again in onCreateView, so a
     * fragment whose view is rebuilt gets a fresh presenter.
     */
    protected BasePresenter2 presenter;
    protected View rootView;
    /**
     * Null unless createStateView is overridden; while it is null, every page-state call falls
     * back to the host activity.
     */
    protected RefreshConfig stateView;
    protected TitleBar titleBar;
    /**
     * The number that showCallDialog shows and dials; a subclass must set it before the phone
     * permission result arrives.
     */
    protected String phoneNumber;
    /**
     * LazyFragment.tryLazyLoad reads and clears this flag; nothing in this class changes it.
     */
    protected boolean firstLoad = true;
    protected Unbinder unbinder;

    //留给子类需要获取activity时调用
    protected BaseActivity getBaseActivity() {
        return activity;
    }

    //添加子fragment
    protected void addFragment(BaseFragment fragment) {
        if (fragment != null) {
            getBaseActivity().addFragment(fragment);
        }
    }

    //添加子fragment，可指定返回结果的requestCode
    protected void startFragmentForResult(BaseFragment fragment, int requestCode) {
        if (fragment != null) {
            // This fragment is passed along with requestCode; the started fragment's setResult2
            // reads its target fragment and target request code to deliver a result.
            getBaseActivity().startFragmentForResult(fragment, this, requestCode);
        }
    }

    //设置结果代码
    public void setResultCode(int resultCode) {
        this.setResult2(resultCode, null);
    }

    /**
     * Delivers the result by calling the target fragment's onActivityResult directly, with the
     * target request code; with no target set, nothing happens. Example: a fragment started with
     * code 7 that calls setResult2(RESULT_OK, data) makes its target receive onActivityResult(7,
     * RESULT_OK, data).
     */
    public void setResult2(int resultCode, Intent data) {
        Fragment frg = getTargetFragment();
        int requestCode = getTargetRequestCode();

        if (frg != null) {
            frg.onActivityResult(requestCode, resultCode, data);
        }
    }

    //替换fragment实例（替换目标fragment当前实例）
    protected void replaceFragment(BaseFragment fragment) {
        if (fragment != null) {
            getBaseActivity().showFragment(fragment);
        }
    }

    //返回上一个fragment或activity
    protected void goBack() {
        getBaseActivity().goBack();
    }

    //用户实现读取传参
    protected void readArguments(Bundle arguments) {
    }

    //留给子类实现基本数据初始化
    protected void initData() {
    }

    //获取当前fragment对应layout的id
    protected abstract int getLayoutId();

    //返回一个presenter对象
    protected abstract BasePresenter2 createPresenter(Context context);

    //初始化视图
    protected abstract void initView(View rootView, Bundle savedInstanceState);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a non-null, non-empty argument bundle reaches readArguments, so subclasses need not
        // check for null or size zero.
        if (getArguments() != null) {
            if (getArguments().size() > 0) {
                readArguments(getArguments());
            }
        }
        // initData runs before the presenter is created, so it must not use presenter.
        initData();
        presenter = createPresenter(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A rootView kept from an earlier view is first removed from its old parent; the inflate
        // below then replaces it.
        if (rootView != null) {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        // onDestroyView nulls the presenter, so a view rebuilt from the back stack creates a new
        // one here.
        if (presenter == null) {
            presenter = createPresenter(context);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initTitleBar and initView so that bound fields are ready there;
        // the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initTitleBar(rootView);
        initView(rootView, savedInstanceState);
        // The state view is built after initView, so createStateView can use views set up there.
        // It is nulled in onDestroyView and built again with the next view.
        if (stateView == null) {
            stateView = createStateView();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in this order: detach the presenter, cancel requests registered for this
        // fragment, then unbind views. The unbinder is set only in onCreateView, so this step
        // relies on a view having been created.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        RequestHelper.cancel(context, this);
        unbinder.unbind();
        stateView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // After detach, the private mChildFragmentManager field of Fragment is set to null by
            // reflection, so the detached fragment no longer holds its child manager. If the field
            // does not exist, detaching throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows the content in the fragment's state view, or asks the activity to dismiss its state
     * when there is no state view.
     */
    public void dismissState() {
        if (stateView != null) {
            stateView.showContent();
        } else {
            getBaseActivity().dismissState();
        }
    }

    @Override
    public boolean hasMoreData() {
        // True when either the fragment's state view can load more or the activity reports more
        // data. The activity is still asked when a state view exists and said no.
        if ((stateView != null && stateView.canLoadMore()) || getBaseActivity().hasMoreData()) {
            return true;
        }
        return false;
    }

    public boolean canGoBack() {
        // Same either-or check as hasMoreData, using canGoBack.
        if ((stateView != null && stateView.canGoBack()) || getBaseActivity().canGoBack()) {
            return true;
        }
        return false;
    }

    @Override
    public void showFooter() {
        if (stateView != null) {
            stateView.showContent();
        } else {
            getBaseActivity().showFooter();
        }
    }

    /**
     * @param status  状态码
     * @param message 接口中返回的消息
     */
    @Override
    public void showError(int status, String message) {
        if (stateView != null) {
            // Status 2 shows the network error page instead of the error view. The message is set
            // only when the error view is an ErrorAware.
            if (status == 2) {
                stateView.showNetworkError();
                return;
            }
            if (stateView.getCallback() instanceof ErrorAware) {
                ((ErrorAware) stateView.getCallback()).setErrorMessage(message);
            }
            stateView.showError();
        } else {
            // Without a state view, the status and message go unchanged to the activity, status 2
            // included.
            getBaseActivity().showError(status, message);
        }
    }

    @Override
    public void showEmptyView() {
        if (stateView != null) {
            stateView.showEmpty();
        } else {
            getBaseActivity().showEmptyView();
        }
    }

    @Override
    public void hideFooter() {
        // With a presenter, the state view is reset to content and a load starts; without a
        // presenter nothing happens.
        if (presenter != null) {
            dismissState();
            presenter.load();
        }
    }

    //如需使用内置的状态布局缺省页、错误页等，重写此方法返回具体的RefreshConfig
    protected RefreshConfig createStateView() {
        return null;
    }

    public final void setStatusBarColor(@ColorRes int color) {
        getBaseActivity().setStatusBarColor(color);
    }

    public final void setDefaultStatusBar() {
        setStatusBarColor(R.color.c_bg_main);
    }

    //查找titleBar的id，交给子类实现
    protected void initTitleBar(View rootView) {
        // The layout may leave out R.id.titleBar; titleBar then stays null and no listeners are
        // set.
        titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        if (titleBar != null) {
            titleBar.setLeftOnClickListener(leftClickListener);
            titleBar.setRightOnClickListener(rightClickListener);
        }
    }

    //左右点击事件
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTitleLeftClick(v);
        }
    };

    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTitleRightClick(v);
        }
    };

    //左侧点击默认返回，右侧点击空实现，子类可重写
    protected void onTitleLeftClick(View view) {
        // By default the left title action steps back through the host activity.
        goBack();
    }

    protected void onTitleRightClick(View view) {
    }

    //***************************************权限*****************************
    //申请相机权限
    protected void requestCameraPermission() {
        // When requestPermission returns true, the camera hook runs at once; otherwise code 164 is
        // passed in, and onRequestPermissionsResult sends that code to the same hook on a grant.
        if (PermissionUtils.requestPermission(getBaseActivity(),
                Manifest.permission.CAMERA,
                164)) {
            onCameraPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array returns without calling any hook, and only grantResults[0] is
        // checked for every code.
        if (grantResults.length == 0) {
            return;
        }
        // Codes 160 to 164 each lead to one granted hook; a denial shows a toast and then calls
        // onPermissionDenied with that code. Any other code is ignored here.
        if (requestCode == 163) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权，拨打电话
                showCallDialog();
            } else {
                ToastUtil.show(context, "没有拨打电话的权限");
                onPermissionDenied(requestCode);
            }
        } else if (requestCode == 164) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拍照
                onCameraPermissionGranted();
            } else {
                ToastUtil.show(context, "没有手机拍照的权限");
                onPermissionDenied(requestCode);
            }
        } else if (requestCode == 160) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //定位
                onLocationPermissionGranted();
            } else {
                ToastUtil.show(context, "没有定位权限");
                onPermissionDenied(requestCode);
            }
        } else if (requestCode == 161) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取电话状态
                onPhoneStatePermissionGranted();
            } else {
                ToastUtil.show(context, "没有读取电话状态的权限");
                onPermissionDenied(requestCode);
            }
        } else if (requestCode == 162) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //读取sd卡
                onStoragePermissionGranted();
            } else {
                ToastUtil.show(context, "没有读取内存卡权限");
                onPermissionDenied(requestCode);
            }
        }
    }

    //拨打电话
    protected void showCallDialog() {
        // A null or empty phoneNumber shows no dialog.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        TipDialog dialog = new TipDialog.Builder(context)
                .setMessage(phoneNumber)
                .setLeftText("取消")
                .setRightText("拨打")
                .setCallback(new ActionCallback<Integer>() {
                    @Override
                    public void handleAction(Integer arg) {
                        // Only action value 5 places the call, through ACTION_CALL with a tel:
                        // URI, which dials directly and needs the call permission; any other value
                        // does nothing here.
                        switch (arg) {
                            case 5:
                                Uri uri = Uri.parse("tel:" + phoneNumber);
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(uri);
                                startActivity(intent);
                                break;
                        }
                    }
                })
                .build();
        dialog.show();
    }

    //定位权限被授予执行相关操作
    protected void onLocationPermissionGranted() {
    }

    //相机权限被授予执行相关操作
    protected void onCameraPermissionGranted() {
    }

    protected void onPhoneStatePermissionGranted() {
    }

    protected void onStoragePermissionGranted() {
    }

    /**
     * Called for each denied code, after its toast.
     */
    protected void onPermissionDenied(int requestCode) {
    }

    //***************************************权限***********************************

    //不隐藏键盘视图(例如一个popup窗口下面有输入框的情况)
    public final void addKeyboardExemptView(View view) {
        // Delegates to the host activity, so the fragment must be attached.
        getBaseActivity().addNotHideKeyboardView(view);
    }

}
