/*
 * Click handler for the top item of the V62 live floor. When the entity has a jump target, it
 * opens that target with the floor's context. It then logs a Home_LiveVideo click labelled with
 * the jump's srv value joined to a fixed "0" index.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowV62Entity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LiveV62FirstShowClickListener implements View.OnClickListener {
    final MallFloor_LiveV62 floor;
    final LiveShowV62Entity firstEntity;

    LiveV62FirstShowClickListener(MallFloor_LiveV62 floor, LiveShowV62Entity entity) {
        this.floor = floor;
        this.firstEntity = entity;
    }

    @Override
    public void onClick(View v) {
        // A null jump makes the click do nothing, so it neither navigates nor logs.
        if (this.firstEntity.jump != null) {
            JumpUtil.execJump(this.floor.getContext(), this.firstEntity.jump, 1);
            JDMtaUtils.onClickWithPageId(this.floor.getContext(), "Home_LiveVideo", ExpoManager.PAGE_ID,
                    String.format("%s_%s", this.firstEntity.jump.getSrv(), "0"), "Home_Main");
        }
    }
}
