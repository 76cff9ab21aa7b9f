/*
 * Receives the HTTP result of one image upload and hands the follow-up work to
 * feedbackActivity.post. A completed response goes to ImageUploadResultRunnable with its JSON
 * body, and an error goes to ImageUploadErrorRunnable. Both runnables read uploadListener and
 * image from this object, so each upload request needs its own instance. Start and progress events
 * are ignored.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.more.image.PicActionListener;
import com.weltetia.app.mall.more.image.PicItem;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ImageUploadHttpListener implements HttpGroup.OnAllListener {

    final FeedbackActivity feedbackActivity;
    final PicActionListener uploadListener;
    final PicItem image;

    ImageUploadHttpListener(FeedbackActivity feedbackActivity, PicActionListener uploadListener, PicItem file) {

        this.feedbackActivity = feedbackActivity;
        this.uploadListener = uploadListener;
        this.image = file;
    }

    @Override
    public void onEnd(HttpResponse response) {
        final JSONObjectProxy json = response.getJSONObject();
        this.feedbackActivity.post(new ImageUploadResultRunnable(this, json));
    }

    @Override
    public void onError(HttpError error) {
        this.feedbackActivity.post(new ImageUploadErrorRunnable(this));
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onStart() {

    }
}
