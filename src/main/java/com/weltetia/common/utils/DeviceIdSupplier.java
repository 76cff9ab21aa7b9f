/*
 * Supplies the phone's device ID as the GUID for exception reports, or an empty string when the
 * phone-state permission check fails.
 */
package com.weltetia.common.utils;

import android.telephony.TelephonyManager;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdexreport.guid.GuidUpdater;

final class DeviceIdSupplier implements GuidUpdater {
    final TelephonyManager telephonyManager;

    DeviceIdSupplier(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public String updateGuid() {
        // TelephonyManager.getDeviceId requires the phone-state permission, so it is read only
        // after this check passes.
        if (PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("exreport",
                ExceptionReporter.class.getSimpleName(), "getinitCommonInfo"))) {
            return this.telephonyManager.getDeviceId();
        } else {
            return "";
        }
    }

}
