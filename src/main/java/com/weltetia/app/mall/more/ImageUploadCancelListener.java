/*
 * Links a cancelled image upload request back to the upload flow. When HttpGroup reports the
 * cancel, it posts an ImageUploadCancelRunnable for this listener. It holds the image and its
 * PicActionListener for that runnable to read.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.more.image.PicActionListener;
import com.weltetia.app.mall.more.image.PicItem;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

class ImageUploadCancelListener implements HttpGroup.OnCancelListener {

    final FeedbackActivity feedbackActivity;
    final PicActionListener uploadListener;
    final PicItem image;

    ImageUploadCancelListener(FeedbackActivity feedbackActivity, PicActionListener uploadListener, PicItem file) {

        this.feedbackActivity = feedbackActivity;
        this.uploadListener = uploadListener;
        this.image = file;
    }

    @Override
    public void onCancel() {
        this.feedbackActivity.post(new ImageUploadCancelRunnable(this));
    }
}
