/*
 * Click handler for a TipDialog2 button on Step1Activity: it closes the dialog first, then opens
 * Step3Activity with the typed SSID, an empty password, and the login pin and a2 as extras.
 */
package com.jd.lib.now;

import android.content.Intent;
import android.view.View;

import com.jd.lib.now.view.TipDialog2;
import com.weltetia.common.utils.UserUtil;

/**
 * "是!继续"：Wi-Fi 无需密码，不带密码进入第三步（光波入网）
 */
final class AddressActionCallback implements View.OnClickListener {
    final Step1Activity activity;
    final TipDialog2 dialog;

    AddressActionCallback(Step1Activity activity, TipDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, Step3Activity.class);
        // Step3Activity reads "ssid", "psw", "pin" and "a2" by these exact keys in onCreate, so
        // renaming one here breaks it there.
        intent.putExtra("ssid", activity.wifiNameEdit.getText().toString());
        intent.putExtra("psw", "");
        intent.putExtra("pin", UserUtil.getWJLoginHelper().getPin());
        intent.putExtra("a2", UserUtil.getWJLoginHelper().getA2());
        activity.startActivity(intent);
    }
}
