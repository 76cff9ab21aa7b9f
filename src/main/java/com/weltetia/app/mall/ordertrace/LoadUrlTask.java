/*
 * Runnable posted by LoadUrlCallback that, when run, loads the stored URL into the web view
 * reached through the callback's page.
 */
package com.weltetia.app.mall.ordertrace;

final class LoadUrlTask implements Runnable {

    private final LoadUrlCallback listener;

    private final String url;

    LoadUrlTask(final LoadUrlCallback _listener, final String _url){
        listener = _listener;
        url = _url;
    }

    @Override
    public final void run() {
        listener.page.webView.loadUrl(url);
    }

}
