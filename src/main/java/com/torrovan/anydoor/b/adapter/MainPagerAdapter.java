/*
 * Supplies the main screen's pager with its fragments, tab titles and icons. Pages come from the
 * list passed in and titles from the tab_main string array. Each position has a normal icon and a
 * selected icon from two fixed four-entry arrays, which the tab strip reads through the
 * IconProvider methods. The TabStyleProvider methods return null, or an empty array, for every
 * position.
 */
package com.torrovan.anydoor.b.adapter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.torrovan.anydoor.app.R;

import java.util.List;

import net.meltefen.LazyViewPager.LazyFragmentPagerAdapter;
import net.meltefen.TabView.AdvancedPagerSlidingTabStrip;
import net.meltefen.TabView.TabRect;

public class MainPagerAdapter extends LazyFragmentPagerAdapter implements AdvancedPagerSlidingTabStrip.IconProvider, AdvancedPagerSlidingTabStrip.TabStyleProvider {

    private List<Fragment> fragments;
    private String[] titles;
    private Integer[] normalIcons = new Integer[]{
            R.mipmap.fee,
            R.mipmap.resources,
            R.mipmap.news,
            R.mipmap.me
    };
    private Integer[] selectedIcons = new Integer[]{
            R.mipmap.fee2,
            R.mipmap.resources2,
            R.mipmap.news2,
            R.mipmap.me2,
    };

    @Override
    protected Object getItem(ViewGroup container, int position) {
        return getFragment(container, position);
    }

    @Override
    public Object getPageSelectedIcon(int position) {
        return getSelectedIcon(position);
    }

    @Override
    public Object getPageIcon(int position) {
        return getNormalIcon(position);
    }

    public MainPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity.getSupportFragmentManager());
        this.fragments = fragments;
        titles = activity.getResources()
                .getStringArray(R.array.tab_main);
    }

    /**
     * The count follows the fragment list, but titles and icons are indexed by the same position.
     * A list longer than tab_main or the four icons therefore makes those lookups throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public Integer getNormalIcon(int pos) {
        return normalIcons[pos];
    }

    public Integer getSelectedIcon(int pos) {
        return selectedIcons[pos];
    }

    @Override
    public Rect getIconBounds(int po) {
        return null;
    }

    @Override
    public TabRect getTabRect(int po) {
        return null;
    }

    @Override
    public int[] getTabRules(int po) {
        return new int[0];
    }

    @Override
    public Drawable getTabBackground(int po) {
        return null;
    }

    /**
     * getItem reaches this method, which returns the fragment already stored at that position
     * rather than creating a new one.
     */
    protected Fragment getFragment(ViewGroup container, int position) {
        return fragments.get(position);
    }
}
