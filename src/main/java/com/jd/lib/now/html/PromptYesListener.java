/*
 * Ok handler for the two-button toast prompt. It replies "1" to the page through the bridge
 * callback and then dismisses the dialog.
 */
package com.jd.lib.now.html;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class PromptYesListener implements View.OnClickListener {
    final Html5Adapter.BridgeHandler adapter;
    final WebViewJavascriptBridge.ResponseCallback callback;
    final TipDialog2 dialog;

    PromptYesListener(Html5Adapter.BridgeHandler adapter, WebViewJavascriptBridge.ResponseCallback callback, TipDialog2 dialog) {
        this.adapter = adapter;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The answer comes before dismissal, so the page's callback fires before the dialog
        // closes.
        this.callback.onResponse("1");
        this.dialog.dismiss();
    }
}
