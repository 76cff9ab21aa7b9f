/*
 * Plain filter option fields that JDJSON fills for each entry of FilterOrder's orderStatList.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

public class OrderFilterState {

    public String type;// 过滤列表类型
    public String name;// 过滤状态名
    public String functionId;
    public int direct;

    public String url;
}
