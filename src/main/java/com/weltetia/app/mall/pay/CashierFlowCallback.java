/*
 * Turns cashier dialog and page-script outcomes into tracking events and navigation for
 * CashierDeskActivity. setConfig is the confirm-back path: it logs, dismisses the activity's
 * dialog, and leaves either through the config's rightBtnUrl or through backToOrderOrClose.
 * onFinish only logs and dismisses. onResult reloads the web view with a change-pay URL. onCancel
 * leaves toward order detail, the order list or a plain close, depending on fromActivity.
 */
package com.weltetia.app.mall.pay;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.utils.pay.CashDeskConfig;
import com.weltetia.common.utils.pay.CashDeskResultListener;
import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.corelib.utils.Log;

/**
 * DC处理JS回调的事件
 */
class CashierFlowCallback implements CashDeskResultListener {
    final CashierDeskActivity activity;

    CashierFlowCallback(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setConfig(CashDeskConfig config) {
        String backConfimEventId = "JDcheckout_PayBackConfirm";
        // fromActivity "1" selects the settlement event ids; any other value, null included, keeps
        // the pay ids.
        if ("1".equals(activity.fromActivity)) {
            backConfimEventId = "JDcheckout_SettlementBackConfirm";
        }
        activity.onClickEvent(backConfimEventId);
        if (activity.cashDeskDialog != null) {
            activity.cashDeskDialog.dismiss();
        }

        if (null != config) {
            if (!TextUtils.isEmpty(config.source)) {
                activity.onClickEvent("JDcheckout_Back", config.source);
                activity.reportBalanceSource(config);
            }
            // A rightBtnUrl with the app scheme opens an in-app page, and an http or https one
            // opens the web activity. Any other scheme opens nothing, and the activity is closed
            // in all three cases.
            if(!TextUtils.isEmpty(config.rightBtnUrl)) {
                Uri fbUri = Uri.parse(config.rightBtnUrl);
                if(activity.appScheme.equalsIgnoreCase(fbUri.getScheme())) {
                    activity.jumpToInterfaceActivity(config.rightBtnUrl);
                } else if(activity.httpScheme.equalsIgnoreCase(fbUri.getScheme()) || activity.httpsScheme.equalsIgnoreCase(fbUri.getScheme())) {
                    Bundle webBundle = new Bundle();
                    webBundle.putString("jumpUrl", config.rightBtnUrl);
                    JumpUtils.jumpToWebActivity(activity, webBundle);
                }
                activity.closeActivity();
            } else {
                activity.backToOrderOrClose();
            }
        } else {
            activity.backToOrderOrClose();
        }
    }

    @Override
    public void onFinish() {
        String backCancelEventId = "JDcheckout_PayBackCancel";
        if ("1".equals(activity.fromActivity)) {
            backCancelEventId = "JDcheckout_SettlementBackCancel";
        }
        activity.onClickEvent(backCancelEventId);
        if (activity.cashDeskDialog != null) {
            activity.cashDeskDialog.dismiss();
        }
    }

    @Override
    public void onResult(String url) {
        try {
            activity.isPayPageBack = true;//是否已经进入了支付页面
            if (!TextUtils.isEmpty(url)) {
                // The suffix is joined with "&", so the URL is assumed to carry a query already;
                // for example, "...?payId=1" becomes "...?payId=1&changePay=1".
                url = url + "&changePay=1";
                activity.jdWebView.setUrl(url);
                activity.jdWebView.loadUrl();

            } else {
                // An empty URL falls into the confirm-back path with a null config, which ends in
                // backToOrderOrClose.
                setConfig(null);
            }
            // Cleared on every path that doesn't throw, the empty-URL path included.
            activity.allPayUrl = "";
        } catch (Exception e) {
            // A failure while loading, such as a null jdWebView, is handled like an empty URL.
            if (Log.E) {
                Log.e("CashierDeskActivity", "doChangePayX" + ".Exception-->" + e.getMessage());
            }
            setConfig(null);
        }

    }

    @Override
    public void onCancel() {
        // With fromActivity "1", a non-empty orderId opens the order detail and an empty one opens
        // the order list; any other origin just closes.
        if ("1".equals(activity.fromActivity)) {
            if(!TextUtils.isEmpty(activity.orderId)){
                activity.gotoOrderDetail();
            }else{
                activity.gotoOrderListActivity();
            }
        }else{
            activity.closeActivity();
        }
    }
}
