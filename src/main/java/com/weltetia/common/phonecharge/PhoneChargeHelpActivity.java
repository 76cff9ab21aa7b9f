/*
 * Shows the static phone-charge help layout and does nothing else.
 */
package com.weltetia.common.phonecharge;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

public class PhoneChargeHelpActivity extends MyActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.lib_phone_charge_help);
    }

}
