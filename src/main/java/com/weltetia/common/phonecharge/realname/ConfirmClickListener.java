/*
 * Opens the real-name link in a web page when both a check box and a non-empty URL are present,
 * marks the auth page as opened and unchecks the box. Otherwise it shows the link error toast and
 * closes the dialog.
 */
package com.weltetia.common.phonecharge.realname;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ConfirmClickListener
  implements View.OnClickListener
{
  final CheckBox checkBox;
  final String url;
  final Dialog dialog;
  final BaseActivity activity;

  ConfirmClickListener(CheckBox checkBox, String url, Dialog dialog, BaseActivity activity)
  {
    this.checkBox = checkBox;
    this.url = url;
    this.dialog = dialog;
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if ((this.checkBox != null) && (!TextUtils.isEmpty(this.url)))
    {
      RealNameDialogHelper.authPageOpened = true;
      Bundle bundle = new Bundle();
      // The URL travels to startWebActivity in the bundle under the key "to".
      bundle.putString("to", this.url);
      DeepLinkCommonHelper.startWebActivity(this.activity, bundle, true);
      this.dialog.dismiss();
      this.checkBox.setChecked(false);
      return;
    }
    // On this path the check box keeps its current state.
    ToastUtils.shortToast(RealNameDialogHelper.linkErrorMessage);
    this.dialog.dismiss();
  }
}
