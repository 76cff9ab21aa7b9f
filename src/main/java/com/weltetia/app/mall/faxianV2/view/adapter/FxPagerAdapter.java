/*
 * Pager adapter that shows one fragment per banner, titles each tab with the banner title and
 * supplies each banner's index image to the tab strip. Fragments come from a position-keyed cache
 * of weak references shared with the caller. A page therefore reuses its fragment while that
 * fragment is still reachable, and FxFragmentFactory rebuilds it after it has been collected.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.weltetia.app.mall.faxianV2.common.factory.FxFragmentFactory;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 发现
 */
public class FxPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IndexImageProvider{

    private final List<FaxianEntity.Banner> banners;
    private final SparseArray<WeakReference<Fragment>> fragmentCache;


    public FxPagerAdapter(FragmentManager fm, List<FaxianEntity.Banner> banners, SparseArray<WeakReference<Fragment>> fragmentCache) {
        super(fm);
        this.banners = banners;
        this.fragmentCache = fragmentCache;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment ;
        // A missing entry and a cleared reference both lead to a new fragment. Only positions
        // inside the banner list are cached; a position past the end gets an uncached default
        // fragment.
        WeakReference<Fragment> ref = fragmentCache.get(position);
        if(ref==null||ref.get()==null){
            if(banners.size()>position) {
                fragment = FxFragmentFactory.createFragment(banners.get(position));
                fragmentCache.append(position, new WeakReference<>(fragment));
            }else{
                fragment = FxFragmentFactory.createDefaultFragment();
            }
        }else{
            fragment = ref.get();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return banners.size()>position? banners.get(position).title:"";
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged drops all pages and requests them
        // again, and getItem may serve them from the cache.
        return POSITION_NONE;
    }


    @Override
    public String getIndexImage(int position) {
        return banners.size()>position? banners.get(position).indexImage:"";
    }
}
