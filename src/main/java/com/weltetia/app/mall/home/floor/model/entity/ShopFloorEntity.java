/*
 * Extends the list floor entity with the shop model kept for the "more" jump and with the shops'
 * category string.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.GoodShopModel;

/**
 * 好店楼层数据：楼层展示的店（最后一家是“更多”的跳转对象，不展示）与各店分类。
 */
public class ShopFloorEntity extends ListItemFloorEntity<GoodShopModel> {
    private GoodShopModel mModelToJump;
    /**
     * It starts as an empty string, and the setter stores its argument unchanged, null included.
     */
    private String mCatigoriesStr = "";

    public void setModelToJump(GoodShopModel modelToJump) {
        mModelToJump = modelToJump;
    }

    public void setCatigoriesStr(String catigoriesStr) {
        mCatigoriesStr = catigoriesStr;
    }

    public String getCatigoriesStr() {
        return mCatigoriesStr;
    }
}
