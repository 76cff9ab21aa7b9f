package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.goodstuff.model.entity.TitleItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;

/**
 * Click parameter of the topic detail pages: product id, sku id and topic id joined by "_", as
 * GoodStuffKeys builds the other pages' keys.
 */
public class MtaParamUtils {

    /**
     * A null product or topic gives "__".
     */
    public static String buildParam(ProductReview entity, TitleItem topic) {
        if (entity == null || topic == null) {
            return "__";
        }
        return entity.id + "_" + entity.skuId + "_" + topic.id;
    }
}
