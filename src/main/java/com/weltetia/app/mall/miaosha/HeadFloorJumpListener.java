/*
 * Click handler that logs a HandSeckill_Form1 statistic with empty page and parameter values, then
 * performs the jump of the floor's current headEntity.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HeadFloorJumpListener implements View.OnClickListener {

    final MiaoShaHeadFloor floor;
    final Context context;

    HeadFloorJumpListener(MiaoShaHeadFloor floor, Context context) {
        this.floor = floor;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(context, "HandSeckill_Form1", "", "", "HandSeckill_Main");
        JumpUtil.execJump(floor.getContext(), floor.headEntity.jump, 0);
    }
}
