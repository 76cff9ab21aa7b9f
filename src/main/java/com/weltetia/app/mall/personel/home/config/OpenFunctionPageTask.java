/*
 * Runnable that opens the page for one home-config function when run. A functionId of
 * "wodeqianbao" goes to JumpUtil.toTargetPage with target 285 and no extras. Every other id starts
 * PersonalSubActivity through startActivityInFrameWithNoNavigation, with a "functionId" string
 * extra.
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.personel.home.PersonalSubActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.jump.JumpUtil;

final class OpenFunctionPageTask implements Runnable {
    final BaseActivity activity;
    final String functionId;
    final HomeConfig config;

    OpenFunctionPageTask(BaseActivity baseActivity, String functionId, HomeConfig homeConfig) {
        this.activity = baseActivity;
        this.functionId = functionId;
        this.config = homeConfig;
    }

    public final void run() {
        if (!HomeConfigNavigator.isContextNull(this.activity)) {
            if ("wodeqianbao".equals(this.functionId)) {
                JumpUtil.toTargetPage(this.activity, 285, null);
                return;
            }
            Intent intent = new Intent(this.activity, PersonalSubActivity.class);
            Bundle bundle = new Bundle();
            // The extra comes from config.functionId, not from the functionId field tested above,
            // so config must be non-null on this path.
            bundle.putString("functionId", this.config.functionId);
            intent.putExtras(bundle);
            this.activity.startActivityInFrameWithNoNavigation(intent);
        }
    }
}
