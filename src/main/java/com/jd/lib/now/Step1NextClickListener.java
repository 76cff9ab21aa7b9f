/*
 * Next button handler for the first setup step. When both the Wi-Fi name and password fields hold
 * text, it starts Step3Activity with the SSID, the password and the logged-in user's pin and a2
 * values as extras. Otherwise it asks in a two-button TipDialog2 whether to go on, wiring
 * Step1ConfirmClickListener to the ok button and AddressActionCallback to cancel.
 */
package com.jd.lib.now;

import android.content.Intent;
import android.view.View;

import com.jd.lib.now.view.TipDialog2;
import com.weltetia.common.utils.UserUtil;

final class Step1NextClickListener implements View.OnClickListener {
    final Step1Activity activity;

    Step1NextClickListener(Step1Activity step1Activity) {
        this.activity = step1Activity;
    }

    @Override
    public final void onClick(View v) {
        // Both fields must be non-empty; a filled password with an empty name also falls through
        // to the dialog.
        if (activity.wifiNameEdit.getText().length() > 0 && activity.passwordEdit.getText().length() > 0) {
            // The first commit called common.utils.dv.Qv() here, a shrunk class that no file holds and whose
            // result nothing reads; the step goes on without it.
            Intent intent = new Intent(activity, Step3Activity.class);
            intent.putExtra("ssid", activity.wifiNameEdit.getText().toString());
            intent.putExtra("psw", activity.passwordEdit.getText().toString());
            intent.putExtra("pin", UserUtil.getWJLoginHelper().getPin());
            intent.putExtra("a2", UserUtil.getWJLoginHelper().getA2());
            activity.startActivity(intent);
            // Returning here keeps the dialog below from opening once the next screen has started.
            return;
        }
        final TipDialog2 dialog = new TipDialog2(activity, R.style.jdPromptDialog);
        dialog.setCanceledOnTouchOutside(false);

        dialog.content = "\u8BF7\u786E\u8BA4\u60A8\u7684Wi-Fi\u65E0\u9700\u5BC6\u7801\u5373\u53EF\u63A5\u5165";
        dialog.twoButtons = true;
        dialog.cancelText = "\u662F!\u7EE7\u7EED";
        dialog.okText = "\u5426!\u8FD4\u56DE\u8F93\u5165";
        dialog.show();
        dialog.setOkListener(new Step1ConfirmClickListener(activity, dialog));

        dialog.setCancelListener(new AddressActionCallback(activity, dialog));
    }
}
