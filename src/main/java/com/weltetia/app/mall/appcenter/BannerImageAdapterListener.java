/*
 * Feeds the carousel pager from the activity's carouselApps list. The count and image URLs come
 * straight from that list, and a tap opens the entry's jump target and logs the entry name. The
 * field is read on every call, so a new list assigned by the banner response takes effect without
 * replacing this listener.
 */
package com.weltetia.app.mall.appcenter;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class BannerImageAdapterListener implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
    final AppCenterActivity activity;

    BannerImageAdapterListener(AppCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.carouselApps.size();
    }

    @Override
    public String getImageUrl(int position) {
        return activity.carouselApps.get(position).icon;
    }

    @Override
    public void onClick(int position) {
        AppEntry entry = activity.carouselApps.get(position);
        JumpUtil.execJump(activity.activity, entry.getJump(), 2);
        JDMtaUtils.onClickWithPageId(activity.activity, "Applications_FocusPic", getClass().getName(), entry.name, "Applications_Main");
    }

    @Override
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        return null;
    }
}
