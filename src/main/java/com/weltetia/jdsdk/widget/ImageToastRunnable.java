/*
 * Shows a message with an image chosen by a byte type on the shared ToastUtils.centerToast. It
 * reuses whichever toast was created first, possibly by another runnable, and sets image, text and
 * duration before show. A null context skips everything.
 */
package com.weltetia.jdsdk.widget;

import android.content.Context;

final class ImageToastRunnable implements Runnable {
    final Context context;
    final byte imageType;
    final String message;
    final int duration;

    ImageToastRunnable(Context context1, byte imageType1, String message1,
            int duration1) {
        context = context1;
        imageType = imageType1;
        message = message1;
        duration = duration1;
    }

    @Override
    public void run() {
        if (context != null) {
            if (ToastUtils.centerToast == null) {
                ToastUtils.centerToast = new JDToast(
                        context.getApplicationContext(), (byte) 1);
            }

            ToastUtils.centerToast.setImage(imageType);
            ToastUtils.centerToast.setText(message);
            ToastUtils.centerToast.setDuration(duration);
            ToastUtils.centerToast.show();
        }
    }
}
