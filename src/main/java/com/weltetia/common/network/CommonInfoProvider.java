/*
 * Builds the common app and device info attached to exception reports: the version name, the
 * version code as a string, and a guid from TelephonyManager only when phone-state permission is
 * granted. It also attaches a GuidPermissionListener that can fetch the guid later.
 */
package com.weltetia.common.network;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdexreport.einterface.InitCommonInfo;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

public class CommonInfoProvider implements ExceptionReporter.CommonInfoProvider {

    @Override
    public InitCommonInfo getInitCommonInfo() {
        Context context = JdSdk.getInstance().getApplication().getApplicationContext();
        // body 信息初始化
        InitCommonInfo commonInfo = new InitCommonInfo();
        commonInfo.appv = PackageInfoUtil.getVersionName();
        commonInfo.build = String.valueOf(PackageInfoUtil.getVersionCode());

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        boolean bGuidPermission = false;
        // The bundle labels this permission query with module, caller class and method.
        // GuidPermissionListener builds the same bundle for its later check.
        Bundle bdAll = PermissionHelper.generateBundle("exreport", ExceptionReporter.class.getSimpleName(), "getinitCommonInfo");
        if (PermissionHelper.hasGrantedPhoneState(bdAll)) {
            bGuidPermission = true;
        }
        // getDeviceId needs phone-state permission, so without it guid keeps whatever default
        // InitCommonInfo gives it.
        if (bGuidPermission) {
            commonInfo.guid = telephonyManager.getDeviceId();
        }
        /***添加权限查询功能***/
        commonInfo.setCheckListener(new GuidPermissionListener(this,telephonyManager));
        commonInfo.zipFlag = 1;
        return commonInfo;
    }
}
