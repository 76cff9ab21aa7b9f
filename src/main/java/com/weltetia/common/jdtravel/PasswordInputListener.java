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

  PasswordInputListener(FlightDetailActivity paramFlightDetailActivity)
  {
    this.activity = paramFlightDetailActivity;
  }

  @Override
  public final void onComplete(String paramString)
  {
    this.activity.passwordDialog.dismiss();
    this.activity.dialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(this.activity, "");
    this.activity.dialog.show();
    if ((NetUtils.isNetworkAvailable()) && (!TextUtils.isEmpty(paramString)))
      FlightDetailActivity.access$11600(this.activity, Md5Encrypt.md5(paramString));
  }
}
