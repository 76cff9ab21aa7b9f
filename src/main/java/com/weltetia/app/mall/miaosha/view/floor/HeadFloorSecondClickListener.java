/*
 * Click handler for the single image of the "2-1" header pattern. It reads floor.currentImgEntity
 * when tapped, tracks the click only if that entry has a jump, and then jumps.
 */
package com.weltetia.app.mall.miaosha.view.floor;

import android.content.Context;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class HeadFloorSecondClickListener implements View.OnClickListener {
    final MiaoShaHeadFloor floor;
    final Context context;

    HeadFloorSecondClickListener(MiaoShaHeadFloor instance, Context cntext) {
        this.floor = instance;
        this.context = cntext;
    }

    @Override
    public void onClick(View v) {
        // The guard is needed because getSrv() is called on the jump.
        if (floor.currentImgEntity.jump != null) {
            JDMtaUtils.onClickWithPageId(context, "HandSeckill_ActivityForm", "MiaoShaActivity", floor.currentImgEntity.jump.getSrv(), "HandSeckill_Main");
        }
        JumpUtil.execJump(floor.getContext(), floor.currentImgEntity.jump, 0);
    }
}
