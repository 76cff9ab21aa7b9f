/*
 * Feeds a carousel from the banner list of one product row: its item count, each banner's image
 * URL, shared image-loading options, and a tap handler. On a tap, the handler logs a banner click
 * and then follows that banner's jump target, using the activity of the owning product adapter.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanBanners;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

class LiangfanBannerAdapter implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener
{
    final LiangfanProductAdapter owner;
    /**
     * A raw list whose elements are cast to LiangfanBanners on every access, so any other element
     * type fails at the cast.
     */
    final List banners;

    LiangfanBannerAdapter(LiangfanProductAdapter owner,List banners) {
        this.owner = owner;
        this.banners = banners;
    }

    @Override
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        // Builds a fresh options object on each call; a failed load and an empty URL both fall
        // back to the same default drawable.
        return new JDDisplayImageOptions()
                .resetViewBeforeLoading(false)
                .showImageOnFail(R.drawable.live_default)
                .showImageForEmptyUri(R.drawable.live_default);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public String getImageUrl(int position) {
        return ((LiangfanBanners) banners.get(position)).bannerImg;
    }

    @Override
    public void onClick(int position) {
        final LiangfanBanners banner = (LiangfanBanners)banners.get(position);
        // Banners with no jump target are skipped, so tapping them neither logs nor navigates.
        if (null != banner && null != banner.jump) {
            JDMtaUtils.sendCommonData(owner.activity
                    , "DiscountGroup_BannerPic", banner.jump.srv, "", owner.activity.getClass().getSimpleName(), ""
                    , "", "", "DiscountGroup_Main", null);

            JumpUtil.execJump(owner.activity, banner.jump, 0);
        }
    }
}
