/*
 * Data for a floating page element. It extends the shared floor context with a picture, a jump,
 * close and colour options, tab navigation settings and display limits per day and per cycle.
 * Flags such as isPassThrough and disappear are kept as strings.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class BabelFloatEntity extends BabelExtendEntity {
    public String srv;
    public String isPassThrough;
    public String params;
    public String styleId;
    public JumpEntity jump;

    public String pictureUrl;

    public String disappear;
    public String bgColor;
    public String firstBuyGiftStyle;  //一单一礼
    public String btnClose;
    public String xViewUrl; // x-view包地址
    //导航栏滚动样式
    public int tabNavStyle;
    public int tabIndex; //当前停留tab
    //周期内展示次数
    public int lifeCycleShowTimes;
    //每日展示次数
    public int dailyShowTimes;

    public List<NavigationEntity> tabList;
    public double horizontalPositionReservation;
}
