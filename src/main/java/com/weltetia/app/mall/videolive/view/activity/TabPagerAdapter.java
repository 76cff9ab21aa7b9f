/*
 * Fragment pager adapter that reads its pages from activity.fragments and its titles from
 * activity.tabs, both of which TabLoadCallback fills.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
    final FaxianLiveListActivity activity;

    TabPagerAdapter(FaxianLiveListActivity activity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows fragments, so an empty list shows no pages.
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int id) {
        return activity.fragments.get(id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Before any tabs are loaded, every title is the empty string.
        return activity.tabs == null ? "" : activity.tabs.get(position).name;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
