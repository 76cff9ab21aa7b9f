/*
 * Opens the live floor's jump target on click and logs it under Babel_LiveShow with the jump's srv
 * value.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

class LiveClickListener implements View.OnClickListener {
    final BabelLiveView view;

    LiveClickListener(BabelLiveView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Without a jump, a click does nothing and nothing is logged.
        if (this.view.mLiveEntity.jump != null) {
            JumpUtil.execJump(this.view.mContext, this.view.mLiveEntity.jump, 6);
            this.view.onClickMta("Babel_LiveShow", this.view.mLiveEntity.jump.getSrv());
        }
    }
}
