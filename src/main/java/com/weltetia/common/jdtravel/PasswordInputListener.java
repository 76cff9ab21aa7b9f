/*
 * Completion handler for the pay-password input. It closes the password dialog, shows a
 * JDDialogFactory dialog stored as activity.currentDialog, and hands the MD5 hash of the entered
 * password to activity.checkPayPassword.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.NetUtils;

final class PasswordInputListener
  implements PasswordInputView.PasswordCompleteListener
{
  final FlightDetailActivity activity;

  PasswordInputListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  @Override
  public final void onComplete(String paramString)
  {
    // Dismissed first so the new dialog replaces it on screen.
    this.activity.payPasswordDialog.dismiss();
    this.activity.currentDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(this.activity, "");
    this.activity.currentDialog.show();
    // The check runs only with a network connection and non-empty input. Only the hash, never the
    // plain text, is passed on.
    if ((NetUtils.isNetworkAvailable()) && (!TextUtils.isEmpty(paramString)))
      this.activity.checkPayPassword(Md5Encrypt.md5(paramString));
  }
}
