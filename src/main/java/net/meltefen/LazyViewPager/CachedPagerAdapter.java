/*
 * Pager adapter base that remembers the primary page and loads its item only when the primary
 * position changes, and reports whether a position has an entry in its position-keyed cache.
 */
package net.meltefen.LazyViewPager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

abstract class CachedPagerAdapter<T> extends PagerAdapter {
  SparseArray<T> cache = new SparseArray();
  private T primaryItem;
  /**
   * -1 matches no page, so the first setPrimaryItem call always loads.
   */
  private int primaryPosition = -1;

  public boolean isCached(int position) {
    return cache.get(position) != null;
  }

  public T getPrimaryItem() {
    return primaryItem;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    // Repeat calls for the same position are skipped, so loadItem runs once per change of primary
    // page.
    if (position != primaryPosition) {
      primaryPosition = position;
      primaryItem = loadItem(container, position);
    }
  }

  protected abstract T createItem(ViewGroup container, int position);

  protected abstract T loadItem(ViewGroup container, int position);
}
