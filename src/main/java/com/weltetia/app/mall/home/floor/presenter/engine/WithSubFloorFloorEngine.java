/*
 * Fills a sub-floor entity: the base engine parses the common floor fields first, then the
 * element's subElements are copied into the entity, a step skipped when elementData is null.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.weltetia.app.mall.home.floor.skin.FloorHost;
import com.weltetia.app.mall.home.floor.model.SubFloorElement;
import com.weltetia.app.mall.home.floor.model.entity.WithSubFloorFloorEntity;

/**
 * 具有子元素楼层数据处理引擎
 */
public class WithSubFloorFloorEngine extends FloorEngine<WithSubFloorFloorEntity> {

    @Override
    public void parseFloorEntity(final FloorHost floorHost, SubFloorElement elementData, WithSubFloorFloorEntity entity){
        super.parseFloorEntity(floorHost, elementData, entity);
        if(elementData != null){
            entity.setElements(elementData.subElements);
        }
    }
}
