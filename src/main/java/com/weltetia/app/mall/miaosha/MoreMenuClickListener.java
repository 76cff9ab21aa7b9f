/*
 * Reports a tap on the more button, using the context's simple class name as the page name. It
 * then toggles categoryPopup at moreAnchorView through showOrClose. The offsets are -100 dp and 8
 * dp, each converted to pixels by DPIUtil.dip2px.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

final class MoreMenuClickListener implements View.OnClickListener {
    final MiaoShaWithCommonTitleActivity activity;

    MoreMenuClickListener(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void onClick(View view) {
        JDMtaUtils.onClickWithPageId(activity.mContext, "HandSeckill_TopRightMore", activity.mContext.getClass().getSimpleName(), "HandSeckill_Main");
        this.activity.categoryPopup.showOrClose(this.activity.moreAnchorView, -DPIUtil.dip2px(100.0f), DPIUtil.dip2px(8.0f));
    }
}
