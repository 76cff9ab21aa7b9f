/*
 * Toggles the title's dropdown anchored on the more icon, with an x offset of minus 100 dp and a y
 * offset of 8 dp, both converted to pixels for the screen density.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Opens or closes the dropdown of the title's more icon.
 */
final class MoreIconClickListener implements View.OnClickListener {
    final MiaoShaWithMyConcernTitleActivity activity;

    MoreIconClickListener(MiaoShaWithMyConcernTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.showOrClose(activity.moreIcon, -DPIUtil.dip2px(100), DPIUtil.dip2px(8));
    }
}
