/*
 * Overlay callback for the cashier that only logs errors, together with the overlay url given at
 * construction.
 */
package com.weltetia.app.mall.pay.xview;

import com.weltetia.common.XView.XViewCallBackAdapter;
import com.weltetia.corelib.utils.Log;

/**
 * 收银台页打开的浮层：出错时记下浮层的链接
 */
public class XViewCallback extends XViewCallBackAdapter {

    private final String url;

    public XViewCallback(String url) {
        this.url = url;
    }

    @Override
    public void onError(int errorCode) {
        // Nothing happens when debug logging is off.
        if (Log.D) {
            Log.d("CashierDeskActivity", "xView error " + errorCode + " url=" + url);
        }
    }
}
