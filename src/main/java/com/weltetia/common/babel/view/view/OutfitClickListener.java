/*
 * Click handler shared by outfit labels and the outfit list's pictures. A label whose view says,
 * for the config, to open product detail, and which has a sku, opens that product page with a
 * babel source; otherwise the label's jump is used, then the picture's jump, and with neither the
 * click does nothing.
 */
package com.weltetia.common.babel.view.view;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.OutfitLabelEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * 搭配购点击：标签在坑位配置要求时打开其商品的详情，否则打开标签的跳转；整张图（或没有标签跳转时）打开图片的跳转
 */
class OutfitClickListener implements View.OnClickListener {
    final View view;
    final ConfigEntity configEntity;
    final PicEntity picEntity;
    final OutfitLabelEntity label;

    OutfitClickListener(BabelOutfitBuyLabelView labelView, ConfigEntity configEntity, PicEntity picEntity, OutfitLabelEntity label) {
        this.view = labelView;
        this.configEntity = configEntity;
        this.picEntity = picEntity;
        this.label = label;
    }

    OutfitClickListener(BabelProductOutfitBuyListView listView, PicEntity picEntity) {
        // The list form keeps only the picture; since label is null, onClick never reaches the
        // cast of the null view.
        this(null, null, picEntity, null);
    }

    @Override
    public void onClick(View v) {
        if (label != null && ((BabelOutfitBuyLabelView) view).jumpToProductDetail(configEntity) && label.skuId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", label.skuId);
            ProductNavigator.startProductDetail(v.getContext(), bundle,
                    new SourceEntity("babel", label.jump != null ? label.jump.getSrv() : null));
            return;
        }
        // Example: a label without its own jump on a picture that has one opens the picture's
        // jump.
        JumpEntity jump = label != null && label.jump != null ? label.jump : picEntity != null ? picEntity.jump : null;
        if (jump != null) {
            JumpUtil.execJump(v.getContext(), jump, 6);
        }
    }
}
