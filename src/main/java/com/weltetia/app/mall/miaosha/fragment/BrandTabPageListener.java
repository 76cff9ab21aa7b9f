/*
 * Keeps the brand page's tab strip, current category and analytics in step when the user swipes
 * between pages.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.model.entity.BrandTabEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

/**
 * 页面切换监听
 */
class BrandTabPageListener implements ViewPager.OnPageChangeListener {
    final MiaoShaNewBrandInnerFragment fragment;

    BrandTabPageListener(MiaoShaNewBrandInnerFragment fragment) {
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
        // Events fire only once the tab strip and tab list exist. The scroll-depth event reads
        // mCategoryId before it is updated, so it describes the tab being left. Swiping from tab 1
        // to tab 2 sends "1_" followed by tab 1's depth.
        if (null != fragment.categoriesView && null != fragment.brandTabs) {
            //MTA 页面滑动数据统计
            JDMtaUtils.onClickWithPageId(
                    fragment.thisActivity,
                    "BrandSpecial_ScrollDepth",
                    "MiaoShaBrandInnerActivity",
                    fragment.mCategoryId + "_" + fragment.pagerAdapter.getScrollDepthAt(fragment.mCategoryId),
                    "BrandSpecial_Main");
            fragment.categoriesView.selectTab(position, false);
            //MTA 闪购左右滑动页面统计
            JDMtaUtils.onClickWithPageId(
                    fragment.thisActivity,
                    "BrandSpecial_TabSlide",
                    "BrandSpecial_Main",
                    ((BrandTabEntity) fragment.brandTabs.get(position)).getCategoryName() + "_" + position + "_" + fragment.brandTabs.size(),
                    "DiscountGroup_Main");
            // mCategoryId is updated only after both events. The new tab's first-item offset is
            // then broadcast, with its index as a string.
            fragment.mCategoryId = position;
            EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_NEW_BRAND_INNER_ITEM_Y", fragment.pagerAdapter.getFirstItemOffset(position), fragment.mCategoryId + ""));
        }
    }
}
