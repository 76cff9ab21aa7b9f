/*
 * Builds one MultiTabItemEntity for each object in content.tabList and stores the list. It then
 * stores shadow gradient colors parsed from shadowColor, with 0xFFFFFFFF passed as the second
 * argument. Unlike most engines here, it posts no FloorEvent.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.model.entity.MultiTabEntity;
import com.weltetia.app.mall.home.floor.model.entity.MultiTabItemEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 多Tab楼层数据：content 的 tabList（每个Tab一项）与 shadowColor（背景自上而下的渐变色，逗号分隔，默认白色）。
 * 楼层在数据解析完（onParseEnd）后取Tab刷新。
 */
public class MultiTabEngine extends FloorBinder<MultiTabEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, MultiTabEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        JDJSONArray tabs = content == null ? null : content.optJSONArray("tabList");
        ArrayList<MultiTabItemEntity> tabList = new ArrayList<>();
        // Entries that are not objects are skipped, and the remaining tabs keep their order. A
        // missing array gives an empty list.
        for (int i = 0; tabs != null && i < tabs.length(); i++) {
            JDJSONObject tab = tabs.optJSONObject(i);
            if (tab != null) {
                tabList.add(new MultiTabItemEntity(tab));
            }
        }
        entity.setTabList(tabList);
        // When content is absent, null is passed as the color string.
        int[] colors = ColorUtil.getGradientColors(content == null ? null : content.optString("shadowColor"), 0xFFFFFFFF, true);
        // A gradient takes two colours: a single one fills the floor evenly.
        entity.setShadowColors(colors.length == 1 ? new int[]{colors[0], colors[0]} : colors);
    }
}
