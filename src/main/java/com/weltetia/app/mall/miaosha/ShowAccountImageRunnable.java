/*
 * Posted when a list response has a non-empty accountImg; it passes that image URL to the
 * fragment's showFloatImage.
 */
package com.weltetia.app.mall.miaosha;

final class ShowAccountImageRunnable implements Runnable {
    final String imageUrl;
    final MiaoShaListResponseListener listener;

    ShowAccountImageRunnable(MiaoShaListResponseListener miaoShaListResponseListener, String str) {
        this.listener = miaoShaListResponseListener;
        this.imageUrl = str;
    }

    @Override
    public final void run() {
        this.listener.fragment.showFloatImage(this.imageUrl);
    }
}
