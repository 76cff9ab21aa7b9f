/*
 * Supplies brand-day entities to the carousel adapter by count and position, and handles taps on a
 * page. Each tap is first reported through JDMtaUtils with the entity's sourceValue. The entity's
 * jumpType then picks the target: 0 follows its jumpUrl through CommercialJumper, and 1 opens
 * MiaoShaLiangfanInnerActivity with the entity id.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Intent;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.miaosha.MiaoShaLiangfanInnerActivity;
import com.weltetia.app.mall.miaosha.model.adapter.LiangfanCarouseFigureImagePagerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanBrandDayEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class BrandDayDataSource implements LiangfanCarouseFigureImagePagerAdapter.ChannelSyncListener {
    final BrandDayCarouselBinder owner;
    /**
     * Raw list holding LiangfanBrandDayEntity items; getItem and onClick cast each element they
     * read.
     */
    final List entities;
    final BaseActivity baseActivity;

    BrandDayDataSource(BrandDayCarouselBinder owner, List entities, BaseActivity baseActivity) {
        this.owner = owner;
        this.entities = entities;
        this.baseActivity = baseActivity;
    }

    @Override
    public final int getCount() {
        return entities.size();
    }

    @Override
    public final LiangfanBrandDayEntity getItem(int position) {
        return (LiangfanBrandDayEntity)entities.get(position);
    }

    @Override
    public final void onClick(int realPosition) {
        LiangfanBrandDayEntity entity = (LiangfanBrandDayEntity)entities.get(realPosition);
        // A null entry is still reported to analytics, with an empty id.
        String id = entity == null ? "" : entity.sourceValue;
        JDMtaUtils.onClickWithPageId(baseActivity, "DiscountGroup_BigName", "MiaoShaLiangfanFragment",
                id, "DiscountGroup_Main");

        if (entity != null) {
            // Any jumpType other than 0 or 1 does nothing beyond the analytics call.
            if (entity.jumpType == 0) {
                CommercialJumper.jump(baseActivity, entity.jumpUrl, (Commercial) null);
            } else if (entity.jumpType == 1) {
                Intent intent = new Intent();
                intent.putExtra("brandId", entity.id);
                // owner.activity is the same activity that bindBrandDays passes in as
                // baseActivity.
                intent.setClass(owner.activity, MiaoShaLiangfanInnerActivity.class);
                owner.activity.startActivity(intent);
            }
        }
    }
}
