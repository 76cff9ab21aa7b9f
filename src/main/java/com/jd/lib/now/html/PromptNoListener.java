/*
 * Cancel handler for the two-button toast prompt. It replies "0" to the page through the bridge
 * callback, then dismisses the dialog.
 */
package com.jd.lib.now.html;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class PromptNoListener implements View.OnClickListener {
    final Html5Adapter.BridgeHandler adapter;
    final WebViewJavascriptBridge.ResponseCallback callback;
    final TipDialog2 dialog;

    PromptNoListener(Html5Adapter.BridgeHandler adapter, WebViewJavascriptBridge.ResponseCallback callback, TipDialog2 dialog) {
        this.adapter = adapter;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback must be non-null, or the tap throws before dismissal.
        callback.onResponse("0");
        dialog.dismiss();
    }
}
