/*
 * Feeds the charge page's carousel from the banner list given at construction. The count and image
 * URLs come straight from that list, and a failed or empty image falls back to one bundled
 * drawable. A tap logs a click event before it opens the banner's link in WebActivity.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.common.phonecharge.charge.engin.entity.Banner;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import java.util.List;

/**
 * The charge page's banners in its carousel: their pictures, and a tap opens the banner's page (the new-user
 * banners are counted apart).
 */
final class DeleteClickListener2 implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
    final ChargeActivity activity;
    final List<Banner.BannersListBean> banners;
    final boolean userLevel;

    DeleteClickListener2(ChargeActivity activity, List<Banner.BannersListBean> banners, boolean userLevel) {
        this.activity = activity;
        this.banners = banners;
        this.userLevel = userLevel;
    }

    /**
     * Builds a new options object on each call.
     */
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        return new JDDisplayImageOptions().showImageOnFail(R.drawable.lib_phone_charge_banner)
                .showImageForEmptyUri(R.drawable.lib_phone_charge_banner);
    }

    public int getCount() {
        return banners.size();
    }

    public String getImageUrl(int position) {
        return banners.get(position).imgUrl;
    }

    public void onClick(int position) {
        Banner.BannersListBean banner = banners.get(position);
        // userLevel picks the event id, so new-user banners and regular banners are counted under
        // separate names on the same Charge_HomeMain page; banner.name labels the click.
        JDMtaUtils.onClickWithPageId(activity, userLevel ? "Charge_HomeMain_NewManChannel" : "Charge_HomeMain_Banner",
                activity.getClass().getName(), banner.name, "Charge_HomeMain");
        // A banner with no link still logs the click but opens nothing.
        if (!TextUtils.isEmpty(banner.linkUrl)) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", banner.linkUrl));
        }
    }
}
