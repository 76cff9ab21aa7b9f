/*
 * Click handler for the single image of the "1-1" header pattern. It always sends tracking with
 * empty ids and then jumps to the jump of floor.currentImgEntity.
 */
package com.weltetia.app.mall.miaosha.view.floor;

import android.content.Context;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class HeadFloorFirstClickListener implements View.OnClickListener {
    final MiaoShaHeadFloor floor;
    final Context context;

    HeadFloorFirstClickListener(MiaoShaHeadFloor instance, Context cntext) {
        this.floor = instance;
        this.context = cntext;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(context, "HandSeckill_Form1", "", "", "HandSeckill_Main");
        // currentImgEntity is read when the image is tapped, not captured at construction.
        JumpUtil.execJump(floor.getContext(), floor.currentImgEntity.jump, 0);
    }
}
