/*
 * Handles the home button on the order-complete page: it returns to the home page through
 * CommonUtil using the base context, then logs the click with its page id.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class BackToHomeListener implements View.OnClickListener {
    final CompleteOrderActivity activity;

    BackToHomeListener(CompleteOrderActivity completeOrderActivity) {
        activity = completeOrderActivity;
    }

    public final void onClick(View view) {
        CommonUtil.getInstance().backToHomePage(activity.getBaseContext());
        activity.onClickEventWithPageId("OrderFinish_YouMayChoosetoHome", "Neworder_Success");
    }
}
