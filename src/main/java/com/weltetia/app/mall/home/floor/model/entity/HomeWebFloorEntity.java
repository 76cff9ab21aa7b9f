/*
 * Holds one H5 overlay floor's settings in public fields plus a web view list behind a getter and
 * setter; isPassthrough and isNeedGuidAnim turn the integer flags into booleans.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import java.util.List;

/**
 * 首页H5浮层楼层，由 JDJSON 从首页数据的浮层数组逐项解析。
 * moduleFunction: 0 下拉刷新背景，1、2 下拉浮层（2 加载后自动展示），3 启动浮层，4 二楼展开浮层，5 反向浮层。
 */
public class HomeWebFloorEntity {
    public String floorId;
    public String sourceValue;
    public int moduleFunction;
    /** 展示次数，0及以下不限 */
    public int showTimes;
    public String topText;
    public String bottomText;
    public String topImg;
    public String bottomImg;
    /** 1：触摸穿透到下层页面 */
    public int passthrough;
    /** 1：展示引导动画 */
    public int needGuidAnim;
    private List<HomeWebFloorViewEntity> webViewList;

    public List<HomeWebFloorViewEntity> getWebViewList() {
        return webViewList;
    }

    public void setWebViewList(List<HomeWebFloorViewEntity> webViewList) {
        this.webViewList = webViewList;
    }

    public boolean isPassthrough() {
        // Only exactly 1 counts; 0, 2 or a missing value all read as false.
        return passthrough == 1;
    }

    public boolean isNeedGuidAnim() {
        // Matches only 1, the same test as isPassthrough.
        return needGuidAnim == 1;
    }
}
