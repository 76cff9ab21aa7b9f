/*
 * Finishes the feedback flow once the image uploads settle. onUploaded sends the selected type,
 * the trimmed contentEdit and phone text and the uploaded image list. onDone, reached when an
 * image runs out of retries, re-enables the inputs and shows the failure dialog. onCancel shows a
 * toast and re-enables the inputs, and every path clears uploading.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.more.image.PicInfo;
import com.weltetia.app.mall.more.image.UploadCallback;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

class FeedbackUploadCallback implements UploadCallback {

    final FeedbackActivity feedbackActivity;

    FeedbackUploadCallback(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onUploaded(ArrayList<PicInfo> uploadedImages) {
        String type = feedbackActivity.horizontalAdapter.getSelectedItem();
        String contact = feedbackActivity.contentEdit.getText().toString().trim();
        String phone = feedbackActivity.phoneEdit.getText().toString().trim();
        feedbackActivity.sendFeedback(type, contact, phone, uploadedImages);
        feedbackActivity.uploading = false;
    }

    @Override
    public void onDone() {
        feedbackActivity.uploading = false;
        feedbackActivity.setInputsEnabled(true);
        feedbackActivity.showSendFailedDialog();
    }

    @Override
    public void onCancel() {
        ToastUtils.shortToast("提交取消");
        feedbackActivity.uploading = false;
        feedbackActivity.setInputsEnabled(true);
    }
}
