/*
 * Wraps one floorList entry read from JSON: the constructor reads floorId, showName and type, and
 * a missing showName or type becomes an empty string. The whole entry is also parsed as a
 * HomeFloorModel, and only type "hybrid" gets a HomeFloorInfo.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 北京版首页的模块：floorList 中的一项（indexfocus、appcenter、hybrid、slidepic、topic、recommend、floatlayer）；
 * 模块本身即它的楼层数据，通用模块（hybrid）另带其子楼层
 */
public class HomeModuleData {
    private final long id;
    private final String name;
    private final String type;
    private final HomeFloorModel contents;
    private final HomeFloorInfo hybridData;

    public HomeModuleData(JSONObjectProxy json) {
        id = json.optLong("floorId");
        name = json.optString("showName", "");
        type = json.optString("type", "");
        contents = new HomeFloorModel(json);
        // Every other type leaves hybridData null, so callers of getHybridData must check it.
        hybridData = "hybrid".equals(type) ? new HomeFloorInfo(json) : null;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public HomeFloorModel getContents() {
        return contents;
    }

    public HomeFloorInfo getHybridData() {
        return hybridData;
    }
}
