/*
 * Feeds the carousel pager from the activity's carouselApps list, reached through the response
 * listener on every call, so count, image URLs and taps always follow whichever list is current
 * there. A tap runs the chosen entry's jump and logs a focus-picture click carrying the app's
 * name.
 */
package com.weltetia.app.mall.appcenter;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CarouselClickListener implements CarouseFigureImagePagerAdapter.DataSource2 {
    final AppListResponseListener parent;

    CarouselClickListener(AppListResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final int getCount() {
        return parent.activity.carouselApps.size();
    }

    @Override
    public final String getImageUrl(int idx) {
        return ((AppEntry) parent.activity.carouselApps.get(idx)).icon;
    }

    @Override
    public final void onClick(int which) {
        // which must be below getCount(); a list replaced by a shorter one after the pager read
        // its count would make get throw.
        AppEntry appEntry = (AppEntry) parent.activity.carouselApps.get(which);
        JumpUtil.execJump(parent.activity.activity, appEntry.getJump(), 2);
        JDMtaUtils.onClickWithPageId(parent.activity.activity, "Applications_FocusPic", getClass().getName(), appEntry.name, "Applications_Main");
    }

    @Override
    public final JDDisplayImageOptions getDisplayOptions() {
        return null;
    }
}
