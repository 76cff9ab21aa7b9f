/*
 * Applies a password check result on the activity thread. The input is always cleared, and a
 * success dismisses a showing dialog. A failure shows the dialog again with the message in red,
 * starts a count on the cancel button, marks the field wrong and opens the keyboard 200 ms later.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import com.weltetia.app.mall.R;

class ShowWrongPasswordRunnable implements Runnable {
    final PasswordSubmitDialog.DialogResultHandler callback;
    final boolean success;
    final String message;

    ShowWrongPasswordRunnable(PasswordSubmitDialog.DialogResultHandler handler, boolean flag, String s) {
        callback = handler;
        success = flag;
        message = s;
    }

    public void run() {
        callback.passwordDialog.dialog.setEditText("");
        if (success) {
            //如果成功就关闭
            if (callback.passwordDialog.dialog.isShowing()) {
                callback.passwordDialog.dialog.dismiss();
            }
        } else if (!success) {
            //显示密码输入框
            callback.passwordDialog.dialog.show();
            callback.passwordDialog.dialog.setMessage(message);
            //设置提示信息字体颜色
            callback.passwordDialog.dialog.setMessageColor(callback.passwordDialog.activity.getResources().getColor(R.color.c_FF1111));
            // For example, interruptTime 5 gives a count of 6, while zero or a negative value
            // gives 0.
            if (callback.passwordDialog.interruptTime > 0) {
                callback.passwordDialog.dialog.startTimeCount(callback.passwordDialog.interruptTime + 1, callback.passwordDialog.dialog.negButton);
            } else {
                callback.passwordDialog.dialog.startTimeCount(0, callback.passwordDialog.dialog.negButton);
            }
            try {
                callback.passwordDialog.dialog.setEditTextWrong();
            } catch (Exception e) {
            }
            // Posted rather than run here, so the keyboard request comes 200 ms after the dialog
            // is shown again.
            callback.passwordDialog.activity.post(new ShowKeyboardRunnable(this), 200);
        }
    }
}
