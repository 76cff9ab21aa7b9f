/*
 * Runnable that calls loadWebView on the fragment it reaches through its callback.
 * GenTokenCallback.onComplete posts it.
 */
package com.weltetia.app.mall.web;

class LoadWebViewTask implements Runnable
{
    final GenTokenCallback callback;

    LoadWebViewTask(GenTokenCallback genTokenCallback)
    {
        callback = genTokenCallback;
    }

    @Override
    public void run() {
        callback.fragment.loadWebView();
    }
}
