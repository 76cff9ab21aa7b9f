package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weltetia.app.mall.goodstuff.model.entity.GoodStuffChannel;
import com.weltetia.app.mall.goodstuff.model.entity.aggregate.ProductAggregateItem;
import com.weltetia.app.mall.goodstuff.view.fragment.TopicDetailFragment;

import java.util.List;

public class TopicDetailFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<ProductAggregateItem> topics;
    private final GoodStuffChannel detailModel;

    public TopicDetailFragmentPagerAdapter(FragmentManager fm, List<ProductAggregateItem> topics, GoodStuffChannel detailModel) {
        super(fm);
        this.topics = topics;
        this.detailModel = detailModel;
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Fragment getItem(int i) {
        return TopicDetailFragment.newInstance(i, topics, detailModel);
    }

}
