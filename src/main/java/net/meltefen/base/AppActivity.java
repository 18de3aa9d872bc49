package net.meltefen.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import net.meltefen.mvp.presenter.BasePresenter2;

/**
 * A screen that only hosts the fragment from createFragment (null: none), full screen; the
 * fragments bring their own title bars.
 */
public abstract class AppActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getContainerId() {
        return android.R.id.content;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected void initViews() {
        Fragment fragment = createFragment();
        if (fragment != null) {
            showFragment(fragment);
        }
    }
}
