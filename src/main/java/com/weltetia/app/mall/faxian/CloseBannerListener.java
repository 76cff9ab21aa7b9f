/*
 * Closes the header banner by hiding the banner layout and setting the shared
 * ArticleHomeModel.loaded flag.
 */
package com.weltetia.app.mall.faxian;

import android.view.View;

import com.weltetia.app.mall.faxian.model.detail.ArticleHomeModel;

final class CloseBannerListener implements View.OnClickListener {
    final JDFaxianFragment fragment;

    CloseBannerListener(JDFaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Once set, the head shown and hidden events in JDFaxianFragment stop toggling the
        // banner's visibility.
        ArticleHomeModel.loaded = true;
        fragment.bannerLayout.setVisibility(View.GONE);
    }
}
