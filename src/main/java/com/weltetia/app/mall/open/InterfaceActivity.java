/*
 * Entry activity for opening the app from outside. Each onResume runs the safe-mode check and,
 * until a jump has been dispatched, checks the necessary permissions. With them granted it
 * dispatches at once. Otherwise it shows a transfer layout and requests them, and the callback
 * either dispatches or finishes. Dispatch registers the launch, reports app start and hands the
 * launching intent to the jump controller.
 */
package com.weltetia.app.mall.open;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.safemode.SafeModeManager;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.utils.CpaUtils;
import com.weltetia.common.utils.JmaReportUtil;
import com.weltetia.corelib.utils.Log;

public class InterfaceActivity extends MyActivity {
    private final String TAG = "InterfaceActivity";
    private boolean mJumpDispatched = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void checkPermissionsAndJump() {
        if (PermissionHelper.hasNecessaryPermissions()) {
            dispatchOpenAppJump();
            return;
        }
        setContentView(R.layout.jd_transfer_activity);
        PermissionHelper.requestNecessaryPermissions(this, PermissionHelper.generateBundle("openApp", "InterfaceActivity", "onCreate"), new InterfaceActivityPermissionCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The safe-mode check repeats whenever the activity returns to the front; the permission
        // check repeats too (as after the settings page) until the jump has been dispatched.
        SafeModeManager.getInstance().checkSafeMode();

        if (!mJumpDispatched) {
            checkPermissionsAndJump();
        }
    }

    final void dispatchOpenAppJump() {
        // Set before the reporting calls so a later onResume starts neither a second permission
        // check nor a second jump.
        mJumpDispatched = true;
        CpaUtils.registerCpaAppLaunch();
        JmaReportUtil.initJmaAndReportAppStart();
        OpenAppJumpController.dispatchJumpRequest(this, this.getIntent());
    }

    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
