/*
 * Feeds the home carousel pager from a list of Commercial entries. The page count and each page's
 * image come from the list. A page click fires the entry's click URL as a background GET, then
 * runs its jump, if any, and sends a Home_FocusPic tracking event carrying the jump's srv value.
 * Failed and loading images both show the default carousel drawable.
 */
package com.weltetia.app.mall.home.floor.common;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class CarouselCallback implements CarouseFigureImagePagerAdapter.DataSource2 {

    final CarouselFloor owner;
    /**
     * Raw list whose items are cast to Commercial; positions index into it directly, so a position
     * must be below getCount().
     */
    final ArrayList commercials;
    final JDHomeFragment fragment;

    CarouselCallback(CarouselFloor owner, ArrayList commercials, JDHomeFragment fragment) {
        this.owner = owner;
        this.commercials = commercials;
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return commercials.size();
    }

    @Override
    public final String getImageUrl(int position) {
        return ((Commercial) commercials.get(position)).getHorizontalImg();
    }

    @Override
    public final void onClick(int position) {
        // The pager's CarouselItemClickListener has asked isCanClick before this call.
        // The click URL is requested with GET through the activity's async pool before any jump.
        // An empty URL skips only this request.
        if (commercials.get(position) != null && !TextUtils.isEmpty(((Commercial) commercials.get(position)).getClickUrl())) {
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setUrl(((Commercial) commercials.get(position)).getClickUrl());
            httpSetting.setPost(false);
            ((JDHomeFragment) fragment).thisActivity.getHttpGroupaAsynPool().add(httpSetting);
        }

        // The jump and the tracking event use owner.fragment, which CarouselFloor sets to the same
        // fragment passed to this callback. With no jump, a click only sends the request above.
        Commercial commercial = (Commercial) commercials.get(position);
        {
            JumpEntity jump = commercial.getJump();
            if (jump != null) {
                JumpUtil.execJump(((JDHomeFragment) owner.fragment).thisActivity, jump, 1);
                String srv = jump.getSrv();
                JDMtaUtils.sendCommonData(((JDHomeFragment) owner.fragment).thisActivity, "Home_FocusPic", srv, "", owner.fragment, "", "", "", "Home_Main");
            }
        }
    }

    @Override
    public final JDDisplayImageOptions getDisplayOptions() {
        // A new options object is built on each call.
        return new JDDisplayImageOptions().showImageOnFail(R.drawable.homepage_carousel_defaulte).showImageOnLoading(R.drawable.homepage_carousel_defaulte);
    }

}
