/*
 * Reports the chosen share channel to ShareUtil's click callback. It adds a "QRCode_" prefix when
 * the listener was in QR-code mode, so channel X becomes "QRCode_X".
 */
package com.weltetia.common.utils;

final class ShareCallbackRunnable implements Runnable {
    final ShareChannelClickListener channelListener;

    ShareCallbackRunnable(ShareChannelClickListener channellistener) {
        this.channelListener = channellistener;
    }

    public final void run() {
        // mSelectedChannel is read when this runs, not when it was posted.
        ShareUtil.mClickCallbackListener.onClick(new StringBuilder().append(this.channelListener.isQrCode ? "QRCode_" : "").append(ShareUtil.mSelectedChannel).toString());
    }
}
