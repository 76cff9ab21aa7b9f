package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 自由搭配楼层对象基类，用于接收楼层解析后的数据
 *
 */
public interface IFloorEntity {
    /**
     * 获得楼层类型
     * @return 楼层类型
     */
    int getFloorType();
}
