package com.weltetia.app.mall.videolive.view.widget;

import com.weltetia.common.entity.JumpEntity;

/**
 * The live room's product list: what a tap on a good, its cart button or the shop asks of the room.
 */
public interface VideoPopWindowListener {
    void onAddCart(String skuId, int num);

    void onGoodsClick(JumpEntity jump, String skuId);

    void onShopClick(JumpEntity jump);
}
