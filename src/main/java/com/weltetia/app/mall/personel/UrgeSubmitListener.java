/*
 * Handles the reply to submitting an urge request from MyOrderUrgeActivity. A failed request posts
 * an error dialog. A reply posts either a success dialog, whose button is handled by
 * UrgeSuccessClickListener, or a dialog carrying the server message, each after an event report.
 * Both paths call setSubmitDelayed(true) directly, outside the posted work.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class UrgeSubmitListener implements HttpGroup.OnCommonListener {
    final MyOrderUrgeActivity activity;

    UrgeSubmitListener(MyOrderUrgeActivity myOrderUrgeActivity) {
        this.activity = myOrderUrgeActivity;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.post(() -> UrgeOrderUtils.showOkDialog(this.activity, this.activity.getString(R.string.order_urge_submit_error)));
        // This runs right after posting, so it can happen before the error dialog appears.
        this.activity.setSubmitDelayed(true);
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        // submitResult defaults to false when absent, so a reply without it shows the failure
        // dialog.
        boolean submitted = json.optBoolean("submitResult", false);
        String message = json.optString("message");
        // The reply comes on the request's thread; the dialogs are made on the screen's.
        this.activity.post(() -> {
            if (submitted) {
                JDMtaUtils.onClickWithPageId(this.activity, "OrderPress_ConfirmButtonSuccess", getClass().getName(), "OrderCenter_PressOrder");
                // The reply's message becomes the dialog body under a fixed title.
                JDDialog dialog = UrgeOrderUtils.createOneButtonDialog(this.activity, "提交成功", message);
                dialog.setOnLeftButtonClickListener(new UrgeSuccessClickListener(this, dialog));
                dialog.show();
            } else {
                JDMtaUtils.onClickWithPageId(this.activity, "OrderPress_ConfirmButtonFail", getClass().getName(), "OrderCenter_PressOrder");
                UrgeOrderUtils.showOkDialog(this.activity, message);
            }
        });
        // As in onError, this call does not wait for the posted dialog to be shown.
        this.activity.setSubmitDelayed(true);
    }
}
