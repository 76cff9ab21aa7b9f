/*
 * Backs the good-stuff ViewPager with one content fragment per channel and lets the tab strip read
 * each channel for its tab. All fragments are built up front in the constructor, so getCount and
 * getItem only read that list, and the page count does not follow later changes to channels.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.view.fragment.GoodStuffContentFragment;
import com.weltetia.app.mall.goodstuff.view.view.GoodStuffPagerSlidingTabStrip;

import java.util.ArrayList;

public class AdapterForViewPager extends FragmentPagerAdapter implements GoodStuffPagerSlidingTabStrip.TabAdapterProvider {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final SparseArray<TypedItem> channels;
    public AdapterForViewPager(FragmentManager fm,final SparseArray<TypedItem> channels) {
        super(fm);
        this.channels = channels;
        fragments.clear();

        for(int index = 0;index < channels.size();index++){
            // each fragment needs its own arguments bundle
            Bundle bundle = new Bundle();
            // SparseArray.get looks up by key, not by index, so channels must use keys 0 to
            // size-1. A missing key puts null here, and getTabItem returns null for that key.
            bundle.putSerializable(TypedItem.class.getSimpleName(),channels.get(index));
            bundle.putInt("position", index);
            GoodStuffContentFragment fragment = new GoodStuffContentFragment();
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
        return fragments.size();
    }

    @Override
    public TypedItem getTabItem(int position) {
        return channels.get(position);
    }


}
