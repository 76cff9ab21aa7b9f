/*
 * Opens the share dialog for the current product, using its name and main image, only after the
 * product's basic info exists.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

/**
 * The title's share button: shares the product's name and image once it has loaded.
 */
final class ShareClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ShareClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Taps before the product has loaded do nothing.
        if (activity.basicInfo == null) {
            return;
        }
        // The page URL comes from a string resource, not from the product; the name fills both
        // text fields.
        ShareInfo shareInfo = new ShareInfo(activity.getString(R.string.shareDefaultPageUrl), activity.basicInfo.name,
                activity.basicInfo.name, activity.detailEntity.getImageUrl(), "shareFromProductDetail");
        ShareUtil.showShareDialog(activity, shareInfo);
    }
}
