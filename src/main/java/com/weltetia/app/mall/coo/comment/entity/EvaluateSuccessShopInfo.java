/*
 * Holds the shop details shown after an evaluation succeeds: vendor and shop ids, logo, name,
 * type, score, follower count, recommendation text, follow state and a string map.
 */
package com.weltetia.app.mall.coo.comment.entity;

import java.util.Map;

public class EvaluateSuccessShopInfo {
    /**
     * 店铺id
     */
    public long venderId;
    /**
     * 店铺logo
     */
    public String logoUrl;
    /**
     * 店铺名称
     */
    public String shopName;
    /**
     * 店铺类型
     */
    public String venderType;
    /**
     * 店铺总评分
     */
    public String shopScore;
    /**
     * 店铺粉丝数
     */
    public int followCount;
    /**
     * 店铺推荐介绍文案
     */
    public String recommentDes;

    public Map<String, String> resMap;

    public long shopId;

    /**
     * 是否关注店铺
     */
    public boolean followed;

}
