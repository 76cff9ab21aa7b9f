/*
 * Click handler for a banner image in MiaoShaHeadFloor: logs a HandSeckill_Form2b click with the
 * srv value of the entity's jump, then performs that jump.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.MiaoShaListBannerImgEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HeadFloorBannerListener implements View.OnClickListener {

    final MiaoShaHeadFloor floor;
    final Context context;
    final MiaoShaListBannerImgEntity entity;

    HeadFloorBannerListener(MiaoShaHeadFloor floor, Context context, MiaoShaListBannerImgEntity entity) {
        this.floor = floor;
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onClick(View v1) {
        JDMtaUtils.onClickWithPageId(context, "HandSeckill_Form2b", "MiaoShaActivity", entity.jump.getSrv(), "HandSeckill_Main");
        // The stored context is used only for the statistic; the jump itself runs from
        // floor.getContext().
        JumpUtil.execJump(floor.getContext(), entity.jump, 0);
    }
}
