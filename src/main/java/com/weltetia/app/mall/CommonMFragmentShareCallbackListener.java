/*
 * Reports the outcome of the share dialog back to the page by calling the page's jdappShareRes
 * function with an object: shareResult 0 with the channel on completion, 1 on error and 2 on
 * cancel. Each call is skipped when the web view is gone, and any exception from it is printed
 * only when error logging is on.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;

class CommonMFragmentShareCallbackListener implements ShareUtil.CallbackListener {
    final CommonMFragment fragment;

    CommonMFragmentShareCallbackListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        // The failure text is only logged; the page receives an empty channel.
        if (Log.E) {
            Log.e(this.fragment.TAG, "Shared failed:" + error);
        }
        try {
            if (this.fragment.mJdWebView.getWebView() != null) {
                this.fragment.mJdWebView.getWebView().loadUrl(new StringBuilder().append("javascript:jdappShareRes(").append("{\"shareChannel\": \"\", \"shareResult\":\"1\"}").append(");").toString());
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancel() {
        try {
            if (this.fragment.mJdWebView.getWebView() != null) {
                // Cancellation sends an empty channel with result 2.
                this.fragment.mJdWebView.getWebView().loadUrl(new StringBuilder().append("javascript:jdappShareRes(").append("{'shareChannel': '', 'shareResult':'2'}").append(");").toString());
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete(Object channel) {
        // The channel's toString is inserted as is; for example, a channel Wxfriends yields
        // {"shareChannel": "Wxfriends", "shareResult":"0"}.
        String params = new StringBuilder().append("{\"shareChannel\": \"").append(channel.toString()).append("\", \"shareResult\":\"0\"}").toString();
        try {
            if (this.fragment.mJdWebView.getWebView() != null) {
                this.fragment.mJdWebView.getWebView().loadUrl("javascript:jdappShareRes(" + params + ");");
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
