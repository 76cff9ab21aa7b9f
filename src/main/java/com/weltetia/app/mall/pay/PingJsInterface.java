/*
 * Object exposed to page script; sendEvent passes a click event to JDMtaUtils, with the
 * application context and the cashier class name as the page.
 */
package com.weltetia.app.mall.pay;

import android.webkit.JavascriptInterface;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.JdSdk;

/**
 * 页面的统计（AndriodPing）：页面把点击事件交给原生统计
 */
final class PingJsInterface {

    /**
     * The annotation is what lets page script call this method.
     */
    @JavascriptInterface
    public void sendEvent(String eventId, String eventParam) {
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), eventId, CashierDeskActivity.class.getSimpleName(), eventParam);
    }
}
