/*
 * Fragment that holds back its data load until it is both visible and has a view. Visibility
 * changes from a ViewPager's user-visible hint and from show or hide both go through onVisible and
 * onInvisible. onVisible calls lazyLoad only once for the first load, and once more after each
 * setNeedReload(true).
 */
package net.meltefen.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.meltefen.LazyViewPager.LazyFragmentPagerAdapter.LazyLoadable;

/**
 * 实现了懒加载的Fragment
 */
public abstract class LazyFragment extends BaseFragment implements LazyLoadable {
    //当前用户是否可见
    public boolean isUserVisible = false;
    /**
     * True between onCreateView and onDestroyView; lazyLoad is never called outside that span.
     */
    protected boolean isViewCreated = false;
    public boolean needReload = false;

    @Override
    protected void initData() {
        super.initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    //ViewPager会回调此方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getUserVisibleHint still returns the old value because super is called last, so only a
        // real change from hidden to visible, or back, fires a hook.
        if (!getUserVisibleHint() && isVisibleToUser) {
            onVisible();
        } else if (getUserVisibleHint() && !isVisibleToUser) {
            onInvisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    //Fragment显示或隐藏时会回调此方法
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        isUserVisible = true;
        tryLazyLoad();
    }

    protected void onInvisible() {
        isUserVisible = false;
    }

    //尝试懒加载，只在true的时候执行
    private void tryLazyLoad() {
        // Both flags are cleared before lazyLoad, so one visible event loads once. Example: the
        // first show, with firstLoad true, loads; a later show loads again only after
        // setNeedReload(true).
        if (isViewCreated && isUserVisible && (needReload || firstLoad)) {
            needReload = false;
            firstLoad = false;
            lazyLoad();
        }
    }

    //需要重新加载
    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    //懒加载方法
    protected abstract void lazyLoad();

}
