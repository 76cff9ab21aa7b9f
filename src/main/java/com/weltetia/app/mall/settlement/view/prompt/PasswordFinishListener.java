/*
 * Completion handler for the single-field password view. Once a non-empty password is entered and
 * a submit listener exists, it submits the MD5 hash with the result callback and dismisses the
 * dialog at once, and DialogResultHandler shows the dialog again if the result is a failure. Empty
 * input or a null listener does nothing, not even dismiss.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.text.TextUtils;

import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.Md5Encrypt;

class PasswordFinishListener implements PasswordInputView.PasswordCompleteListener {
    final PasswordSubmitDialog passwordDialog;

    PasswordFinishListener(PasswordSubmitDialog submitDialog) {
        passwordDialog = submitDialog;
    }

    public void onComplete(String s) {
        if (!TextUtils.isEmpty(s) && passwordDialog.submitListener != null) {
            String s1 = Md5Encrypt.md5(s);
            passwordDialog.submitListener.onPasswordSubmit(passwordDialog.dialog, s1, passwordDialog.resultCallback);
            if (passwordDialog.dialog != null && passwordDialog.dialog.isShowing()) {
                passwordDialog.dialog.dismiss();
            }
            if (Log.D) {
                Log.d("\u652F\u4ED8\u5BC6\u7801", "onFinish()");
            }
        }
    }
}
