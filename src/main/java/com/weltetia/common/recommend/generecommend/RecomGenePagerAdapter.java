/*
 * Pages a fixed list of prebuilt RecommendGeneRecyclerView views: each view is added to the
 * container when instantiated, removed when destroyed, and returned as its own key object. Page
 * titles come from the gene list at the same index, so that list needs at least as many entries as
 * there are views.
 */
package com.weltetia.common.recommend.generecommend;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.recommend.entity.RecommendGene;

import java.util.List;

public class RecomGenePagerAdapter extends PagerAdapter {

    private List<RecommendGeneRecyclerView> mViewList;
    private final List<RecommendGene> mRecommendGene;

    public RecomGenePagerAdapter(List<RecommendGeneRecyclerView> viewList, List<RecommendGene> pagerGene) {

        mViewList = viewList;
        mRecommendGene = pagerGene;
    }

    @Override
    public int getCount() {
        return mViewList != null ? mViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null gene list gives every page an empty title.
        return mRecommendGene != null ? mRecommendGene.get(position).wareTitle : "";
    }
}
