/*
 * Confirm-button handler for the two-button password dialog: it ignores taps while a flag is set,
 * reads the typed text, shows progress, disables the confirm button and submits the MD5 hash of
 * the text.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.utils.Md5Encrypt;

/**
 * 确定按钮设置监听，3秒内的重复点击不处理
 */
class ConfirmClickListener implements View.OnClickListener {
    final PasswordSubmitDialog passwordDialog;
    /**
     * Set by an accepted tap and cleared by ResetFlagRunnable 3000 ms later; taps at 0 s and 1 s
     * give one submit, and a tap at 3.5 s submits again.
     */
    boolean clicked;

    ConfirmClickListener(PasswordSubmitDialog submitDialog) {
        passwordDialog = submitDialog;
    }

    public void onClick(View view) {
        try {
            if (!clicked) { //首次点击
                clicked = true;
                //3s后自动重置为首次点击
                passwordDialog.activity.post(new ResetFlagRunnable(this), 3000);
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            clicked = false;
        }
        if (passwordDialog.dialog != null) {
            String s = "";
            if (passwordDialog.dialog.editText != null) {
                Editable editable = passwordDialog.dialog.editText.getText();
                if (editable != null) {
                    s = editable.toString();
                }
            }
            passwordDialog.dialog.showProgressBar();
            setEnabled(false);
            if (!TextUtils.isEmpty(s) && passwordDialog.submitListener != null) {
                String s1 = Md5Encrypt.md5(s);
                passwordDialog.submitListener.onPasswordSubmit(passwordDialog.dialog, s1, passwordDialog.resultCallback);
            }
        }
    }

    private void setEnabled(boolean flag) {
        try {
            passwordDialog.dialog.posButton.setEnabled(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
