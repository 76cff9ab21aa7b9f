/*
 * Handles clicks on both order-trace tabs, swapping the visible container and the selected button.
 * The map page is fetched lazily: the first map click shows the progress bar, attaches the
 * download logger and asks CommonBase to resolve the "ordermap" URL, which LoadUrlCallback later
 * loads.
 */
package com.weltetia.app.mall.ordertrace;

import android.view.View;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.utils.URLParamMap;

final class TabSwitchListener implements android.view.View.OnClickListener {

    private final OrderTracePage page;

    TabSwitchListener(final OrderTracePage _page){
        page = _page;
    }

    @Override
    public final void onClick(View _v) {

        // Compared by reference; any view other than mapButton, traceButton included, selects the
        // trace tab.
        if (_v == page.mapButton) {
            page.scrollContainer.setVisibility(View.GONE);
            page.webViewContainer.setVisibility(View.VISIBLE);
            page.traceButton.setSelected(false);
            page.mapButton.setSelected(true);
            if (!page.mapLoaded) {
                // The flag is set before the request is sent, so a second map click, even while
                // the first request is pending or after it fails, only toggles visibility.
                page.mapLoaded = true;
                page.progressBar.setVisibility(View.VISIBLE);
                DownloadLogListener logListener = new DownloadLogListener(page);
                page.webView.setDownloadListener(logListener);
                URLParamMap urlParamMap = new URLParamMap();
                urlParamMap.put("ukey", page.ukey);
                urlParamMap.put("orderId", page.orderId);
                CommonBase.queryBrowserUrl("ordermap", urlParamMap, new LoadUrlCallback(page));
            }
        } else {
            page.scrollContainer.setVisibility(View.VISIBLE);
            page.webViewContainer.setVisibility(View.GONE);
            page.traceButton.setSelected(true);
            page.mapButton.setSelected(false);
        }

    }

}
