/*
 * Confirms the typed payment password. It logs a click event tagged with the game type, stores the
 * password on the activity and submits the order when the network is available.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.EditText;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

class ConfirmPasswordClickListener implements View.OnClickListener {
    final QBChargeActivity activity;
    final EditText passwordInput;

    ConfirmPasswordClickListener(QBChargeActivity qBChargeActivity, EditText editText) {
        this.activity = qBChargeActivity;
        this.passwordInput = editText;
    }

    @Override
    public void onClick(View view) {
        // Only game types 0, 1 and 4 are logged, with tags "1", "2" and "4"; any other type skips
        // the event but still submits.
        if (this.activity.gameType == 0) {
            JDMtaUtils.onClickWithPageId(this.activity.self.getBaseContext(), "ChargeVirtualProperty_Confirm", this.activity.self.getClass().getName(), "1", "QQGameCharge_HomeMain");
        } else if (this.activity.gameType == 1) {
            JDMtaUtils.onClickWithPageId(this.activity.self.getBaseContext(), "ChargeVirtualProperty_Confirm", this.activity.self.getClass().getName(), "2", "QQGameCharge_HomeMain");
        } else if (this.activity.gameType == 4) {
            JDMtaUtils.onClickWithPageId(this.activity.self.getBaseContext(), "ChargeVirtualProperty_Confirm", this.activity.self.getClass().getName(), "4", "QQGameCharge_HomeMain");
        }
        this.activity.password = this.passwordInput.getText().toString();
        if (NetUtils.isNetworkAvailable()) {
            this.activity.submitOrder();
        }
        // The field is cleared whether or not the order was submitted. When the device is offline,
        // the password stays stored on the activity and nothing is sent.
        this.passwordInput.setText("");
    }
}
