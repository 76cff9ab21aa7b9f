/*
 * Login callback that, for the scan tag, opens the scan login screen on the activity that
 * ActivityTracker currently holds rather than on a stored context.
 */
package com.weltetia.app.mall.basic;

import android.os.Bundle;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.login.ILogin;

final class ScanLoginCallback implements ILogin {
    final Bundle bundle;
    ScanLoginCallback(Bundle bundle){
        this.bundle=bundle;
    }
    @Override
    public void onSuccess(String tag) {
        if ("forwardScanCodeActivity".equals(tag)) {
            // A null bundle skips the flag but is still passed to the screen start.
            if (bundle != null) {
                bundle.putBoolean("fromOpenApp", true);
            }
            DeepLinkLoginHelper.startScanLoginActivity(ActivityTracker.getInstance().getCurrentMyActivity(), bundle);
        }
    }
}
