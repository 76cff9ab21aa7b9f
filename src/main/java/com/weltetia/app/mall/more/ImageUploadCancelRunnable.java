/*
 * Reports a cancelled upload as onUploadFailed for the held image; in FeedbackImageUploadListener
 * this clears the queue and cancels the submission.
 */
package com.weltetia.app.mall.more;

import com.weltetia.corelib.utils.Log;

class ImageUploadCancelRunnable implements Runnable {

    final ImageUploadCancelListener cancelListener;

    ImageUploadCancelRunnable(ImageUploadCancelListener cancelListener) {

        this.cancelListener = cancelListener;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d(FeedbackActivity.TAG, "onCancal");
        }
        cancelListener.uploadListener.onUploadFailed(this.cancelListener.image);
    }
}
