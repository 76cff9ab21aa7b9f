package com.weltetia.app.mall.home.floor.model.entity;

/**
 * 空楼层：只有楼层的通用数据（高度、边距、背景），没有元素。
 */
public class EmptyFloorEntity extends FloorEntity {
}
