/*
 * Handles the cashier title bar's right text button. After payment, it reports the page config,
 * opens that config's finishUrl if one is set, sends the finish event and closes. Before payment,
 * it only opens the order list, and only when fromActivity is "1".
 */
package com.weltetia.app.mall.pay;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.pay.CashDeskConfig;
import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.common.widget.JDWebView;

/**
 * DC右部按钮点击事件
 */
class CashierRightTextClickListener implements JDWebView.OnTitleRightTextViewClickListener {
    final CashierDeskActivity activity;

    CashierRightTextClickListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightTextViewClickListener(View v) {
        if (activity.payCompleted) {
            // Stays empty unless the page config supplies a source; the emptiness then picks which
            // finish event variant is sent.
            String source = "";
            if (activity.payJs != null && activity.payJs.getCashDeskConfig() != null) {
                CashDeskConfig cashDeskConfig = activity.payJs.getCashDeskConfig();
                activity.reportBalanceSource(cashDeskConfig);
                // 1. 先跳转到finishurl
                source = cashDeskConfig.source;
                // An app-scheme finishUrl opens in-app and an http or https one opens the web
                // activity. Other schemes are skipped, and the activity closes regardless.
                if(!TextUtils.isEmpty(cashDeskConfig.finishUrl)) {
                    Uri fuUri = Uri.parse(cashDeskConfig.finishUrl);
                    if(activity.appScheme.equalsIgnoreCase(fuUri.getScheme())) {
                        activity.jumpToInterfaceActivity(cashDeskConfig.finishUrl);
                    } else if(activity.httpScheme.equalsIgnoreCase(fuUri.getScheme()) || activity.httpsScheme.equalsIgnoreCase(fuUri.getScheme())) {
                        Bundle webBundle = new Bundle();
                        webBundle.putString("jumpUrl", cashDeskConfig.finishUrl);
                        JumpUtils.jumpToWebActivity(activity, webBundle);
                    }
                }
            }
            // 2. 再退出DC
            if (!TextUtils.isEmpty(source)) {
                activity.onClickEvent("JDcheckout_PaymentSuccessFinish", source);
            } else {
                activity.onClickEvent("JDcheckout_PaymentSuccessFinish");
            }
            // Sent on every click after payment, whether or not a config exists.
            activity.sendBroadcastToPhoneCharge();
            activity.closeActivity();
        }else{
            // For any other fromActivity value, a click before payment does nothing.
            if ("1".equals(activity.fromActivity)) {
                activity.onClickEvent("JDCashier_SeeOrders");
                activity.gotoOrderListActivity();
            }
        }
    }
}
