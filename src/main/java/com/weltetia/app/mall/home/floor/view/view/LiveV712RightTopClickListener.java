/*
 * Click handler for the upper-right item of the V712 floor. It opens the second entity's jump and
 * logs a click labelled with index "1".
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LiveV712RightTopClickListener implements View.OnClickListener {
    final MallFloor_LiveV712 floor;

    LiveV712RightTopClickListener(MallFloor_LiveV712 floor) {
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        // The slot is null until the first data bind, and a null jump also skips navigation and
        // logging.
        if (this.floor.entities[1] != null && this.floor.entities[1].jump != null) {
            JumpUtil.execJump(this.floor.getContext(), this.floor.entities[1].jump, 1);
            JDMtaUtils.onClickWithPageId(this.floor.getContext(), "Home_LiveVideo", ExpoManager.PAGE_ID,
                    String.format("%s_%s", this.floor.entities[1].jump.getSrv(), "1"), "Home_Main");
        }
    }
}
