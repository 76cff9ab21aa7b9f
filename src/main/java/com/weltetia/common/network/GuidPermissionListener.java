/*
 * Re-reads the device id on demand for the exception reporter's permission check. It returns an
 * empty string while phone-state permission is still missing, so a guid can still be filled in if
 * permission is granted after startup.
 */
package com.weltetia.common.network;

import android.telephony.TelephonyManager;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdexreport.einterface.OnPermissionCheckListener;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

class GuidPermissionListener implements OnPermissionCheckListener {
    final CommonInfoProvider provider;
    final TelephonyManager telephonyManager;

    GuidPermissionListener(CommonInfoProvider provider, TelephonyManager telephonyManager) {
        this.provider = provider;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public String updateGuid() {
        // Passes the same module, class and method labels as CommonInfoProvider, so both checks
        // query permission with the same bundle.
        if(PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("exreport",
                ExceptionReporter.class.getSimpleName(), "getinitCommonInfo"))){
            return telephonyManager.getDeviceId();
        }
        return "";
    }
}
