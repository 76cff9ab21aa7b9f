/*
 * Web-view client for the order-trace map page. Every callback writes its arguments to the debug
 * log under the "WebViewClient" tag when Log.D is set and then defers to the base WebViewClient,
 * so navigation, key and redirect handling keep the SDK's default behaviour. Only two callbacks
 * add work: onPageFinished closes the loading state that TabSwitchListener opens, and
 * onReceivedError calls WebViewHelper.enablePlatformNotifications before the default error
 * handling.
 */
package com.weltetia.app.mall.ordertrace;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class OrderWebViewClient extends WebViewClient {

    private final OrderTracePage page;

    OrderWebViewClient(final OrderTracePage _page){
        page = _page;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url,
            boolean isReload) {
        // Logging is gated on Log.D; with it off, this method does nothing beyond the super call.
        if (Log.D) {
            Log.d("WebViewClient", "doUpdateVisitedHistory() view -->> " + view);
            Log.d("WebViewClient", "doUpdateVisitedHistory() url -->> " + url);
            Log.d("WebViewClient", "doUpdateVisitedHistory() isReload -->> "
                + isReload);
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * Passing both messages to super leaves the choice to resend a form post to the default
     * handler.
     */
    @Override
    public final void onFormResubmission(WebView view, Message dontResend,
            Message resend) {
        if (Log.D) {
            Log.d("WebViewClient", "onFormResubmission() view -->> " + view);
            Log.d("WebViewClient", "onFormResubmission() dontResend -->> "
                + dontResend);
            Log.d("WebViewClient", "onFormResubmission() resend -->> " + resend);
        }
        super.onFormResubmission(view, dontResend, resend);
    }

    /**
     * Called for each resource the page fetches, so with Log.D on this logs two lines per image,
     * script or stylesheet.
     */
    @Override
    public final void onLoadResource(WebView view, String url) {
        if (Log.D) {
            Log.d("WebViewClient", "onLoadResource() view -->> " + view);
            Log.d("WebViewClient", "onLoadResource() url -->> " + url);
        }
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (Log.D) {
            Log.d("WebViewClient", "onPageFinished() view -->> " + view);
            Log.d("WebViewClient", "onPageFinished() url -->> " + url);
        }
        page.loadingHelper.stopLoading(); // 停止加载提示
        page.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    /**
     * Nothing is shown on start; the progress bar is made visible by TabSwitchListener before the
     * URL is even requested.
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (Log.D) {
            Log.d("WebViewClient", "onPageStarted() view -->> " + view);
            Log.d("WebViewClient", "onPageStarted() url -->> " + url);
            Log.d("WebViewClient", "onPageStarted() favicon -->> " + favicon);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        if (Log.D) {
            Log.d("WebViewClient", "onReceivedError() view -->> " + view);
            Log.d("WebViewClient", "onReceivedError() errorCode -->> "
                + errorCode);
            Log.d("WebViewClient", "onReceivedError() description -->> "
                + description);
            Log.d("WebViewClient", "onReceivedError() failingUrl -->> "
                + failingUrl);
        }
        // Any exception from enablePlatformNotifications is swallowed and printed only when Log.E
        // is set, so the super call below still runs.
        try {
            WebViewHelper.enablePlatformNotifications();
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl);

    }

    /**
     * No credentials are supplied here; the handler is passed unchanged to the base class, which
     * decides how the request ends.
     */
    @Override
    public final void onReceivedHttpAuthRequest(WebView view,
            HttpAuthHandler handler, String host, String realm) {
        if (Log.D) {
            Log.d("WebViewClient", "onReceivedHttpAuthRequest() view -->> "
                + view);
            Log
                .d("WebViewClient", "onReceivedHttpAuthRequest() handler -->> "
                    + handler);
            Log.d("WebViewClient", "onReceivedHttpAuthRequest() host -->> "
                + host);
            Log.d("WebViewClient", "onReceivedHttpAuthRequest() realm -->> "
                + realm);
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    /**
     * Zoom changes are only logged; nothing here reacts to the new scale.
     */
    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (Log.D) {
            Log.d("WebViewClient", "onScaleChanged() view -->> " + view);
            Log.d("WebViewClient", "onScaleChanged() oldScale -->> " + oldScale);
            Log.d("WebViewClient", "onScaleChanged() newScale -->> " + newScale);
        }
        super.onScaleChanged(view, oldScale, newScale);
    }

    /**
     * Both messages go to super, which decides between cancelling and continuing.
     */
    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg,
            Message continueMsg) {
        if (Log.D) {
            Log.d("WebViewClient", "onTooManyRedirects() view -->> " + view);
            Log.d("WebViewClient", "onTooManyRedirects() cancelMsg -->> "
                + cancelMsg);
            Log.d("WebViewClient", "onTooManyRedirects() continueMsg -->> "
                + continueMsg);
        }
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    /**
     * Keys the web view did not consume are logged and passed on to the base handling.
     */
    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (Log.D) {
            Log.d("WebViewClient", "onUnhandledKeyEvent() view -->> " + view);
            Log.d("WebViewClient", "onUnhandledKeyEvent() event -->> " + event);
        }
        super.onUnhandledKeyEvent(view, event);
    }

    /**
     * Returns the base result, so whether the web view or the host handles a key is left to the
     * SDK default.
     */
    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (Log.D) {
            Log.d("WebViewClient", "shouldOverrideKeyEvent() view -->> " + view);
            Log.d("WebViewClient", "shouldOverrideKeyEvent() event -->> "
                + event);
        }
        return super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * Returns the base result without inspecting url, so links inside the map page load under the
     * default rules.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Log.D) {
            Log.d("WebViewClient", "shouldOverrideUrlLoading() view -->> "
                + view);
            Log.d("WebViewClient", "shouldOverrideUrlLoading() url -->> " + url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
