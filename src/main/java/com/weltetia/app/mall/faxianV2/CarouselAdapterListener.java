/*
 * Feeds the carousel pager adapter from the banner list held by FxCarouselFigureView: the page
 * count, each page's image URL and its tap. The list is read afresh on each call, so a position
 * always refers to the view's current banners and must be valid in them.
 */
package com.weltetia.app.mall.faxianV2;

import com.weltetia.app.mall.faxianV2.model.entity.BannerEntity;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Pages of the discovery banner carousel: one per banner; a tap follows the banner's jump.
 */
class CarouselAdapterListener implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
    final BannerConfig.FxCarouselFigureView view;
    final BaseActivity activity;

    CarouselAdapterListener(BannerConfig.FxCarouselFigureView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return view.getBanners().size();
    }

    @Override
    public String getImageUrl(int position) {
        return view.getBanners().get(position).imgUrl;
    }

    @Override
    public void onClick(int position) {
        BannerEntity banner = view.getBanners().get(position);
        // Reports "<banner id>_<position>"; for example, banner 17 at position 2 gives "17_2". The
        // report is sent even when the banner has no jump.
        JDMtaUtils.onClick(activity, "Discover_Banner", activity.getClass().getSimpleName(), String.format("%s_%d", banner.id, position));
        if (banner.jump != null) {
            JumpUtil.execJump(activity, banner.jump.proxy(), 4);
        }
    }

    @Override
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        return new JDDisplayImageOptions();
    }
}
