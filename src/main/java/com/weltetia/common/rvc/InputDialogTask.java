/*
 * Runnable that builds and shows the typed-code dialog: it inflates a fresh RvcDialog4View into
 * the controller's dialog4View, rebuilds negativeDialog around it, fills in tip, image, hint and
 * input limits, then wires the listeners. The image, cancel, confirm and dismiss listeners all
 * hold this task and reach the controller through it. Every controller call here passes 2, the
 * same value the confirm and image listeners pass, which tags this flow.
 */
package com.weltetia.common.rvc;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.rvc.view.RvcDialog4View;
import com.weltetia.common.rvc.view.RvcLayerHelper;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 输入对话框任务
 */
class InputDialogTask implements Runnable {
    final RvcDialogController helper;
    final BaseActivity activity;
    final String dialogTitle;
    final String message;
    final String leftButtonText;
    final String rightButtonText;
    final String tipText;
    final String imageUrl;
    final String hintText;

    InputDialogTask(RvcDialogController helper, BaseActivity activity,
                    String dialogTitle, String message, String leftButtonText,
                    String rightButtonText, String tipText, String imageUrl, String hintText) {
        this.helper = helper;
        this.activity = activity;
        this.dialogTitle = dialogTitle;
        this.message = message;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.tipText = tipText;
        this.imageUrl = imageUrl;
        this.hintText = hintText;
    }

    @Override
    public void run() {
        JDMtaUtils.onClick(activity, "WireLessSecurity_Input",
                activity.getClass().getName(), helper.request.getEventParam());
        // The view is inflated before the dialog because createJdDialogWithStyle9 embeds it, and
        // the listeners later read it back from dialog4View.
        helper.dialog4View = (RvcDialog4View) activity.getLayoutInflater().inflate(R.layout.jd_rvc_style5, null);
        if (helper.negativeDialog != null) {
            helper.negativeDialog.dismiss();
            helper.negativeDialog = null;
        }
        // Any earlier negativeDialog was just dismissed and cleared, so this branch always creates
        // a new style-9 dialog.
        if (helper.negativeDialog == null) {
            helper.negativeDialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(
                    activity, dialogTitle, message, helper.dialog4View, leftButtonText, rightButtonText);
        }
        helper.negativeDialog.contentLayout.setGravity(Gravity.CENTER);
        // The error text is hidden by default and shown with tipText only when tipText is
        // non-empty; TextUtils.isEmpty treats null as empty.
        helper.dialog4View.errorText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(tipText)) {
            helper.dialog4View.errorText.setVisibility(View.VISIBLE);
            helper.dialog4View.errorText.setText(tipText);
        }
        helper.displayImage(imageUrl, helper.dialog4View.imageView);
        // The box is cleared; the hint is replaced only for a non-empty hintText, otherwise the
        // layout's own hint stays.
        helper.dialog4View.inputEdit.setText("");
        if (!TextUtils.isEmpty(hintText)) {
            helper.dialog4View.inputEdit.setHint(hintText);
        }
        // negButton starts disabled when the dialog opens.
        helper.negativeDialog.negButton.setEnabled(false);
        // Input passes the factory's shared filter and is then capped at 50 characters.
        helper.dialog4View.inputEdit.setFilters(new InputFilter[]{
                JDDialogFactory.filter, new InputFilter.LengthFilter(50)});
        helper.addInputWatcher(helper.dialog4View.inputEdit, 2);
        helper.dialog4View.imageView.setOnClickListener(new InputVerificationCodeListener(this));
        helper.negativeDialog.setOnLeftButtonClickListener(new InputCancelListener(this));
        helper.negativeDialog.setOnRightButtonClickListener(new InputConfirmListener(this));
        helper.negativeDialog.setOnDismissListener(new InputDismissListener(this));
        helper.bindEditorAction(activity, helper.dialog4View.errorText, helper.dialog4View.inputEdit, helper.dialog4View.imageView, 2);
        RvcLayerHelper.showSoftInputDelayed(activity, helper.dialog4View.inputEdit);
        helper.negativeDialog.show();
    }
}
