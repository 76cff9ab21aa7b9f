/*
 * Backs the tabbed list pager. For each tab the constructor creates one WorthbuyListFragment and
 * passes it the tab's type, id, name and index, along with the shared params and channel tag and
 * whether more than one tab exists. The same tab entities supply the page titles and, through
 * TabEntityProvider, the sliding tab strip. refreshFragment lets a caller reload one page by its
 * index.
 */
package com.weltetia.app.mall.worthbuy.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltetia.app.mall.worthbuy.model.entity.TabEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyListFragment;
import com.weltetia.app.mall.worthbuy.view.view.FaxianCustomPagerSlidingTab.TabEntityProvider;

import java.util.ArrayList;
import java.util.List;

public class WorthbuyListPagerAdapter extends FragmentPagerAdapter implements TabEntityProvider {
    private List<TabEntity> tabs;
    private List<Fragment> fragments = new ArrayList<>();

    public WorthbuyListPagerAdapter(FragmentManager fm, List<TabEntity> tabs, String params, String channelTag) {
        super(fm);
        this.tabs = tabs;
        if (this.tabs == null) {
            this.tabs = new ArrayList<>();
        }

        for (int i = 0; i < this.tabs.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("type", this.tabs.get(i).type);
            bundle.putString("params", params);
            bundle.putString("tabId", this.tabs.get(i).id);
            bundle.putString("tabName", this.tabs.get(i).name);
            bundle.putInt("pos", i);
            // One tab gives false; two or more give true on every page.
            bundle.putBoolean("hasTab", this.tabs.size() > 1);
            bundle.putString("channelTag", channelTag);

            WorthbuyListFragment fragment = new WorthbuyListFragment();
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

    /**
     * Lets the tab strip read the whole entity for a position, not just its name.
     */
    @Override
    public TabEntity getTabEntity(int position) {
        return tabs.get(position);
    }

    /**
     * Indexes outside 0 to count minus 1 are ignored. getItem returns the fragment built in the
     * constructor, so refresh reaches that instance.
     */
    public void refreshFragment(int index) {
        if (index >= 0 && index < getCount() && getItem(index) instanceof WorthbuyListFragment) {
            ((WorthbuyListFragment) getItem(index)).refresh();
        }
    }
}
