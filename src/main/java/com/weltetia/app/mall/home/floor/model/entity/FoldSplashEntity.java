package com.weltetia.app.mall.home.floor.model.entity;

/**折叠数据*/
public class FoldSplashEntity {
    /**折叠功能开关*/
    public boolean foldEnable = false;
    /**折叠楼层ID*/
    public String modelId;
    /**折叠后显示哪个楼层*/
    public int bindSubFloor = 0;
    /**折叠楼层对应的后台floorId*/
    public String bindFloorId;
}
