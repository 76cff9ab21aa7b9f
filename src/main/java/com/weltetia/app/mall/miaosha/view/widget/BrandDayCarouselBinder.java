/*
 * Feeds a list of brand-day entities to a carousel by wrapping them in a BrandDayDataSource and
 * installing it with setDataSource. Click handling is left to that data source, which reads the
 * activity stored here.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.miaosha.model.adapter.LiangfanCarouseFigureImagePagerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanBrandDayEntity;
import com.weltetia.common.BaseActivity;

import java.util.List;

/**
 *
 * 放置品牌日无限轮播的处理
 */

public final class BrandDayCarouselBinder {
    /**
     * Read by BrandDayDataSource.onClick to start the inner activity, so it must be set before any
     * click.
     */
    BaseActivity activity;

    /**
     * 轮播LiangfanBrandDayEntity(品牌日商品)的相关设置
     */
    public final void bindBrandDays(BaseActivity activity, LiangfanCarouselFigureView carousel,
                                    List<LiangfanBrandDayEntity> brandDayList) {
        this.activity = activity;
        // 处理品牌日无限轮播
        if (brandDayList != null && brandDayList.size() > 0) {
            LiangfanCarouseFigureImagePagerAdapter.ChannelSyncListener dataSource = new BrandDayDataSource(this, brandDayList, activity);
            carousel.setDataSource(dataSource);
        }

    }

}
