/*
 * Supplies a ViewPager's pages as fragments, adding or attaching them in one transaction per
 * update that finishUpdate commits. A fragment marked LazyLoadable is held in the inherited cache
 * when it is created. It is only added, with an immediate commit, when loadItem is called for its
 * position. Each fragment is tagged by container id and position, so a detached fragment is found
 * and reattached rather than created again. Only the fragment passed to setPrimaryItem keeps its
 * menu and user-visible hint switched on.
 */
package net.meltefen.LazyViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment pager adapter for a LazyViewPager. Fragments marked LazyLoadable are only created when
 * the pager asks for them and added once their page becomes current (or is scrolled past the
 * lazy offset); the others are added at once.
 */
public abstract class LazyFragmentPagerAdapter extends CachedPagerAdapter<Fragment> {

    /**
     * Marks a fragment whose adding waits until its page is shown.
     */
    public interface LazyLoadable {
    }

    private final FragmentManager fragmentManager;
    /**
     * Holds the instantiated fragments by position, whether added or still lazy; loadItem returns
     * its result from here.
     */
    private final SparseArray<Fragment> items = new SparseArray<>();
    private FragmentTransaction transaction;
    private Fragment current;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * The fragment for a page.
     */
    protected abstract Object getItem(ViewGroup container, int position);

    private static String tag(ViewGroup container, int position) {
        return "lazy:" + container.getId() + ":" + position;
    }

    /**
     * Opens the shared transaction the first time it is needed in an update; finishUpdate commits
     * it and clears the field.
     */
    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createItem(container, position);
    }

    @Override
    protected Fragment createItem(ViewGroup container, int position) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag(container, position));
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = (Fragment) getItem(container, position);
            if (fragment instanceof LazyLoadable) {
                // This fragment is not added yet, so it has no tag until loadItem adds it.
                cache.put(position, fragment);
            } else {
                transaction().add(container.getId(), fragment, tag(container, position));
            }
        }
        // Every fragment except the current one starts with its menu and hint switched off.
        if (fragment != current) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        items.put(position, fragment);
        return fragment;
    }

    @Override
    protected Fragment loadItem(ViewGroup container, int position) {
        Fragment fragment = cache.get(position);
        if (fragment != null) {
            // Removed before adding, so a second call for the same position does not add the
            // fragment twice.
            cache.remove(position);
            fragmentManager.beginTransaction().add(container.getId(), fragment, tag(container, position)).commitNowAllowingStateLoss();
        }
        return items.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment fragment = (Fragment) object;
        if (fragment != current) {
            if (current != null) {
                current.setMenuVisibility(false);
                current.setUserVisibleHint(false);
            }
            // Set after the lazy fragment was added, so its view exists when it learns it is shown.
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            current = fragment;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        items.remove(position);
        // A lazy fragment still in the cache was never added, so dropping it is enough; any other
        // fragment is detached and keeps its tag for reattaching.
        if (cache.get(position) != null) {
            cache.remove(position);
        } else {
            transaction().detach((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            // Cleared so the next update starts a new transaction.
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
