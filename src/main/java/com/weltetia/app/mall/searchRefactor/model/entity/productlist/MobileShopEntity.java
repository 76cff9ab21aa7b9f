/*
 * Shop data parsed from JSON, where imgPath maps to imagePath and diamond maps to isDiamond.
 * score, followCount, shopId and venderId start at -99999 and keep that value unless the parsed
 * data sets them.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import com.jd.framework.json.anotation.JSONField;

/**
 * "店铺实体"
 */
public class MobileShopEntity {

    public String shopName;
    public String logoUrl;
    @JSONField(name = "imgPath")
    public String imagePath;

    public double score = -99999;
    public Long followCount = -99999L;
    public boolean followed;
    public long shopId = -99999;
    public long venderId = -99999;

    public boolean hasPromotion;
    public String desc;
    public boolean hasActivity;
    /**
     * ShopInfo derives its icon flag from hasCoupon, hasSeckill and hasNewWare.
     */
    public boolean hasCoupon;
    public boolean hasSeckill;
    public boolean hasNewWare;

    @JSONField(name = "diamond")
    public boolean isDiamond;
    public int venderType;
}
