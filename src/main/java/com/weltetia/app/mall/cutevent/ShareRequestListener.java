/*
 * Handles the share request response. When code is "0" it toasts the server message, and after
 * every response it sends handler message 15 two seconds later. A network error toasts the
 * share-failed text and schedules the same message.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         分享接口请求listener
 */
final class ShareRequestListener implements HttpGroup.OnAllListener {
    final CuttingActivity activity;

    ShareRequestListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Any "0" code toasts the server message, whatever the subCode.
     */
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            String code = httpResponse.getJSONObject().optString("code");
            String subCode = httpResponse.getJSONObject().optString("subCode");
            String message = httpResponse.getJSONObject().optString("message");
            if (code.equals("0")) {
                switch (subCode) {
                    case "0":
                        ToastUtils.showToast(this.activity, message);
                        break;
                    default:
                        ToastUtils.showToast(this.activity, message);
                }
            }
            // Message 15 is sent for any code, so the follow-up runs even when no toast was shown.
            // An exception thrown before this line is caught below and skips it.
            this.activity.mHandler.sendEmptyMessageDelayed(15, 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onError(HttpGroup.HttpError httpError) {
        ToastUtils.showToastY(R.string.share_failed);
        this.activity.mHandler.sendEmptyMessageDelayed(15, 2000L);
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onStart() {
    }
}
