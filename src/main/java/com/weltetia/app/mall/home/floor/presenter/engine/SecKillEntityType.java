/*
 * Copies one floor's JSON into a lady seckill floor entity. The first two entries of content
 * "data" become the left and right elements, and the floor's sku list becomes the session's
 * products. Content fields set the session's remaining time and name and the operate-word
 * settings. The floor's source value is also copied. It then posts refresh event "1". A null
 * content leaves the elements and name null, and the numeric fields 0.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.LadySecKillFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * 女装秒杀楼层：content 的 data 前两项是左侧标题和右侧面板，nameText 为本场名，timeRemain（秒）为本场剩余时间，
 * skuList 为本场商品；668 版另有 operateWord（运营词）、playCount（运营词每天播放次数）、flipperMaxPlayTimes（商品翻页每天次数）；绑定后刷新楼层。
 */
public class SecKillEntityType extends FloorBinder<LadySecKillFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, LadySecKillFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        // These checks come after super.bindFloor, so the base binder still sees every call,
        // including ones with null arguments.
        if (entity == null || floor == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        // A null content gives a null list, and each entity setter below then receives null for
        // both sides.
        ArrayList<HomeFloorNewElement> elements = content == null ? null : HomeFloorNewElement.toList(content.getJSONArray("data"));
        // Index 0 is the left side and index 1 the right. For example, a one-entry list gives
        // (entry 0, null).
        entity.setElements(elements == null || elements.isEmpty() ? null : elements.get(0), elements == null || elements.size() < 2 ? null : elements.get(1));
        // The raw JSON is read again because each FloorElement is built from the JSON object
        // itself. The parsed element is not used for this.
        JDJSONArray data = content == null ? null : content.getJSONArray("data");
        // The same size guards as the line above decide whether each side is built, so the two
        // setters agree on which sides are present.
        entity.setFloorElements(elements == null || elements.isEmpty() ? null : new FloorElement(data.getJSONObject(0)),
                elements == null || elements.size() < 2 ? null : new FloorElement(data.getJSONObject(1)));
        PanicFloorEntity session = entity.getPanicFloorEntity();
        JDJSONArray skuList = floor.getSkuList();
        try {
            // The sku array is re-serialized and parsed as an org.json JSONArray, then wrapped for
            // Product.toList. If that parse throws, the item list is set to null rather than
            // failing the bind.
            session.setItemList(skuList == null ? null : Product.toList(new JSONArrayPoxy(new JSONArray(skuList.toString())), 0));
        } catch (JSONException e) {
            session.setItemList(null);
        }
        // timeRemain is in seconds and the session stores milliseconds. For example, 90 becomes
        // 90000. A value of 0 makes the presenter show 00:00:00 without starting a timer.
        session.setRemainTime(content == null ? 0 : content.optLong("timeRemain") * 1000);
        session.setNameText(content == null ? null : content.optString("nameText"));
        session.setSourceValue(floor.getSourceValue());
        // Passes the operate word, how many times per day it plays, and how many product-page
        // flips are allowed per day.
        entity.setOperate(content == null ? null : content.optString("operateWord"), content == null ? 0 : content.optInt("playCount"),
                content == null ? 0 : content.optInt("flipperMaxPlayTimes"));
        // Type "1" is the refresh event. The live floor presenters map it to onRefreshView.
        postFloorEvent(new FloorEvent("1"));
    }
}
