/*
 * Relays one font download's HTTP callbacks to the listener held on the shared
 * FontDownloadService, tagged with this download's index. Byte counts are turned into a
 * percentage. The listener is checked for null at each callback, so it may be set or cleared
 * between events.
 */
package com.weltetia.app.mall.font;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * 字体下载监听器
 */
final class DownloadProgressListener implements HttpGroup.OnAllAndPauseListener {

    final FontDownloadService service;
    final int index;

    DownloadProgressListener(FontDownloadService service, int index) {
        super();
        this.service = service;
        this.index = index;
    }

    @Override
    public final void onProgress(final int max, final int progress) {

        // Multiplying by 100L does the math in long so large byte counts don't overflow int; e.g.
        // progress 512 of max 2048 gives 25. A max of zero throws ArithmeticException.
        long progressVal = progress * 100L / max;
        if (progressVal > 100) {
            progressVal = 99;
        }

        // 未下载完成前最多显示99
        if (progress >= max) {
            progressVal = 99;
        }
        if (service.listener != null) {
            service.listener.onProgress((int) progressVal, index);
        }
    }

    @Override
    public final void onStart() {
        if (Log.D) {
            Log.d("FontDownloadService", " ----onStart------ ");
        }
    }

    @Override
    public final void onPause() {
        if (Log.D) {
            Log.d("FontDownloadService", " ----onPause------ ");
        }
        if (service.listener != null) {
            service.listener.onPaused(index);
        }
    }

    @Override
    public final void onEnd(final HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("FontDownloadService", " ----onEnd------ ");
        }
        if (service.listener != null) {
            // Completion is signalled only here, because onProgress never reports more than 99.
            service.listener.onFinished(index);
        }

    }

    @Override
    public final void onError(final HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.d("FontDownloadService", " ----onError------ ");
            Log.d("FontDownloadService", "error: " + httpError);
        }
        if (service.listener != null) {
            service.listener.onError(index);
        }
    }
}
