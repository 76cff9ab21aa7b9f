/*
 * XView callback that keeps the behaviour of BabelFloatXViewCallback and adds two optional React
 * Native callbacks. One is invoked with the entity's url when the XView shows, and the other with
 * each url the XView loads.
 */
package com.weltetia.common.babel.view.activity;

import com.facebook.react.bridge.Callback;
import com.weltetia.common.XView.XViewEntity;

/**
 * 页面XView的回调：点击上报（见BabelFloatXViewCallback），RN打开的XView另把展示和页面内点击的链接回调给RN
 */
class XViewCallbackHolder extends BabelFloatXViewCallback {
    /**
     * May be null, in which case display is not reported to RN.
     */
    final Callback receivedCallback;
    /**
     * May be null, in which case loaded urls are not reported to RN.
     */
    final Callback clickCallback;

    XViewCallbackHolder(BabelActivity activity, String srv, XViewEntity entity, Callback receivedCallback, Callback clickCallback) {
        super(activity, entity, srv);
        this.receivedCallback = receivedCallback;
        this.clickCallback = clickCallback;
    }

    @Override
    public void onXViewDisplayed() {
        // The superclass runs first in both overrides, so its work happens whether or not the RN
        // callbacks exist.
        super.onXViewDisplayed();
        if (receivedCallback != null) {
            // Reports the displayed entity's url, not any url loaded afterwards.
            receivedCallback.invoke(xViewEntity.url);
        }
    }

    @Override
    public void onXViewLoadingUrl(String url) {
        super.onXViewLoadingUrl(url);
        if (clickCallback != null) {
            clickCallback.invoke(url);
        }
    }
}
