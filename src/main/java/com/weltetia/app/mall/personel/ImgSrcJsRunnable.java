/*
 * Calls the page's JavaScript function imgSrc with an image id and address by loading a
 * javascript: URL into the WebView; e.g. id "p1" and "a.jpg" give javascript:imgSrc('p1',
 * 'a.jpg');.
 */
package com.weltetia.app.mall.personel;

import com.tencent.smtt.sdk.WebView;

final class ImgSrcJsRunnable implements Runnable {
    final String imageId;
    final String imageSrc;
    final WebView webView;

    ImgSrcJsRunnable(WebView webView, String imageId, String imageSrc) {
        this.webView = webView;
        this.imageId = imageId;
        this.imageSrc = imageSrc;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.webView.loadUrl("javascript:imgSrc('" + this.imageId + "', '" + this.imageSrc + "');");
    }
}
