/*
 * Serves JShopProFragment's tab pages and keeps fragment.currentFragment pointing at the page the
 * pager currently treats as primary.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

final class ProPagerAdapter extends FragmentPagerItemAdapter {
    final JShopProFragment fragment;

    ProPagerAdapter(JShopProFragment fragment, FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
        this.fragment = fragment;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The assignment runs after super so the base class finishes its own primary-item handling
        // first. The cast assumes each page object is a Fragment, as the pages of a
        // FragmentPagerItemAdapter are.
        this.fragment.currentFragment = (Fragment) object;
    }
}
