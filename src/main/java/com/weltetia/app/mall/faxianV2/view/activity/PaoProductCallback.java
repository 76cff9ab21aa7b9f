/*
 * When a product floating over the video is tapped, the activity's navigator opens that product's
 * detail page with the article, sku, pin, union id, position, style and channel. The video then
 * moves to its small window.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.common.helper.PaoProductHelper;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBPaoProductEntity;
import com.weltetia.app.mall.faxianV2.mvp.navigator.VideoBuyNavigator;

/**
 * 播放中浮出的商品被点：打开它的商品详情，视频转入小窗
 */
class PaoProductCallback implements PaoProductHelper.Callback {
    final VideoBuyActivity activity;

    PaoProductCallback(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaoProductClick(VBPaoProductEntity product) {
        ((VideoBuyNavigator) activity.getNavigator()).toProductDetail(activity, activity.articleId, product.skuId,
                product.pin, product.unionId, activity.subPosition, product.style, activity.articleChannel);
        // With no smallWindowManager, only the navigation happens.
        if (activity.smallWindowManager != null) {
            activity.smallWindowManager.showSmall();
        }
    }
}
