/*
 * Builds shop card models from JSON, one per object and a list per array. The constructor copies
 * the scalar fields one by one and binds the nested jump, couponInfo, hotPics and skuInfoList
 * values to typed objects. It then stamps page context from the given BabelPageInfo and the
 * template configuration onto inherited p_ fields. toList runs that constructor for each object
 * element, so every shop in one list shares the same page info and configuration references.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺数据
 */

public class ShopEntity extends BabelExtendEntity {

    public String shopId;
    public String logo;
    public String name;
    public String label;
    public String atten;
    public String slogan;
    public int coupon;
    public String auxPic;
    public String groupId;
    public String hasFollowed;
    public String prodSrvPrefix;
    public String pictureUrl;
    public int followGift;
    public String subTitle;
    public String prizeType;
    public String giftDiscount;
    public String infoLabel;


    public JumpEntity jump;
    public List<String> hotPics;
    public CouponEntity couponInfo;
    public List<ProductData> skuInfoList;

    /**
     * Template configuration supplied by the caller, not read from the shop JSON.
     */
    public TplCfgEntity p_tplConfig;

    /**
     * The initializer runs before the constructor body, and the constructor's followVenderSrv
     * assignment then replaces it.
     */
    public String followVenderSrv = "";

    /**
     * babelPageInfo must be non-null, because its ids are read directly at the end. Each nested
     * value is rebound by turning the sub-object back into a JSON string and parsing that into the
     * target class. When the lookup gives null, that field stays null.
     */
    public ShopEntity(JDJSONObject jsonObject, String templateAndStyleId, BabelPageInfo babelPageInfo, TplCfgEntity tplConfig) {
        this.shopId = jsonObject.optString("shopId");
        this.logo = jsonObject.optString("logo");
        this.name = jsonObject.optString("name");
        this.label = jsonObject.optString("label");
        this.atten = jsonObject.optString("atten");
        this.slogan = jsonObject.optString("slogan");
        this.coupon = jsonObject.optInt("coupon");
        this.auxPic = jsonObject.optString("auxPic");
        this.groupId = jsonObject.optString("groupId");
        this.hasFollowed = jsonObject.optString("hasFollowed");
        this.followVenderSrv = jsonObject.optString("followVenderSrv");
        this.prodSrvPrefix = jsonObject.optString("prodSrvPrefix");
        this.pictureUrl = jsonObject.optString("pictureUrl");
        this.expoSrv = jsonObject.optString("expoSrv");

        this.followGift = jsonObject.optInt("followGift");
        this.subTitle = jsonObject.optString("subTitle");
        this.prizeType = jsonObject.optString("prizeType");
        this.giftDiscount = jsonObject.optString("giftDiscount");
        this.infoLabel = jsonObject.optString("infoLabel");

        if (jsonObject.optJSONObject("jump") != null) {
            this.jump = JDJSON.parseObject(jsonObject.optJSONObject("jump").toString(), JumpEntity.class);
        }

        if (jsonObject.optJSONArray("hotPics") != null) {
            this.hotPics = JDJSON.parseArray(jsonObject.optJSONArray("hotPics").toString(), String.class);
        }

        if (jsonObject.optJSONObject("couponInfo") != null) {
            this.couponInfo = JDJSON.parseObject(jsonObject.optJSONObject("couponInfo").toString(), CouponEntity.class);
        }

        if (jsonObject.optJSONArray("skuInfoList") != null) {
            this.skuInfoList = JDJSON.parseArray(jsonObject.optJSONArray("skuInfoList").toString(), ProductData.class);
        }


        // These p_ fields and expoSrv are declared on BabelExtendEntity.
        this.p_templateAndStyleId = templateAndStyleId;
        this.p_babelPageInfo = babelPageInfo;
        this.p_babelId = babelPageInfo.babelId;
        this.p_dataActivityId = babelPageInfo.dataActivityId;
        this.p_activityId = babelPageInfo.mtaActivityId;
        this.p_pageId = babelPageInfo.pageId;

        this.p_tplConfig = tplConfig;
    }

    /**
     * Returns a new list, empty rather than null for a null or empty array. Elements for which
     * optJSONObject gives null are skipped and input order is kept, so [shop, null, shop] yields
     * two entities.
     */
    public static ArrayList<ShopEntity> toList(JDJSONArray jsonArray, String templateAndStyleId, BabelPageInfo babelPageInfo, TplCfgEntity tplConfig) {
        ArrayList<ShopEntity> shopList = new ArrayList<ShopEntity>();

        if ((jsonArray == null) || (jsonArray.size() <= 0)) {
            return shopList;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            JDJSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                shopList.add(new ShopEntity(jsonObject, templateAndStyleId, babelPageInfo, tplConfig));
            }
        }

        return shopList;
    }

}
