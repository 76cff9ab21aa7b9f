/*
 * The title is set once through the constructor, and the floor type is fixed.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 列表页的页头：页面标题
 */
public class HeaderEntity implements IFloorEntity {
    public String title;

    public HeaderEntity(String title) {
        this.title = title;
    }

    @Override
    public int getFloorType() {
        return 1548;
    }
}
