/*
 * Handles a click on a detail link. It logs a click event under the settlement page id, then opens
 * the URL given at construction through CommonBridge.goToMWithUrl.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.CommonBridge;

class GlobalBuyDetailClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final String url;

    GlobalBuyDetailClickListener(final NewFillOrderActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClickEventWithPageId("Neworder_GlobalBuy_Info_Detail", "", "international", "SettleAccounts_OrderNew");
        // The cast requires activity.context to be a BaseActivity; any other context type throws
        // ClassCastException at click time.
        CommonBridge.goToMWithUrl((BaseActivity) this.activity.context, this.url);
    }
}
