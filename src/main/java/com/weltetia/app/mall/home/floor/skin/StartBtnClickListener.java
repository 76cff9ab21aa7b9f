/*
 * Starts the skin-change animation when the start button is tapped. The owner's animator is
 * created on the first tap and then reused, and before each start it is set up again with the skin
 * view and the tapped view.
 */
package com.weltetia.app.mall.home.floor.skin;

import android.view.View;

import com.weltetia.app.mall.home.floor.animation.skinchange.ISkinChangeView;

class StartBtnClickListener implements View.OnClickListener {
    StartBtnClickListener(final SkinButtonHelper owner,final ISkinChangeView skinView) {
        this.owner = owner;
        this.skinView = skinView;
    }

    @Override
    public void onClick(View v) {
        if (owner.animator == null) {
            owner.initAnimator(skinView);
        }
        owner.animator.setupAnimation(skinView, v);
        owner.animator.start();
    }

    final SkinButtonHelper owner;

    final ISkinChangeView skinView;
}
