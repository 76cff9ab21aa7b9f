/*
 * Shows the discuss error alert as a long toast, using the activity held by
 * ImageUrlRequestListener; the runnable is posted from that listener's onError.
 */
package com.weltetia.app.mall.personel;

import android.widget.Toast;

import com.weltetia.app.mall.R;

class RequestErrorToastRunnable implements Runnable {
    final ImageUrlRequestListener listener;

    RequestErrorToastRunnable(ImageUrlRequestListener imageUrlRequestListener) {
        this.listener = imageUrlRequestListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast.makeText(this.listener.context, R.string.discuss_error_alert, Toast.LENGTH_LONG).show();
    }
}
