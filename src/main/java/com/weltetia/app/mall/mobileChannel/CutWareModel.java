/*
 * Builds cut-price goods from JSON. The constructor reads the product fields and the promotion id
 * once, and update fills the cut price and state both at creation and again from later replies.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.common.entity.GoodProductModel;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 手机专享分类商品（CategoryGoods 楼层）里的一件砍价商品：商品信息加它的砍价活动与当前砍到的价格。
 */
public class CutWareModel extends GoodProductModel {
    private String promotionId;
    String cutPrice;
    int cutState;

    public CutWareModel(JSONObjectProxy json) {
        super(json);
        promotionId = json.optString("promotionId");
        // This also runs at creation, when the fallbacks are still the field defaults, null and 0.
        update(json);
    }

    /**
     * 用 mobileChannelCutWareInfo 的回应更新砍到的价格与状态，缺的键保留原值
     */
    final void update(JSONObjectProxy json) {
        cutPrice = json.optString("cutPrice", cutPrice);
        cutState = json.optInt("cutState", cutState);
    }

    public static ArrayList<GoodProductModel> toCutList(JSONArrayPoxy wares) {
        ArrayList<GoodProductModel> list = new ArrayList<GoodProductModel>();
        // A null array gives an empty list, and null entries are skipped, e.g. [a, null, b] gives
        // two goods.
        if (wares != null) {
            for (int i = 0; i < wares.length(); i++) {
                JSONObjectProxy ware = wares.getJSONObjectOrNull(i);
                if (ware != null) {
                    list.add(new CutWareModel(ware));
                }
            }
        }
        return list;
    }

    public String getPromotionId() {
        return promotionId;
    }
}
