/*
 * Runnable with an empty body, posted by ImageUrlRequestListener when a request starts, so nothing
 * visible happens then.
 */
package com.weltetia.app.mall.personel;

class EmptyRunnable implements Runnable {
    final ImageUrlRequestListener listener;

    EmptyRunnable(ImageUrlRequestListener imageUrlRequestListener) {
        this.listener = imageUrlRequestListener;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
