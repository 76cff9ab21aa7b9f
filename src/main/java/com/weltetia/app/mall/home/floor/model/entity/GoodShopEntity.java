/*
 * Parses one shop entry from JSON into flat fields, a ShopCategories summary and a list of Ware
 * items, each holding a ware id and an image path. The constructor does all the parsing, reading
 * ints, strings and booleans with 0, "" and false passed as fallback arguments. clone gives a
 * shallow copy that shares the nested objects.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.utils.JsonValueUtils;

import java.util.ArrayList;

/**
 * 好店楼层
 */
public class GoodShopEntity implements Cloneable {

    public int followCount;
    public String shopId;
    public String shopName;
    public String shopImage;
    public String sourceValue;

    /**
     * 字体色值
     */
    public String subtitleColor;

    /**
     * 是否已经收藏
     */
    public boolean followed;

    /**
     * 店内是否有大促活动
     */
    public boolean hasPromotion;
    /**
     * 店内是否有新品
     */
    public boolean hasNewWare;
    /**
     * 店内是否有降价
     */
    public boolean hasDown;

    public String expo;

    public ShopCategories shopCategories;

    public ArrayList<Ware> wareList;

    /**
     * The copy shares shopCategories and wareList with the source, so a change to a category field
     * or list item through one is visible through the other.
     */
    @Override
    public GoodShopEntity clone() {
        GoodShopEntity entity = null;
        try {
            entity = (GoodShopEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * With null input nothing is allocated, so shopCategories and wareList stay null and callers
     * must check them.
     */
    public GoodShopEntity(JDJSONObject jsonObject) {
        if (jsonObject != null) {
            followCount = JsonValueUtils.getInt(jsonObject,"followCount", 0);
            shopId = JsonValueUtils.getString(jsonObject,"shopId", "");
            shopName = JsonValueUtils.getString(jsonObject,"shopName", "");
            shopImage = JsonValueUtils.getString(jsonObject,"shopImage", "");
            sourceValue = JsonValueUtils.getString(jsonObject,"sourceValue", "");
            subtitleColor = JsonValueUtils.getString(jsonObject,"subtitleColor", "");

            followed = JsonValueUtils.getBoolean(jsonObject,"followed", false);
            hasPromotion = JsonValueUtils.getBoolean(jsonObject,"hasPromotion", false);
            hasNewWare = JsonValueUtils.getBoolean(jsonObject,"hasNewWare", false);
            hasDown = JsonValueUtils.getBoolean(jsonObject,"hasDown", false);

            expo = JsonValueUtils.getString(jsonObject,"expo", "");

            // Created even when the nested object is absent, so after parsing a non-null object
            // shopCategories is non-null; its fields then stay null and 0.
            shopCategories = new ShopCategories();
            JDJSONObject shopCategoriesObj = jsonObject.getJSONObject("shopCategories");
            if (shopCategoriesObj != null) {
                shopCategories.name = JsonValueUtils.getString(shopCategoriesObj,"name", "");
                shopCategories.recommendDes = JsonValueUtils.getString(shopCategoriesObj,"recommendDes", "");
                shopCategories.cid = JsonValueUtils.getString(shopCategoriesObj,"cid", "");
                shopCategories.shopCount = JsonValueUtils.getInt(shopCategoriesObj,"shopCount", 0);
            }

            // Likewise allocated for any non-null input; when the "wareList" array is absent the
            // list stays empty.
            wareList = new ArrayList<Ware>();
            JDJSONArray wareListArray = jsonObject.getJSONArray("wareList");
            if (wareListArray != null) {
                final int length = wareListArray.size();
                for (int i = 0; i < length; i++) {
                    JDJSONObject wareObj = wareListArray.getJSONObject(i);
                    Ware ware = new Ware();
                    // Read directly with getString and no fallback argument, unlike the top-level
                    // fields.
                    ware.wareId = wareObj.getString("wareId");
                    ware.imgPath = wareObj.getString("imgPath");
                    wareList.add(ware);
                }
            }
        }
    }

    public static class ShopCategories {
        public String name;
        public String recommendDes;
        public String cid;
        public int shopCount;

        public ShopCategories() {
        }
    }

    public static class Ware {
        public String wareId;
        public String imgPath;

        public Ware() {
        }
    }

}
