/*
 * Base of one component of a floor. The floor's renderer fills in the public fields and calls
 * parse with the component's part of the JSON, and a false result drops the component.
 */
package com.weltetia.common.babel.engine;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.FloorEntity;

/**
 * 楼层中的一个组件（一个坑位）：由楼层的渲染器创建，解析自己那一段楼层数据。
 * type 为所在楼层的模板样式id，也是列表的 view type；isUnique 时每个楼层单独一种 view type。
 */
public abstract class BabelComponentEntity {
    public BabelPageInfo pageInfo;
    public FloorEntity floor;
    /**
     * Components with the same type share a list view type, and therefore view recycling, unless
     * isUnique gives each floor its own.
     */
    public String type;
    public boolean isUnique;
    public DecorationData decoration;
    /** 一行两个坑位 */
    public boolean rowTwo;
    /** 组件解析出的数据，带楼层的 babelId / activityId / pageId */
    public BabelExtendEntity data;

    /**
     * 解析组件数据；返回 false 时楼层丢弃该组件
     */
    public abstract boolean parse(JDJSONObject object);
}
