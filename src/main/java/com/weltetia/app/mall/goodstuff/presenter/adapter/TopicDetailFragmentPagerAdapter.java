/*
 * Gives a ViewPager one TopicDetailFragment per ProductReview, handing each fragment its position,
 * the whole review list and the shared title model. As a FragmentStatePagerAdapter, it lets the
 * FragmentManager save and destroy off-screen fragments and rebuild them later through getItem.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weltetia.app.mall.goodstuff.model.entity.TitleItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.app.mall.goodstuff.view.fragment.TopicDetailFragment;

import java.util.List;

public class TopicDetailFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<ProductReview> topics;
    private final TitleItem detailModel;

    public TopicDetailFragmentPagerAdapter(FragmentManager fm, List<ProductReview> topics, TitleItem detailModel) {
        super(fm);
        this.topics = topics;
        this.detailModel = detailModel;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than throwing.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Fragment getItem(int position) {
        return TopicDetailFragment.newInstance(position, topics, detailModel);
    }

}
