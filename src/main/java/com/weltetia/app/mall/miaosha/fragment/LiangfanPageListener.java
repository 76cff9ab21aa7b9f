/*
 * Syncs the discount-group tab strip, the selected category and analytics when the pager changes
 * page.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 页面切换监听
 */
class LiangfanPageListener implements ViewPager.OnPageChangeListener {
    final MiaoShaNewLiangfanFragment fragment;

    LiangfanPageListener(MiaoShaNewLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The scroll-depth event reads mCurrentPosition before it is updated, so it reports the
        // page being left.
        if (null != fragment.categoriesView) {
            //MTA 页面滑动数据统计
            JDMtaUtils.onClickWithPageId(
                    fragment.thisActivity,
                    "DiscountGroup_ScrollDepth",
                    fragment.thisActivity.getClass().getSimpleName(),
                    fragment.mCurrentPosition + "_" + fragment.pagerAdapter.getScrollDepthAt(fragment.mCurrentPosition),
                    "DiscountGroup_Main"
            );
            fragment.categoriesView.selectTab(position, false);
            // mCategoryId takes the id that categoryPositions maps from the position, while
            // mCurrentPosition keeps the position itself. Reloads and retries use mCategoryId.
            fragment.mCategoryId = fragment.categoryPositions.get(position);
            fragment.mCurrentPosition = position;
            //MTA 闪购左右滑动页面统计
            JDMtaUtils.onClickWithPageId(
                    fragment.thisActivity,
                    "DiscountGroup_TabSlide",
                    "DiscountGroup_Main",
                    ((LiangfanTabEntity) fragment.tabEntities.get(position)).getCategoryName() + "_" + position + "_" + fragment.tabEntities.size(),
                    "DiscountGroup_Main"
            );
        }
    }
}
