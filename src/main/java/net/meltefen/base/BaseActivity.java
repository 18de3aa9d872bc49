package net.meltefen.base;

import android.graphics.Color;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.http.RequestHelper;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.mvp.view.BaseView2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.ActivityStack;
import net.meltefen.util.DeviceUtil;
import net.meltefen.widget.TitleBar;

/**
 * Base screen. onCreate runs parseIntent, beforeInit, initData, then sets the layout, binds the
 * views, finds the titleBar, creates the presenter and runs initViews. Fragments go into
 * getContainerId(). A touch outside the focused EditText and outside the views given to
 * addNotHideKeyboardView hides the keyboard.
 */
public abstract class BaseActivity extends AppCompatActivity implements RequestHelper.Detachable, BaseView2 {
    protected TitleBar titleBar;
    protected BasePresenter2 presenter;
    /** False hides the titleBar. */
    protected boolean showToolbar = true;
    protected boolean swipeBackEnabled = true;
    private Unbinder unbinder;
    private final List<View> notHideKeyboardViews = new ArrayList<>();

    protected abstract int getLayoutId();

    protected abstract BasePresenter2 createPresenter(Context context);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        parseIntent(getIntent());
        beforeInit();
        initData();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        // R.id.titleBar, looked up by name: the library's ids come with the app's resources.
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        if (titleBar != null) {
            if (getTitleRes() != 0) {
                titleBar.setTitle(getString(getTitleRes()));
            }
            titleBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick(v);
                }
            });
            if (!showToolbar) {
                titleBar.setVisibility(View.GONE);
            }
        }
        presenter = createPresenter(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        RequestHelper.cancel(this, this);
        unbinder.unbind();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /** Reads the starting intent, first thing in onCreate. */
    protected void parseIntent(Intent intent) {
    }

    protected void beforeInit() {
    }

    /** Runs before the layout is set. */
    protected void initData() {
    }

    protected void initViews() {
    }

    /** Fragment container id; 0 for none. */
    protected int getContainerId() {
        return 0;
    }

    /** Title string resource; 0 for none. */
    protected int getTitleRes() {
        return 0;
    }

    /** Options menu resource; 0 for none. */
    protected int getMenuRes() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuRes() != 0) {
            getMenuInflater().inflate(getMenuRes(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected void onBackClick(View view) {
        goBack();
    }

    /** Shows the fragment in the container in place of the one there. */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(getContainerId(), fragment).commit();
    }

    /** Puts the fragment over the current one; goBack returns to it. */
    public void addFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentById(getContainerId());
        FragmentTransaction transaction = fm.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(getContainerId(), fragment).addToBackStack(null).commit();
    }

    public void startFragmentForResult(Fragment fragment, Fragment target, int requestCode) {
        fragment.setTargetFragment(target, requestCode);
        addFragment(fragment);
    }

    /** Back to the previous fragment, or closes the screen. */
    public void goBack() {
        if (canGoBack()) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public boolean canGoBack() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /** Fragments ask through this activity (PermissionUtils), so they hear the answer from here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setStatusBarColor(@ColorRes int color) {
        // 0 (no colour resource) leaves the bar transparent.
        getWindow().setStatusBarColor(color == 0 ? Color.TRANSPARENT : ContextCompat.getColor(this, color));
    }

    // Screen state for fragments without a state view of their own.
    public void dismissState() {
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public void showFooter() {
    }

    @Override
    public void hideFooter() {
        if (presenter != null) {
            presenter.load();
        }
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtil.showError(this, msg);
    }

    @Override
    public void showEmptyView() {
    }

    public void addNotHideKeyboardView(View view) {
        notHideKeyboardViews.add(view);
    }

    /** True when the touch is outside the focused EditText and outside every not-hide view. */
    protected boolean shouldHideKeyboard(MotionEvent ev) {
        View focus = getCurrentFocus();
        if (focus instanceof EditText && contains(focus, ev)) {
            return false;
        }
        for (View view : notHideKeyboardViews) {
            if (contains(view, ev)) {
                return false;
            }
        }
        return true;
    }

    private static boolean contains(View view, MotionEvent ev) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return ev.getRawX() >= at[0] && ev.getRawX() < at[0] + view.getWidth()
                && ev.getRawY() >= at[1] && ev.getRawY() < at[1] + view.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() instanceof EditText && shouldHideKeyboard(ev)) {
            DeviceUtil.hideSoftInput(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
