/*
 * Click handler that logs a HandSeckill_Form2a statistic with the srv value of the floor's
 * headEntity jump, then performs that jump; floor.headEntity is read at click time, so a later
 * header update is picked up.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HeadFloorFormListener implements View.OnClickListener {

    final MiaoShaHeadFloor floor;
    final Context context;

    HeadFloorFormListener(MiaoShaHeadFloor floor, Context context) {
        this.floor = floor;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(context, "HandSeckill_Form2a", "MiaoShaActivity", floor.headEntity.jump.getSrv(), "HandSeckill_Main");
        JumpUtil.execJump(floor.getContext(), floor.headEntity.jump, 0);
    }
}
