package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click handler for slot 2. It reads the slot at click time and reports "srv_2". Does nothing if
 * the slot or its jump is null.
 */
class LiveV712RightBottomClickListener implements View.OnClickListener {
    final MallFloor_LiveV712 floor;

    LiveV712RightBottomClickListener(MallFloor_LiveV712 floor) {
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        if (this.floor.entities[2] != null && this.floor.entities[2].jump != null) {
            JumpUtil.execJump(this.floor.getContext(), this.floor.entities[2].jump, 1);
            JDMtaUtils.onClickWithPageId(this.floor.getContext(), "Home_LiveVideo", ExpoManager.PAGE_ID,
                    String.format("%s_%s", this.floor.entities[2].jump.getSrv(), "2"), "Home_Main");
        }
    }
}
