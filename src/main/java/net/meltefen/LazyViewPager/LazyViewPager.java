/*
 * ViewPager that, when its adapter is a CachedPagerAdapter, asks the adapter to load a cached
 * neighbouring page during a drag once the drag passes a set fraction of the page width. The
 * fraction comes from a layout attribute and defaults to 0.5. Touch paging is off until
 * setMotion(true) is called.
 */
package net.meltefen.LazyViewPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.meltefen.base.R;

public class LazyViewPager extends ViewPager {
  private CachedPagerAdapter cachedAdapter;
  /**
   * 0.5 means the neighbour is loaded once the drag reaches half a page.
   */
  private float lazyItemOffset = 0.5F;

  public LazyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LazyViewPager);
    setInitLazyItemOffset(typedArray.getFloat(R.styleable.LazyViewPager_init_lazy_item_offset, 0.5F));
    typedArray.recycle();
  }

  public void setInitLazyItemOffset(float offset) {
    // Values outside (0, 1] are ignored and the previous fraction stays, so 0 or 1.5 leave 0.5.
    if (!((offset > 0.0F) && (offset <= 1.0F)))
      return;
    lazyItemOffset = offset;
  }

  @Override
  public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
    CachedPagerAdapter lazyAdapter;
    // Any other adapter, or null, leaves cachedAdapter null, which turns lazy loading off.
    if ((adapter != null) && ((adapter instanceof CachedPagerAdapter)))
      lazyAdapter = (CachedPagerAdapter)adapter;
    else
      lazyAdapter = null;
    cachedAdapter = lazyAdapter;
  }

  @Override
  protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Load the neighbouring page once the scroll has passed the lazy offset threshold
    if (cachedAdapter != null) {
      int next;
      // Position equal to the current page means a forward drag toward position + 1, with
      // positionOffset rising from 0 to 1; e.g. current 2, offset 0.6 >= 0.5 loads page 3 if it is
      // cached.
      if (getCurrentItem() == position) {
        next = position + 1;
        if ((positionOffset >= lazyItemOffset) && (cachedAdapter.isCached(next))) {
          // The load is wrapped in startUpdate and finishUpdate, matching the way ViewPager
          // brackets its own adapter changes.
          cachedAdapter.startUpdate(this);
          cachedAdapter.loadItem(this, next);
          cachedAdapter.finishUpdate(this);
        }
      } else if ((getCurrentItem() > position) && (1.0F - positionOffset >= lazyItemOffset) && (cachedAdapter.isCached(position))) {
        // Current page above position means a backward drag toward position, so 1 - offset
        // measures progress; e.g. current 3, position 2, offset 0.3 gives 0.7 >= 0.5 and loads
        // page 2.
        cachedAdapter.startUpdate(this);
        cachedAdapter.loadItem(this, position);
        cachedAdapter.finishUpdate(this);
      }
    }
    // The base handling runs after the lazy load, so scroll listeners still see every scroll step.
    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  @Override
  public void setCurrentItem(int item) {
    super.setCurrentItem(item);
  }

  /**
   * False by default, so swipes do nothing until setMotion(true).
   */
  private boolean motion = false;

  public void setMotion(boolean isMotion) {
    motion = isMotion;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // With motion off, the base handler is never called and the event is neither intercepted nor
    // consumed.
    return motion && super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return motion && super.onTouchEvent(event);
  }
}
