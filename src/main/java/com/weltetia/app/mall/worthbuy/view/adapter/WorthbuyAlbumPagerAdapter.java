/*
 * Pages through an album, one fragment per entity: album detail entities become regular pages, and
 * an album main entity becomes the closing page, which also gets the channel and source tags. As
 * each page is instantiated, its fragment tag is recorded by position. Later the last page's
 * fragment can be looked up and its like state updated in place. When that fragment is not alive,
 * the state is written onto its entity instead. Every page except the last is drawn narrower, so
 * part of the next page shows beside it.
 */
package com.weltetia.app.mall.worthbuy.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.weltetia.app.mall.worthbuy.model.entity.AlbumDetailEntity;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumDetailMainEntity;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAlbumFragment;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAlbumLastFragment;

import java.util.ArrayList;
import java.util.List;

public class WorthbuyAlbumPagerAdapter extends FragmentPagerAdapter {
    private List<IWBEntity> entityList;
    /**
     * Kept to look fragments up by the tags recorded in tagList.
     */
    private FragmentManager fm;

    private String channelTag;
    private String sourceTag;

    /**
     * 用于保存创建的fragment的tag的list
     */
    private List<String> tagList = new ArrayList<String>();

    public WorthbuyAlbumPagerAdapter(FragmentManager fm, List<IWBEntity> entityList, String channelTag, String sourceTag) {
        super(fm);
        this.fm = fm;
        this.entityList = entityList;
        this.sourceTag = sourceTag;
        this.channelTag = channelTag;
    }

    @Override
    public Fragment getItem(int position) {
        IWBEntity entity = entityList.get(position);

        if (entity instanceof AlbumDetailEntity) {
            return WorthbuyAlbumFragment.newInstance(position, (AlbumDetailEntity) entity);
        } else if (entity instanceof AlbumDetailMainEntity) {
            return WorthbuyAlbumLastFragment.newInstance(position, (AlbumDetailMainEntity) entity, channelTag, sourceTag);
        }

        // Entities of neither type produce null.
        return null;
    }

    /**
     * Returns null when the position was never instantiated or lies beyond the recorded tags.
     * Otherwise the fragment manager resolves the recorded tag, which still yields null if no
     * fragment with that tag is attached.
     */
    private Fragment findFragmentAt(int position) {
        if (position < tagList.size()) {
            String tag = tagList.get(position);
            return fm.findFragmentByTag(tag);
        }

        return null;
    }

    /**
     * Pushes like state to the last page only, and an empty list does nothing. A live
     * WorthbuyAlbumLastFragment is updated directly. With no live fragment, the values go onto the
     * last entity, which getItem hands to WorthbuyAlbumLastFragment.newInstance when the page is
     * next created.
     */
    public void updateLastLike(boolean hasLike, int likeNum) {
        if (getCount() != 0) {
            Fragment fragment = findFragmentAt(getCount() - 1);

            if (null != fragment) {
                if (fragment instanceof WorthbuyAlbumLastFragment) {
                    ((WorthbuyAlbumLastFragment) fragment).updateLike(hasLike, likeNum, false);
                }
            } else {
                IWBEntity entity = entityList.get(getCount() - 1);

                if (null != entity && entity instanceof AlbumDetailMainEntity) {
                    ((AlbumDetailMainEntity) entity).hasLike = hasLike;
                    ((AlbumDetailMainEntity) entity).likeNum = likeNum;
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pads with nulls so that position becomes a valid index. For example, with two tags
        // recorded and position 4, three nulls are added before the set.
        while (tagList.size() <= position) {
            tagList.add(null);
        }
        // Records the tag FragmentPagerAdapter gives the fragment it adds or reuses for this item,
        // so findFragmentAt can find it later.
        tagList.set(position, makeFragmentName(container.getId(), getItemId(position)));
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return entityList.size();
    }

    @Override
    public float getPageWidth(int position) {
        // The last page is checked first and is full width, so a lone page also gets 1.0. The
        // first page is 0.93 and the others 0.88; three pages come out as 0.93, 0.88, 1.0.
        return (position == getCount() - 1) ? 1.0f : (position == 0) ? 0.93f : 0.88f;
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to the base, which reports every item as unchanged, so notifyDataSetChanged keeps
        // the existing fragments.
        return super.getItemPosition(object);
    }

    /**
     * Uses the "android:switcher:viewId:itemId" format of FragmentPagerAdapter's own tags; itemId
     * is the value getItemId returns.
     */
    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
