/*
 * Pager adapter that forwards the page count, fragments, titles and tab index images to an
 * FxPagerDataSource, answering with zero, null or an empty string when no source is set. It also
 * reports the primary page to the source each time the pager sets it.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.weltetia.app.mall.faxianV2.model.source.FxPagerDataSource;
import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;

public class FxFragmentStatePagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IndexImageProvider {
    private FxPagerDataSource dataSource;
    public FxFragmentStatePagerAdapter(FragmentManager fm, FxPagerDataSource dataSource) {
        super(fm);
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource==null?0:dataSource.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        return dataSource==null?null:dataSource.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataSource==null?"":dataSource.getTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so each notifyDataSetChanged destroys all pages and
        // requests them again from the source.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null here and ignoring restoreState means this adapter carries no fragment
        // state across a save and restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The source learns the new primary fragment before the base class updates its own primary
        // item.
        if(dataSource!=null)
            dataSource.setPrimaryFragment((Fragment)object, position);
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public String getIndexImage(int index) {
        return dataSource==null?"":dataSource.getIndexImage(index);
    }
}
