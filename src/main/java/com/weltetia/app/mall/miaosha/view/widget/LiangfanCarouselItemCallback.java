/*
 * Data source and click handler for the carousel pages, backed by the list given at construction.
 * Counts and entities are read straight from the list. A click sends a record labelled with the
 * entry's sourceValue, then opens jumpUrl for jumpType 0 or starts the inner activity with the
 * entry id for jumpType 1.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Intent;

import com.weltetia.app.mall.miaosha.activity.MiaoShaLiangfanInnerActivity;
import com.weltetia.app.mall.miaosha.model.adapter.LiangfanCarouseFigureImagePagerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanBrandDayEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

class LiangfanCarouselItemCallback implements LiangfanCarouseFigureImagePagerAdapter.DataSource2 {

    /**
     * A raw List, so each read casts to LiangfanBrandDayEntity, and an element of any other type
     * throws ClassCastException.
     */
    final List list;
    final LiangfanCarouselBinder binder;
    final BaseActivity activity;

    LiangfanCarouselItemCallback(LiangfanCarouselBinder binder, List list, BaseActivity activity) {
        this.binder = binder;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LiangfanBrandDayEntity getEntity(final int position) {
        // position must lie in 0..size-1, or List.get throws.
        return (LiangfanBrandDayEntity) list.get(position);
    }

    @Override
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        // Returns null, so no display options are supplied.
        return null;
    }

    @Override
    public void onClick(final int position) {
        final LiangfanBrandDayEntity entry = (LiangfanBrandDayEntity) list.get(position);
        // A null entry still produces a click record, with an empty label.
        JDMtaUtils.onClickWithPageId(activity, "DiscountGroup_BigName", "MiaoShaLiangfanFragment", entry == null ? "" : entry.sourceValue, "DiscountGroup_Main");
        if (entry != null) {
            // jumpType values other than 0 and 1 do nothing beyond the record.
            if (entry.jumpType == 0) {
                CommonBridge.goToMWithUrl(activity, entry.jumpUrl);
            } else if (entry.jumpType == 1) {
                //活动页
                Intent intent = new Intent();
                intent.putExtra("brandId", entry.id);
                // Uses the binder's activity field, which bind sets and any later bind call
                // replaces.
                intent.setClass(binder.activity, MiaoShaLiangfanInnerActivity.class);
                binder.activity.startActivity(intent);
            }
        }
    }


}
