/*
 * Builds the real-name prompt dialog. Its message and button labels come from
 * QBChargeActivity.czInfo when those fields are non-empty and from built-in defaults otherwise,
 * and its buttons are wired to CancelClickListener and ConfirmClickListener. formatCapacity is a
 * separate helper that turns megabytes into a short size label.
 */
package com.weltetia.common.phonecharge.realname;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.phonecharge.game.QBChargeActivity;

public class RealNameDialogHelper
{
  public static String linkErrorMessage = "下发链接有问题，请与客服联系";
  /**
   * Set true only by a confirm with a check box and a valid URL, and reset by cancel and by each
   * new dialog.
   */
  public static boolean authPageOpened = false;

  /**
   * For example, 1536 gives one whole gigabyte plus a half, so "1.5G". 2048 gives "2G", 1000 gives
   * "1000M", and zero divides evenly, giving "0G".
   */
  public static String formatCapacity(int sizeInMb)
  {
    String result;
    // Multiples of 512 MB are shown in GB, with ".5" for a half gigabyte
    if (sizeInMb % 512 == 0)
    {
      String gigabytes = sizeInMb / 1024 + "";
      result = (sizeInMb % 1024 != 0 ? gigabytes + ".5" : gigabytes) + "G";
    }
    else
    {
      result = sizeInMb + "M";
    }
    return result;
  }

  public static void showRealNameDialog(BaseActivity activity, String url, CheckBox checkBox)
  {
    authPageOpened = false;
    Dialog dialog = new Dialog(activity, R.style.lib_phone_charge_custom_dialog);
    View view = RelativeLayout.inflate(activity, R.layout.lib_phone_charge_dialog, null);
    Button cancelButton = (Button)view.findViewById(R.id.charge_cancel);
    Button confirmButton = (Button)view.findViewById(R.id.charge_confirm);
    TextView alertText = (TextView)view.findViewById(R.id.charge_alart);
    if ((QBChargeActivity.czInfo != null) && (!TextUtils.isEmpty(QBChargeActivity.czInfo.jdRNText)))
      alertText.setText(QBChargeActivity.czInfo.jdRNText);
    else
      alertText.setText("完成实名认证，京豆支付更安全");
    if ((QBChargeActivity.czInfo != null) && (!TextUtils.isEmpty(QBChargeActivity.czInfo.jdRNTemAuthText)))
      cancelButton.setText(QBChargeActivity.czInfo.jdRNTemAuthText);
    else
      cancelButton.setText("暂不认证");
    if ((QBChargeActivity.czInfo != null) && (!TextUtils.isEmpty(QBChargeActivity.czInfo.jdRNTemHrefText)))
      confirmButton.setText(QBChargeActivity.czInfo.jdRNTemHrefText);
    else
      confirmButton.setText("点此认证");
    cancelButton.setOnClickListener(new CancelClickListener(dialog, checkBox));
    confirmButton.setOnClickListener(new ConfirmClickListener(checkBox, url, dialog, activity));
    dialog.setContentView(view);
    // Closing the dialog by touching outside runs neither button listener, so the flag and the
    // check box stay as they were.
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }
}
