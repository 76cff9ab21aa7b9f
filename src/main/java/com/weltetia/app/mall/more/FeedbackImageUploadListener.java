/*
 * Drives a sequential image upload: pendingImages is a queue whose head is the image in flight,
 * and uploadedImages collects one PicInfo per success. Each result starts the next upload through
 * feedbackActivity.uploadImage with this same listener. The activity's uploadIndex serves as the
 * retry counter for the current head and is reset whenever a new head starts.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.more.image.PicActionListener;
import com.weltetia.app.mall.more.image.PicInfo;
import com.weltetia.app.mall.more.image.PicItem;
import com.weltetia.app.mall.more.image.UploadCallback;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.LinkedList;

class FeedbackImageUploadListener implements PicActionListener {

    final FeedbackActivity feedbackActivity;

    final ArrayList uploadedImages;
    final LinkedList pendingImages;
    final UploadCallback uploadCallback;

    FeedbackImageUploadListener(FeedbackActivity feedbackActivity, ArrayList uploadedImages, LinkedList pendingImages, UploadCallback uploadCallback) {

        this.feedbackActivity = feedbackActivity;
        this.uploadedImages = uploadedImages;
        this.pendingImages = pendingImages;
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onUploadSuccess(PicItem file, PicInfo info) {
        if (Log.D) {
            Log.d(FeedbackActivity.TAG, info.mUrl);
        }

        // Right after the add the list is non-empty, so the head is removed; the head must be the
        // image that was just uploaded.
        this.uploadedImages.add(info);

        if (this.uploadedImages.size() > 0) {
            this.pendingImages.removeFirst();
        }

        if (this.pendingImages.size() > 0) {
            // Example with three queued images: each success drops one head and starts the next
            // upload, and the third success empties the queue and reaches onUploaded with three
            // PicInfo entries.
            this.feedbackActivity.uploadImage((PicItem) this.pendingImages.getFirst(), this);
            this.feedbackActivity.uploadIndex = 0;
        } else {
            if (Log.D) {
                Log.d(FeedbackActivity.TAG, "upload image completed !");
            }

            if (this.uploadCallback != null) {
                this.uploadCallback.onUploaded(this.uploadedImages);
            }
        }
    }

    @Override
    public void onRemoved(PicItem file) {
        if (Log.D) {
            Log.d(FeedbackActivity.TAG, "upload faild");
        }
        // The same head is retried while uploadIndex is 0 or 1, so each image gets three attempts:
        // failure one retries with index 1, failure two retries with index 2, and failure three
        // falls to the else branch.
        if (this.feedbackActivity.uploadIndex < 2) {
            if (this.pendingImages.size() > 0) {
                this.feedbackActivity.uploadImage((PicItem) this.pendingImages.getFirst(), this);
                this.feedbackActivity.uploadIndex += 1;
                if (Log.D) {
                    Log.d(FeedbackActivity.TAG, "retry:" + this.feedbackActivity.uploadIndex);
                }
            }
        } else {

            // The head is dropped only if something has already uploaded. If the first image uses
            // up its attempts, nothing is dropped and the flow goes straight to onDone.
            if (this.uploadedImages.size() > 0 && this.pendingImages.size() > 0) {
                this.pendingImages.removeFirst();
            }
            this.feedbackActivity.uploadIndex = 0;

            if (this.uploadedImages.size() > 0 && this.pendingImages.size() > 0) {
                this.feedbackActivity.uploadImage((PicItem) this.pendingImages.getFirst(), this);
                this.feedbackActivity.uploadIndex = 0;
            } else {
                if (Log.D) {
                    Log.d(FeedbackActivity.TAG, "upload image completed but faild !");
                }
                if (this.uploadCallback != null) {
                    this.uploadCallback.onDone();
                }
            }
        }
    }

    @Override
    public void onUploadFailed(PicItem file) {
        // Empties the queue before reporting the cancel.
        this.pendingImages.clear();
        if (this.uploadCallback != null) {
            this.uploadCallback.onCancel();
        }
    }
}
