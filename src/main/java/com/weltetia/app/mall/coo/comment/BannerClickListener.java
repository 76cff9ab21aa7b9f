/*
 * Supplies the evaluation-center banner carousel with its count and picture URLs from a raw list
 * of BannerInfo objects, and handles a tap on a banner. Each tap logs a click event, then routes
 * the user. A banner whose content is "story", or whose redirect URL is empty, opens the story
 * main screen. Any other banner opens its redirect URL through CommercialJumper.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;

import com.weltetia.app.mall.coo.comment.entity.BannerInfo;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkStoryHelper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class BannerClickListener implements CarouseFigureImagePagerAdapter.DataSource2 {

    final EvaluateCenterActivity activity;

    /**
     * Raw list whose elements are each cast to BannerInfo, so an element of another type throws
     * ClassCastException on first access.
     */
    final List banners;

    BannerClickListener(EvaluateCenterActivity activity,List banners) {

        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public final int getCount() {
        return banners.size();
    }

    @Override
    public final String getImageUrl(int position) {
        return ((BannerInfo) banners.get(position)).bannerPicUrl;
    }

    @Override
    public final JDDisplayImageOptions getDisplayOptions() {
        return null;
    }

    @Override
    public final void onClick(int position) {
        String type = ((BannerInfo) banners.get(position)).bannerContent;

        String redirectUrl = ((BannerInfo) banners.get(position)).bannerRedirectUrl;

        // The event value joins position and URL with an underscore: position 2 with URL "u" gives
        // "2_u", and a null URL gives "2_null".
        JDMtaUtils.onClick(activity, "CommentsShare_BannerImg", EvaluateCenterActivity.class.getName(), position + "_" + redirectUrl);

        // The constant is on the left, so a null content value falls through to the redirect check
        // instead of throwing.
        if ("story".equals(type)) {
            DeepLinkStoryHelper.startStoryMain(activity, null);
        } else {
            if (TextUtils.isEmpty(redirectUrl)) {
                DeepLinkStoryHelper.startStoryMain(activity, null);
            } else {
                Log.d("EvaluateCenterActivity","URL  " + redirectUrl);
                CommercialJumper.jump((BaseActivity) activity, redirectUrl, (Commercial) null);
            }

        }
    }

}
