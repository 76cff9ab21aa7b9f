/*
 * Turns a page's floorList JSON array into floor entities. createFloor picks an entity class from
 * each object's template string, and the entity's own parseObject fills it and decides whether it
 * is kept. The result is never null: a null array gives an empty list. Null entries and floors
 * that fail to parse are skipped, so indexes in the result may not match the array.
 */
package com.weltetia.common.babel.presenter.impl;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.floor.ADFloorEntity;
import com.weltetia.common.babel.model.entity.floor.AuctionProductFloorEntity;
import com.weltetia.common.babel.model.entity.floor.BasementProductFloorEntity;
import com.weltetia.common.babel.model.entity.floor.CouponFloorEntity;
import com.weltetia.common.babel.model.entity.floor.FreelyCusProductFloorEntity;
import com.weltetia.common.babel.model.entity.floor.GroupProductFloorEntity;
import com.weltetia.common.babel.model.entity.floor.MiaoShaProductFloorEntity;
import com.weltetia.common.babel.model.entity.floor.MultiFloorEntity;
import com.weltetia.common.babel.model.entity.floor.ProductSuitFloorEntity;
import com.weltetia.common.babel.model.entity.floor.RankListFloorEntity;
import com.weltetia.common.babel.model.entity.floor.SplitAdsFloorEntity;
import com.weltetia.common.babel.model.entity.floor.TrialFloorEntity;
import com.weltetia.common.babel.model.entity.floor.VoteFloorEntity;
import com.weltetia.common.babel.model.entity.floor.WuXianMultiFloorEntity;
import com.weltetia.common.babel.model.entity.floor.WuXianProductFloorEntity;
import com.weltetia.common.babel.model.entity.floor.WuxianFlexibleFloorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层列表的解析：按每个楼层的模板建对应的楼层实体，解析失败的楼层丢弃
 */
public class ThemeChangeListener {

    /**
     * Default entry point, with allowSingle set to true.
     */
    public static List<FloorEntity> parseFloorList(JDJSONArray array, BabelEngine babelEngine, BabelPageInfo pageInfo) {
        return parseFloorList(array, babelEngine, pageInfo, true);
    }

    /** allowSingle：交给每个楼层实体的 parseObject */
    public static List<FloorEntity> parseFloorList(JDJSONArray array, BabelEngine babelEngine, BabelPageInfo pageInfo, boolean allowSingle) {
        List<FloorEntity> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0, size = array.size(); i < size; i++) {
            JDJSONObject object = array.optJSONObject(i);
            // Non-object entries are skipped rather than failing the whole list.
            if (object == null) {
                continue;
            }
            // A missing template becomes the empty string and falls to the default case.
            FloorEntity floor = createFloor(object.optString("template", ""));
            // Only this floor is dropped when parseObject returns false. The rest of the list
            // still parses.
            if (floor.parseObject(babelEngine, object, pageInfo, allowSingle)) {
                result.add(floor);
            }
        }
        return result;
    }

    /**
     * Several templates share one class: both multiModuleTab and multiModuleSideslipTab build
     * MultiFloorEntity, and staggered_waterfall_flow shares WuXianProductFloorEntity with
     * shangpin_wuxianxiala. template must not be null, since a switch on a null String throws.
     */
    static FloorEntity createFloor(String template) {
        switch (template) {
            case "guanggao":
            case "guanggao_zuhe":
                return new ADFloorEntity();
            case "shangpin_putong":
            case "bookingProduct":
            case "preSaleProduct":
            case "group_buying":
                return new GroupProductFloorEntity();
            case "shangpin_miaosha":
                return new MiaoShaProductFloorEntity();
            case "basement":
                return new BasementProductFloorEntity();
            case "custom_product_flexible":
                return new FreelyCusProductFloorEntity();
            case "advert_try":
                return new TrialFloorEntity();
            case "product_auction":
                return new AuctionProductFloorEntity();
            case "coupon_new":
            case "coupon_yijianlingqu":
                return new CouponFloorEntity();
            case "multiModuleTab":
            case "multiModuleSideslipTab":
                return new MultiFloorEntity();
            case "ranking_list":
                return new RankListFloorEntity();
            case "detailed_list":
            case "goodStuff":
                return new SplitAdsFloorEntity();
            case "vote":
                return new VoteFloorEntity();
            case "wares_favorable_suit":
                return new ProductSuitFloorEntity();
            case "feeds":
            case "ttt_nest_feeds":
                return new WuXianMultiFloorEntity();
            case "shangpin_wuxianxiala":
            case "staggered_waterfall_flow":
                return new WuXianProductFloorEntity();
            case "shangpin_wuxianxiala_flexible":
                return new WuxianFlexibleFloorEntity();
            // Unknown templates still get a base entity, and its parseObject decides whether the
            // floor is kept.
            default:
                return new FloorEntity();
        }
    }
}
