/*
 * Checks the correction form on CorrectionActivity, reading its views and its intent directly, and
 * queues one "photoBuyCorrection" request on that activity's pool. The reply goes to a
 * CorrectionResultListener built with this listener.
 */
package com.weltetia.app.mall.search;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 纠错表单的提交：sends the chosen category's type, the description, price and contact with the
 * picture search's imgPath and resultList. A form without category or description is not sent.
 */
final class SubmitFeedbackListener implements View.OnClickListener {
    final CorrectionActivity activity;

    SubmitFeedbackListener(CorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The chosen category's index is kept as the tag of chosenTypeText and must be an Integer,
        // since it is cast below to index categoryTypes.
        Object index = activity.chosenTypeText.getTag();
        if (index == null) {
            activity.chosenTypeText.setError(activity.getString(R.string.camera_correction_tag_categroy));
            return;
        }
        String content = activity.feedbackContent.getText().toString().trim();
        // The text is trimmed first, so text made only of spaces counts as empty and gets the
        // error.
        if (TextUtils.isEmpty(content)) {
            activity.feedbackContent.setError(activity.getString(R.string.camera_correction_error_des));
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("photoBuyCorrection");
        httpSetting.putJsonParam("type", CameraPurchaseActivity.categoryTypes[(Integer) index]);
        httpSetting.putJsonParam("content", content);
        // Price and contact are not checked: they go trimmed, possibly empty.
        httpSetting.putJsonParam("price", activity.feedbackPrice.getText().toString().trim());
        httpSetting.putJsonParam("contact", activity.feedbackContactContent.getText().toString().trim());
        // Both come from the extras of the intent that opened the correction page.
        httpSetting.putJsonParam("imgPath", activity.getIntent().getStringExtra("imgPath"));
        httpSetting.putJsonParam("resultList", activity.getIntent().getStringExtra("resultList"));
        httpSetting.setEffect(1);
        httpSetting.setListener(new CorrectionResultListener(this));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
