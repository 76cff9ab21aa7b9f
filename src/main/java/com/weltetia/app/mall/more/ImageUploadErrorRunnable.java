/*
 * Turns a network error for an image into onRemoved, the same path a rejected upload takes, so it
 * counts as one failed attempt toward the retry limit.
 */
package com.weltetia.app.mall.more;

class ImageUploadErrorRunnable implements Runnable {

    final ImageUploadHttpListener httpListener;

    ImageUploadErrorRunnable(ImageUploadHttpListener httpListener) {

        this.httpListener = httpListener;
    }

    @Override
    public void run() {
        if (this.httpListener.uploadListener != null) {
            this.httpListener.uploadListener.onRemoved(this.httpListener.image);
        }
    }
}
