/*
 * Click handler for one tile of the two-tile "2-2" header pattern. It keeps the tapped banner
 * entry, sends tracking only when that entry has a jump, and then always passes the jump to
 * JumpUtil.execJump with the floor's context.
 */
package com.weltetia.app.mall.miaosha.view.floor;

import android.content.Context;
import android.view.View;

import com.weltetia.common.entity.MiaoShaListBannerImgEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class HeadFloorBanner2ClickListener implements View.OnClickListener {
    final MiaoShaHeadFloor floor;
    final MiaoShaListBannerImgEntity bannerEntity;
    final Context context;

    HeadFloorBanner2ClickListener(MiaoShaHeadFloor instance, MiaoShaListBannerImgEntity entity, Context cntext) {
        this.floor = instance;
        this.bannerEntity = entity;
        this.context = cntext;
    }

    @Override
    public void onClick(View view) {
        // getSrv() is called on the jump, so tracking is skipped when the entry has no jump.
        if (bannerEntity.jump != null) {
            JDMtaUtils.onClickWithPageId(context, "HandSeckill_ActivityForm", "MiaoShaActivity", bannerEntity.jump.getSrv(), "HandSeckill_Main");
        }
        JumpUtil.execJump(floor.getContext(), bannerEntity.jump, 0);
    }
}
