/*
 * Backs a tabbed pager of liked items. The constructor builds one fragment per tab up front: an
 * author fragment for tabs of type "author", and a goods fragment for "goods" or any other type.
 * Each fragment gets the channel tag as an argument. getItem returns these prebuilt fragments, tab
 * names serve as page titles, and a null tab list gives an empty pager.
 */
package com.weltetia.app.mall.worthbuy.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltetia.app.mall.worthbuy.model.entity.TabEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyLikeAuthorFragment;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyLikeFragment;

import java.util.ArrayList;
import java.util.List;

public class WorthbuyLikePagerAdapter extends FragmentPagerAdapter {
    private List<TabEntity> tabs;
    /**
     * Filled once in the constructor, in the same order as tabs, so a tab's index is also its
     * fragment's index.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public WorthbuyLikePagerAdapter(FragmentManager fm, List<TabEntity> tabs, String channelTag) {
        super(fm);
        this.tabs = tabs;
        if (this.tabs == null) {
            this.tabs = new  ArrayList<>();
        }

        for (int i = 0; i < this.tabs.size(); i++) {
            Fragment fragment;
            String type = this.tabs.get(i).type;
            Bundle bundle = new Bundle();
            bundle.putString("channelTag", channelTag);
            if ("goods".equals(type)) {
                fragment = new WorthbuyLikeFragment();
            } else if ("author".equals(type)) {
                fragment = new WorthbuyLikeAuthorFragment();
            } else {
                // Unknown or null types fall back to the goods fragment.
                fragment = new WorthbuyLikeFragment();
            }

            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }
}
