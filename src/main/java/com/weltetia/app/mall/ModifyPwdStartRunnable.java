/*
 * From the fragment's activity, opens the frame screen named JDPersonalFragment through
 * ActivityFrameHelper. It then finishes that activity, so back navigation does not return to it.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.ui.ActivityFrameHelper;
import com.weltetia.corelib.utils.Log;

class ModifyPwdStartRunnable implements Runnable {

    final CommonMFragment.ModifyPwd modifyPwd;

    ModifyPwdStartRunnable(CommonMFragment.ModifyPwd modifyPwd) {
        this.modifyPwd = modifyPwd;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d(modifyPwd.fragment.TAG, " onModifyPwd -->> startActivityInFrame  ");
        }
        // The new screen is started before finish, because it needs thisActivity as its starting
        // context.
        ActivityFrameHelper.startActivityInFrame(modifyPwd.fragment.thisActivity, "JDPersonalFragment");
        modifyPwd.fragment.thisActivity.finish();
    }
}
