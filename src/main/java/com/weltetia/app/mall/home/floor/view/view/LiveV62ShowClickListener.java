/*
 * Click handler for one lower-row item of the V62 live floor. When the item has a jump target, it
 * opens it and logs a click whose label records which item was tapped.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowV62Entity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LiveV62ShowClickListener implements View.OnClickListener {
    final MallFloor_LiveV62 floor;
    final LiveShowV62Entity entity;
    final int position;

    LiveV62ShowClickListener(MallFloor_LiveV62 floor, LiveShowV62Entity entity, int i) {
        this.floor = floor;
        this.entity = entity;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (this.entity.jump != null) {
            JumpUtil.execJump(this.floor.getContext(), this.entity.jump, 1);
            // The label joins srv and the stored position with an underscore. For example, srv
            // "abc" at position 2 gives "abc_2". Positions start at 1 here because 0 is the top
            // item's label.
            JDMtaUtils.onClickWithPageId(this.floor.getContext(), "Home_LiveVideo", ExpoManager.PAGE_ID,
                    String.format("%s_%s", this.entity.jump.getSrv(), Integer.valueOf(this.position)), "Home_Main");
        }
    }
}
