/*
 * On a tips tap, runs the stored jump from the fragment's activity, hides the tips and records a
 * click event with the "0_" prefix; the scroll-tips listener uses "1_" instead.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;

class HomeTipsJumpClickListener implements android.view.View.OnClickListener {

    final JDHomeFragment fragment;
    final JumpEntity jumpEntity;

    HomeTipsJumpClickListener(JDHomeFragment fragment, JumpEntity jumpentity) {
        this.fragment = fragment;
        jumpEntity = jumpentity;
    }

    @Override
    public void onClick(View view) {
        JumpUtil.execJump(fragment.thisActivity, jumpEntity, 1);
        fragment.hideTips();
        fragment.sendTipsClickMta("Home_Tips", "0_");
    }
}
