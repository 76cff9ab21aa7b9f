/*
 * Feeds the flight search page's banner carousel from the activity's banner list, and opens a
 * banner's link in a web page when it is tapped. BannerUpdateRunnable creates it after
 * BannerLoadListener has stored the parsed list on the activity. It reads the activity's current
 * list on every call rather than keeping a copy of its own.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jdtravel.flight.Banner;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BannerAdapterListener implements CarouseFigureImagePagerAdapter.DataSource2 {
    final BannerUpdateRunnable outer;

    BannerAdapterListener(BannerUpdateRunnable updateRunnable) {
        this.outer = updateRunnable;
    }

    @Override
    public final int getCount() {
        // Caps the carousel at five pages: a list of 8 banners shows the first 5, and a list of 3
        // shows all 3.
        return this.outer.listener.activity.bannerList.size() <= 5 ? this.outer.listener.activity.bannerList.size() : 5;
    }

    @Override
    public final String getImageUrl(int position) {
        return ((Banner) this.outer.listener.activity.bannerList.get(position)).imgUrl;
    }

    @Override
    public final JDDisplayImageOptions getDisplayOptions() {
        // Returning null leaves the choice of image options to the carousel adapter.
        return null;
    }

    @Override
    public final void onClick(int position) {
        JDMtaUtils.onClickWithPageId(this.outer.listener.activity, "AirTicket_Banner", this.outer.listener.activity.getClass().getSimpleName(), "AirTicket_InOut");
        String webImgUrl = ((Banner) this.outer.listener.activity.bannerList.get(position)).linkUrl;
        // A banner with an empty link still logs the click, but it opens nothing.
        if (!TextUtils.isEmpty(webImgUrl)) {
            Log.d("FlightSearchActivity", "getBanners webImgUrl =" + webImgUrl);
            Intent intent = new Intent(this.outer.listener.activity, WebActivity.class);
            intent.putExtra("url", webImgUrl);
            this.outer.listener.activity.startActivity(intent);
        }
    }
}
