/*
 * Handles a tap on the header banner by running the banner's jump from the fragment's activity and
 * then logging the click.
 */
package com.weltetia.app.mall.faxian;

import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleBannerEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BannerClickListener implements View.OnClickListener {
    final JDFaxianFragment fragment;
    final ArticleBannerEntity banner;

    BannerClickListener(JDFaxianFragment fragment, ArticleBannerEntity banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public final void onClick(View v) {
        // A null banner makes the tap do nothing.
        if (banner != null) {
            JumpUtil.execJump(fragment.thisActivity, banner.jump, 4);

            // The click is logged only when the banner has a jump, since its getSrv value goes
            // into the report.
            if (banner.jump != null) {
                JDMtaUtils.onClick(fragment.thisActivity, "Discover_618PromotionSpread", JDFaxianFragment.instance.getClass().getName(), banner.jump.getSrv());
            }
        }
    }
}
