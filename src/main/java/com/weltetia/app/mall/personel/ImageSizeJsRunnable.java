/*
 * Calls the page's JavaScript function imageSrc with an image address and pixel size by loading a
 * javascript: URL into the WebView. For example, "a.jpg", 300, 200 gives javascript:imageSrc(
 * 'a.jpg',300,200);. The address is placed inside single quotes as given.
 */
package com.weltetia.app.mall.personel;

import com.tencent.smtt.sdk.WebView;

final class ImageSizeJsRunnable implements Runnable {
    final int width;
    final int height;
    final String imageSrc;
    final WebView webView;

    ImageSizeJsRunnable(WebView webView, String imageSrc, int width, int height) {
        this.webView = webView;
        this.imageSrc = imageSrc;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.webView.loadUrl("javascript:imageSrc( '" + this.imageSrc + "'," + this.width + "," + this.height + ");");
    }
}
