/*
 * When the payment password is fully entered, this closes the password dialog and shows a new
 * dialog stored in the activity's dialog field. If the network is available and the input is
 * non-empty, it passes the MD5 hash of the password to checkPayPassword.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.NetUtils;

final class PasswordInputListener2 implements PasswordInputView.PasswordCompleteListener {
    final IntFlightDetailActivity activity;

    PasswordInputListener2(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void onComplete(String content) {
        this.activity.payPwdDialog.dismiss();
        this.activity.dialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(this.activity, "");
        this.activity.dialog.show();
        // When either condition fails, no password check is requested here.
        if (NetUtils.isNetworkAvailable() && !TextUtils.isEmpty(content)) {
            String passwordMd5 = Md5Encrypt.md5(content);
            this.activity.checkPayPassword(passwordMd5);
        }
    }
}
