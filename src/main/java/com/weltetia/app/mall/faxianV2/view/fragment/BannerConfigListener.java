package com.weltetia.app.mall.faxianV2.view.fragment;

/**
 * The express news recommend list's banners (reply field bannerConfig), placed over the list as
 * the recommend page does.
 */
class BannerConfigListener extends BannerConfigObserver {

    BannerConfigListener(ExpressNewsRecommendFragment fragment) {
        super(fragment);
    }
}
