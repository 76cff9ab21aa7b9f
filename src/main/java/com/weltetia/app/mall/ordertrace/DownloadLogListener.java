/*
 * Logs the details of each download request raised by the order-trace web view; it only writes
 * them to the debug log and never fetches, saves or opens anything itself.
 */
package com.weltetia.app.mall.ordertrace;

import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.sdk.DownloadListener;

final class DownloadLogListener implements DownloadListener {

    private final OrderTracePage page;

    DownloadLogListener(final OrderTracePage _page){
        page = _page;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
        // All five values are logged under the "Temp" tag, and only while Log.D is set.
        if (Log.D) {
            Log.d("Temp", "onDownloadStart() url -->> " + url);
            Log.d("Temp", "onDownloadStart() userAgent -->> " + userAgent);
            Log.d("Temp", "onDownloadStart() contentDisposition -->> "
                    + contentDisposition);
            Log.d("Temp", "onDownloadStart() mimetype -->> " + mimetype);
            Log.d("Temp", "onDownloadStart() contentLength -->> "
                    + contentLength);
        }
    }

}
