/*
 * Receives progress callbacks from a hybrid plugin update and logs each one under the same tag,
 * prefixed with "-->>". Only an error and a multi-click also show a short toast. Both toasts go
 * through the application context of the Context given at construction.
 */
package com.weltetia.common.hybrid.utils;

import android.content.Context;

import com.weltetia.common.hybrid.api.HybridStatusListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ActivityStatusListener implements HybridStatusListener {

    /**
     * Kept only so the error and multi-click callbacks can reach the application context for their
     * toasts.
     */
    final Context context;

    ActivityStatusListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onStart() {
        Log.d("HybridStatusListener", "-->> onStart");
    }

    @Override
    public final void onSuccess() {
        Log.d("HybridStatusListener", "-->> onSuccess");
    }

    @Override
    public final void onError() {
        Log.d("HybridStatusListener", "-->> onError");
        // Among the download outcomes, only an error is shown to the user; success, timeout and
        // the copy, download and unzip steps are logged only.
        ToastUtils.shortToast(context.getApplicationContext(), "\u63d2\u4ef6\u4e0b\u8f7d\u5931\u8d25");
    }

    @Override
    public final void onStartCopy() {
        Log.d("HybridStatusListener", "-->> onStartCopy");
    }

    @Override
    public final void onEndCopy() {
        Log.d("HybridStatusListener", "-->> onEndCopy");
    }

    @Override
    public final void onStartDownload() {
        Log.d("HybridStatusListener", "-->> onStartDownload");
    }

    @Override
    public final void onEndDownload() {
        Log.d("HybridStatusListener", "-->> onEndDownload");
    }

    @Override
    public final void onStartUnzip() {
        Log.d("HybridStatusListener", "-->> onStartUnzip");
    }

    @Override
    public final void onEndUnzip() {
        Log.d("HybridStatusListener", "-->> onEndUnzip");
    }

    @Override
    public final void onMultiClick() {
        Log.d("HybridStatusListener", "-->> onMultiClick");
        // The second callback that shows a toast. Like the error toast, it uses the application
        // context rather than the stored context itself.
        ToastUtils.shortToast(context.getApplicationContext(), "\u5f3a\u5236\u66f4\u65b0\u4e2d");
    }

    @Override
    public final void onDownloadTimeOut() {
        Log.d("HybridStatusListener", "-->> onDownloadTimeOut");
    }
}
