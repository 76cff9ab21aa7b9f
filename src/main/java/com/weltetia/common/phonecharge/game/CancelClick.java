/*
 * Dismisses GameChargeFragment's safetyDialog when the view it is attached to is tapped.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

/** 关闭支付密码弹框 */
class CancelClick implements View.OnClickListener {
    final GameChargeFragment fragment;

    CancelClick(GameChargeFragment gameChargeFragment) {
        this.fragment = gameChargeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.safetyDialog.dismiss();
    }
}
