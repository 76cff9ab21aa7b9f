/*
 * Click handler for the order action button that takes one of three paths: open the given url,
 * start payment for an online order with an amount due, or return to the home page.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.CommonBridge;

class OrderActionClickListener implements View.OnClickListener {
    final String url;
    final CompleteOrderActivity activity;

    OrderActionClickListener(CompleteOrderActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A non-empty url takes priority, and this path logs no event.
        if (!TextUtils.isEmpty(url)) {
            CommonBridge.goToMWithUrl(activity, url);
        }else{
            // Payment is requested only for online pay with a positive amount; findMixChildOrder
            // runs before requestPayment.
            if (activity.isOnlinePay() && activity.hasPositiveAmount()) {
                activity.findMixChildOrder();
                activity.requestPayment();
                activity.onClickEventWithPageId("OrderFinish_YouMayChoosetoPayOrder", "Neworder_Success");

            } else {
                // Every other case, including offline pay or a zero amount, goes back to the home
                // page through the base context.
                CommonUtil.getInstance().backToHomePage(activity.getBaseContext());
                activity.onClickEventWithPageId("OrderFinish_YouMayChoosetoHome", "Neworder_Success");
            }

        }

    }
}
