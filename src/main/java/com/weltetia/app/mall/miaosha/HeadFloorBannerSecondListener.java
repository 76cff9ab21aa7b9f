package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.MiaoShaListBannerImgEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Banner click handler that matches HeadFloorBannerListener: it records a HandSeckill_Form2b
 * statistic with entity.jump.getSrv(), then executes entity.jump from the floor's own context.
 */
final class HeadFloorBannerSecondListener implements View.OnClickListener {
    final MiaoShaHeadFloor floor;
    final Context context;
    final MiaoShaListBannerImgEntity entity;

    HeadFloorBannerSecondListener(MiaoShaHeadFloor floor, Context context, MiaoShaListBannerImgEntity entity) {
        this.floor = floor;
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onClick(View v1) {

        JDMtaUtils.onClickWithPageId(context, "HandSeckill_Form2b", "MiaoShaActivity", entity.jump.getSrv(), "HandSeckill_Main");
        // Flag 0 is passed through to JumpUtil unchanged, as in the other head floor listeners.
        JumpUtil.execJump(floor.getContext(), entity.jump, 0);

    }
}
