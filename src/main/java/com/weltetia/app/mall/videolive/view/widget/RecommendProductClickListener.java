package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.LiveRecommendProductEntity;
import com.weltetia.app.mall.videolive.model.event.LiveEvent;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;

import de.greenrobot.event.EventBus;

/**
 * A tap on the recommended product's card opens its page; the room's video floats meanwhile.
 */
class RecommendProductClickListener implements View.OnClickListener {
    final LiveSkinView owner;
    final LiveRecommendProductEntity entity;

    RecommendProductClickListener(LiveSkinView owner, LiveRecommendProductEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        try {
            long skuId = Long.parseLong(entity.productId);
            EventBus.getDefault().post(new LiveEvent("eventType_jump_off"));
            DeeplinkProductDetailHelper.startProductDetail(owner.mContext, skuId, entity.productName, entity.productUrl,
                    entity.productPrice, null);
        } catch (NumberFormatException e) {
            // a product without a numeric id has no page
        }
    }
}
