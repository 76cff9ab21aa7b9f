/*
 * Shows the home page's product recommendations as a list whose items are the recommendation
 * entries plus one trailing slot. bindContent takes the recommendation helper and product manager
 * from the bound content, and createAdapter builds the adapter from whatever mRecommendUtil holds
 * at that moment, so it depends on bindContent having run first. Scroll callbacks are forwarded to
 * the product manager when one is present. More data is requested through the home fragment
 * singleton in two cases: when scrolling stops at the bottom, and when the item count settles at a
 * small non-zero value.
 */
package com.weltetia.app.mall.home.widget.recommend;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.forlist.RecommendUtil;

/**
 * 首页商品推荐视图
 */
public class HomeRecommendRecycleView extends HomeRecommendBaseRecycleView implements HomeRecommendPage {

    protected RecommendUtil mRecommendUtil;

    public HomeRecommendRecycleView(HomeRecommendContent content, BaseActivity activity, HomeTabItem source) {
        super(content, activity, source);
    }

    @Override
    protected void bindContent(HomeRecommendContent content){
        super.bindContent(content);
        mRecommendUtil = content.getRecommendUtil();
        // Assigns the inherited manager field; the scroll handlers below skip forwarding while it
        // is null.
        mRecommendProductManager = content.getRecommendProductManager();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new HomeRecommendAdapter(mActivity,mRecommendUtil);
    }

    @Override
    protected boolean isInvalidRange(int start, int count) {
        // The upper bound is the item count plus one for the trailing slot. With 10 items, start 8
        // and count 3 reach 11 and are valid, while count 4 reaches 12 and is rejected.
        return start < 0 || count < 1 || start + count > mRecommendUtil.getNewRecommendItemCount() + 1;
    }

    @Override
    protected int getSpanSize(int position) {
        // Positions at or past the item count, which is only the trailing slot, span 2 columns;
        // every recommendation item spans 1. With 10 items, position 10 gets 2.
        return mRecommendUtil.getNewRecommendItemCount() <= position ? 2 : 1;
    }

    @Override
    public void onPageVisible(boolean visible) {

    }

    @Override
    protected void onItemCountChanged() {
        if (mRecommendUtil != null) {
            int recommendItemCount = mRecommendUtil.getNewRecommendItemCount();
            // A count of 1 to 5 asks for more data, but only once per distinct count, tracked in
            // mLastItemCount. A count of 0, or of 6 or more, resets the tracker to 0, so a later
            // drop back into range triggers a load again.
            if (recommendItemCount > 0 && recommendItemCount < 6) {
                if (recommendItemCount != mLastItemCount) {
                    JDHomeFragment.getInstance().loadRecommendData();
                    mLastItemCount = recommendItemCount;
                }
            } else {
                mLastItemCount = 0;
            }
        }
    }

    @Override
    protected void onRecommendScrollState(RecyclerView recyclerView, int state, boolean isBottom) {
        if (mRecommendProductManager != null) {
            mRecommendProductManager.onScroll(recyclerView, getFirstVisiblePosition(), getVisibleItemCount(), getTotalItemCount(), 0);
            mRecommendProductManager.onScrollStateChanged(this, state);
        }
        // State 0 is RecyclerView's idle state, so loading waits until the fling ends at the
        // bottom rather than firing mid-scroll.
        if (state == 0 && isBottom) {
            //停止滑动且到达底部
            JDHomeFragment.getInstance().loadRecommendData();
        }

    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        if(mRecommendProductManager!=null) {
            mRecommendProductManager.onScroll(this, getFirstVisiblePosition(), getVisibleItemCount(), getTotalItemCount(),0);
        }
    }

    @Override
    public void onScrollChanged(int l) {
        if (mRecommendProductManager!=null){
            mRecommendProductManager.onScroll(this, getFirstVisiblePosition(),  getVisibleItemCount(), getTotalItemCount(),0);
            mRecommendProductManager.onScrollStateChanged(this, l);
        }
    }
}
