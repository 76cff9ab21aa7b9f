/*
 * Mutable data holder with no logic, describing one brand block.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import java.util.List;

/**
 * It holds a remaining-time window before start and end, display assets, a jump target with its
 * type, and a list of LiangfanProductEntity goods.
 */
public class LiangfanBrandDayEntity {

    public int id;
    public long startRemainTime;
    public long endRemainTime;
    public String frameColor;
    public String brandImg;
    public String jumpUrl;
    public int jumpType;
    public List<LiangfanProductEntity> goodsList;
    public String sourceValue;
}
