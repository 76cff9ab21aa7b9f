/*
 * Writes every change of a compound button's checked state through CommonUtil under the
 * upgrade_wifi_auto preference key.
 */
package com.weltetia.common.ui;

import android.widget.CompoundButton;

import com.weltetia.common.utils.CommonUtil;

class JDDialogFactoryWifiAutoCheckListener implements CompoundButton.OnCheckedChangeListener{
    final JDDialogFactory factory;

    JDDialogFactoryWifiAutoCheckListener(JDDialogFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CommonUtil.putBooleanToPreference("upgrade_wifi_auto", isChecked);
    }
}
