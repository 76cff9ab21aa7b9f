/*
 * Click handler for the new-account entry that opens the stored jump URL and then sends a tracking
 * event.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class MiaoShaAccountClickListener implements View.OnClickListener {

    final MiaoShaListFragment fragment;

    MiaoShaAccountClickListener(MiaoShaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // pageTag is filled from the "accountJump" field of the list response, so clicks do
        // nothing until that response sets it.
        if (fragment.pageTag != null) {
            CommonBridge.goToMWithUrl(fragment.thisActivity, fragment.pageTag);
            // Any tracking failure is swallowed, and its stack trace is printed only when Log.E is
            // on, so navigation is never undone by it.
            try {
                JDMtaUtils.sendCommonData(
                        fragment.thisActivity, "HandSeckill_NewFloating", "",
                        "", fragment, "", WebActivity.class.getName(),
                        "", "HandSeckill_Main", null);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }
}
