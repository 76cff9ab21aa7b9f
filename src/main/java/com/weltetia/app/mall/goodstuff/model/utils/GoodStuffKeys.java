/*
 * Builds string keys that identify items by joining fields with underscores, and each method
 * returns "__" for null input. A null field prints as null, so a TypedItem with type 2, id 7 and
 * no name gives 2_7_null.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.goodstuff.model.entity.ArticleItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.AuthorDetailItem;

public class GoodStuffKeys {

    public static String buildItemKey(TypedItem m) {
        return null == m ? "__" : m.type + "_" + m.id + "_" + m.name;
    }

    public static String buildProductKey(ProductItem m) {
        return null == m ? "__" : m.id + "_" + m.sku + "_" + m.srv;
    }

    public static String buildDetailKey(AuthorDetailItem authorDetailItem, ArticleItem articleDetailItem) {
        if (authorDetailItem == null || articleDetailItem == null) {
            return "__";
        }
        // Joins the author item's id and skuId with the article id, so ids 5 and 9 with sku 88
        // give 5_88_9.
        return authorDetailItem.id + "_" + authorDetailItem.skuId + "_" + articleDetailItem.id;
    }
}
