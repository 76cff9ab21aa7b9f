/*
 * Toggles categoryPopup at moreAnchorView through showOrClose, with offsets of -100 dp and 8 dp
 * converted to pixels. It then passes the same click on to moreClickListener.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

final class MenuCloseClickListener implements View.OnClickListener {
    final MiaoShaWithCommonTitleActivity activity;

    MenuCloseClickListener(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void onClick(View view) {
        this.activity.categoryPopup.showOrClose(this.activity.moreAnchorView, -DPIUtil.dip2px(100.0f), DPIUtil.dip2px(8.0f));
        this.activity.moreClickListener.onClick(view);
    }
}
