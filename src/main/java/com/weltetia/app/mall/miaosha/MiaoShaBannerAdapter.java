/*
 * Feeds a carousel from the picture entities of a MiaoShaActivityHolder. The list size is the page
 * count, and each entity's operateImg is its image URL. A click opens the entity's jumpUrl through
 * CommercialJumper and then sends a report. getDisplayOptions returns null, so no display options
 * are supplied.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.WebActivityLandscape;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.MiaoShaTabPicEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class MiaoShaBannerAdapter implements CarouseFigureImagePagerAdapter.DataSource2 {
    final List pictures;
    final MiaoShaActivityHolder holder;

    MiaoShaBannerAdapter(MiaoShaActivityHolder miaoShaActivityHolder, List list) {
        this.holder = miaoShaActivityHolder;
        this.pictures = list;
    }

    @Override
    public int getCount() {
        return this.pictures.size();
    }

    @Override
    public String getImageUrl(int location) {
        return ((MiaoShaTabPicEntity) this.pictures.get(location)).operateImg;
    }

    @Override
    public void onClick(int position) {
        CommercialJumper.jump(this.holder.activity, ((MiaoShaTabPicEntity) this.pictures.get(position)).jumpUrl, (Commercial) null);
        // The report puts an empty string in place of a null jumpUrl and adds the entity's
        // sourceValue. The position must be a valid index into pictures, or get throws.
        JDMtaUtils.sendCommonData(this.holder.activity, "HandSeckill_FocusPic", ((MiaoShaTabPicEntity) this.pictures.get(position)).jumpUrl == null?"":((MiaoShaTabPicEntity) this.pictures.get(position)).jumpUrl, "", this.holder.activity, ((MiaoShaTabPicEntity) this.pictures.get(position)).sourceValue, WebActivityLandscape.class.getName(), "", "HandSeckill_Main", null);
    }

    @Override
    public JDDisplayImageOptions getDisplayOptions() {
        return null;
    }
}
