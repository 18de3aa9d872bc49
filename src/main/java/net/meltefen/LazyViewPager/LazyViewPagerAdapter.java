/*
 * Cached pager adapter whose items are the page Views.
 */
package net.meltefen.LazyViewPager;

import android.view.View;

public abstract class LazyViewPagerAdapter extends CachedPagerAdapter<View> {
}
