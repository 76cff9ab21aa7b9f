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
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Ignored until the category view exists.
        if (null != fragment.categoriesView) {
            //MTA 页面滑动数据统计
            JDMtaUtils.onClickWithPageId(
                    fragment.thisActivity,
                    "DiscountGroup_ScrollDepth",
                    fragment.thisActivity.getClass().getSimpleName(),
                    fragment.mCurrentPosition + "_" + fragment.pagerAdapter.getScrollDepthAt(fragment.mCurrentPosition),
                    "DiscountGroup_Main"
            );
            fragment.categoriesView.selectTab(arg0, false);
            // mCategoryId is looked up from categoryPositions, not taken from the page index.
            fragment.mCategoryId = fragment.categoryPositions.get(arg0);
            // mCurrentPosition changes only after the scroll-depth event, so that event reports
            // the page being left.
            fragment.mCurrentPosition = arg0;
            //MTA 闪购左右滑动页面统计
            JDMtaUtils.onClickWithPageId(
                    fragment.thisActivity,
                    "DiscountGroup_TabSlide",
                    "DiscountGroup_Main",
                    ((LiangfanTabEntity) fragment.tabEntities.get(arg0)).getCategoryName() + "_" + arg0 + "_" + fragment.tabEntities.size(),
                    "DiscountGroup_Main"
            );
        }
    }
}
