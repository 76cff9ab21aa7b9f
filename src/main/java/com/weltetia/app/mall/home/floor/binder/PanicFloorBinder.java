/*
 * After the base binding, copies a flash-sale floor's server data into its entity: the product
 * list, the remaining time in milliseconds, the advert image with its jump, and the source value.
 */
package com.weltetia.app.mall.home.floor.binder;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 秒杀楼层：skuList 为本场商品，content 的 timeRemain（秒）为本场剩余时间，楼层图片为广告图。
 */
public class PanicFloorBinder extends FloorBinder<PanicFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, PanicFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONArray skuList = floor.getSkuList();
        try {
            // The SKU list is serialised again into an org.json array so Product.toList can read
            // it. A parse failure leaves the entity with a null list instead of stale products.
            entity.setItemList(skuList == null ? null : Product.toList(new JSONArrayPoxy(new JSONArray(skuList.toString())), 0));
        } catch (JSONException e) {
            entity.setItemList(null);
        }
        JDJSONObject content = floor.getContent();
        // Seconds become milliseconds, so a timeRemain of 90 gives 90000. With no content the time
        // is 0, which startCountdown treats as already ended.
        entity.setRemainTime(content == null ? 0 : content.optLong("timeRemain") * 1000);
        entity.setAdvert(floor.getImg(), floor.getJump());
        entity.setSourceValue(floor.getSourceValue());
    }
}
