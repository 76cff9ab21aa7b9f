/*
 * A mutable holder that pairs a floor's server model with its parsed entity. tabList stays null
 * until a caller assigns it.
 */
package com.weltetia.app.mall.home.floor.model;

import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.MultiTabItemEntity;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 楼层绑定的数据：楼层的模型、解析后的实体、Tab楼层的标签，以及楼层当前是否显示。
 */
public class FloorBindElement {
    public HomeFloorNewModel floorModel;
    public FloorEntity floorEntity;
    public ArrayList<MultiTabItemEntity> tabList;
    /**
     * This starts true, so a new floor counts as visible until a caller clears the flag.
     */
    public boolean isFloorVisible = true;

    public FloorBindElement(HomeFloorNewModel floorModel, FloorEntity floorEntity) {
        this.floorModel = floorModel;
        this.floorEntity = floorEntity;
    }
}
