/*
 * Base pager adapter for tab pages that share one header scroll listener. Subclasses build each
 * page in createFragment, and getItem stores the page in a position-keyed cache and gives it the
 * listener. setPrimaryItem forwards the current page to the overridable onPrimaryItemChanged hook.
 */
package com.weltetia.app.mall.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.weltetia.app.mall.category.fragment.ScrollTabHolderFragment;
import com.weltetia.app.mall.category.view.HeaderScrollListener;

public abstract class ScrollTabHolderPagerAdapter extends FragmentPagerAdapter {

    /**
     * Pages keyed by position; a page built again for the same position replaces the earlier
     * entry.
     */
    private SparseArrayCompat<HeaderScrollListener> fragmentCache = new SparseArrayCompat<>();

    private HeaderScrollListener scrollListener;

    public ScrollTabHolderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only getItem passes the listener on, so pages built before this call never receive it.
     */
    public final void setScrollListener(HeaderScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public Fragment getItem(int position) {
        ScrollTabHolderFragment fragment = createFragment(position);
        fragmentCache.put(position, fragment);
        if (this.scrollListener != null) {
            fragment.setScrollListener(this.scrollListener);
        }
        return fragment;
    }

    public final SparseArrayCompat<HeaderScrollListener> getFragmentCache() {
        return fragmentCache;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only ever returns ScrollTabHolderFragment instances.
        onPrimaryItemChanged(position, (ScrollTabHolderFragment) object);
    }

    public void onPrimaryItemChanged(int position, ScrollTabHolderFragment currentFragment) {

    }

    public abstract ScrollTabHolderFragment createFragment(int position);
    
}
