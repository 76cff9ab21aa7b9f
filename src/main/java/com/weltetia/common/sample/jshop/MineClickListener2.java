/*
 * Records a tap on the personal entry with the current red-point state, then runs
 * MineLoginRunnable through LoginUserHelper's login step.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MineClickListener2 implements View.OnClickListener {
    final JshopDynaFragmentActivity activity;

    MineClickListener2(JshopDynaFragmentActivity jshopDynaFragmentActivity) {
        this.activity = jshopDynaFragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is View.VISIBLE, so the label is "1" only when the red-point view exists and is
        // visible. Otherwise it is "0", including when the view is null.
        String str = (this.activity.redPointView == null || this.activity.redPointView.getVisibility() != 0) ? "0" : "1";
        JDMtaUtils.sendCommonData(this.activity, "ShopDynamicState_Me", str, "", this.activity, "", "", "", "ShopDynamicState_Main", "");
        LoginUserHelper.getInstance().executeLoginRunnable(this.activity, new MineLoginRunnable(this));
    }
}
