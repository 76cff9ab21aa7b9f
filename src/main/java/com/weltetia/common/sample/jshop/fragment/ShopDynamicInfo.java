/*
 * Data model for the shop-dynamics feed, filled from org.json objects. parseShopList turns an
 * array of shop entries into new ShopDynamicInfo items. While walking the array it marks where the
 * time stamp or the activity source changes from the previous entry, keeping that running state in
 * two private fields of the instance doing the parsing. ShopActivity reads one activity's fields
 * in its constructor and keeps the product list as a raw array, which ProductItem.parseProducts
 * turns into items. Because the running state lives on the parser instance, calling parseShopList
 * again on that instance continues from the last values of the previous call.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.Entity.ShareInfo2;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 动态商铺信息
 * */
public final class ShopDynamicInfo {

    public String shopType;
    public String shopTypeDes;
    public String timeStamp;
    public String shopName;
    public long shopId;
    public long venderId;
    public String logoUrl;
    /**
     * The entry's raw activity object, left unparsed and returned by getActivityInfo. It is null
     * when the entry had no activity object.
     */
    JSONObject activity;
    /**
     * followed and isFollowed are always written together from the same followed key. The click
     * listeners read isFollowed.
     */
    public boolean followed;
    public boolean hadPraised;
    public long praiseCount;
    public long viewCount;
    public int activitySrc;
    public boolean isNewComer;
    public JSONArray newBanners;
    public boolean isFollowed;

    /**
     * Time stamp of the previous entry that parseShopList accepted on this instance. It starts as
     * "", so the first entry counts as new unless its own time stamp is also missing or empty.
     */
    private String lastTimeStamp = "";
    /**
     * Activity source of the entry that last started a new source group. Because it starts at 1, a
     * leading run of entries with activitySrc 1 is not marked new.
     */
    private int lastActivitySrc = 1;

    /**
     * Set by parseShopList on each returned item.
     */
    public boolean isNewTimeStamp = false;
    public boolean isNewActivitySrc = false;

    /**
     * Every instance starts with 2; parseShopList does not change it.
     */
    public int viewType = 2;

    public JSONObject getActivityInfo() {
        return activity;
    }

    /**
     * Non-static, so it reads and updates this instance's lastTimeStamp and lastActivitySrc while
     * filling new item objects. A null or empty array returns an empty list without touching that
     * state.
     */
    public ArrayList<ShopDynamicInfo> parseShopList (JSONArray array){
        ArrayList<ShopDynamicInfo> list = new ArrayList<>();
        if (array == null || array.length() <= 0){
            return list;
        }

        for (int i = 0; i < array.length(); i++) {
            try {
            // getJSONObject throws for an element that is not an object. The empty catch below
            // then skips only that element, and the loop continues.
            JSONObject obj = array.getJSONObject(i);
                // Empty objects are skipped and leave the running time stamp and source unchanged.
                if (obj != null && obj.length() > 0) {
                    ShopDynamicInfo item = new ShopDynamicInfo();
                    item.shopType = obj.optString("shopType");
                    item.shopTypeDes = obj.optString("shopTypeDes");
                    item.timeStamp = obj.optString("timeStamp");
                    item.shopName = obj.optString("shopName");
                    item.shopId = obj.optLong("shopId");
                    item.venderId = obj.optLong("venderId");
                    item.logoUrl = obj.optString("logoUrl");
                    item.activity = obj.optJSONObject("activity");
                    item.activitySrc = obj.optInt("activitySrc");
                    item.hadPraised = obj.optBoolean("hadPraised");// 是否已经点赞
                    item.praiseCount = obj.optLong("praiseCount");// 点赞数
                    item.viewCount = obj.optLong("viewCount");// 浏览数
                    item.isNewComer = obj.optBoolean("isNewComer");
                    item.newBanners = obj.optJSONArray("newBanners");
                    // The item is added before its markers are set, but the list holds the same
                    // object, so the assignments below still show up in the list.
                    list.add(item);
                    // For time stamps A, A, B the items get isNewTimeStamp true, false, true.
                    if (lastTimeStamp.equals(obj.optString("timeStamp"))) {
                        item.isNewTimeStamp = false;
                    } else {
                        item.isNewTimeStamp = true;
                        lastTimeStamp = obj.optString("timeStamp");
                    }

                    // An activity with isRcmd true never starts a new source group and leaves
                    // lastActivitySrc unchanged. A missing activity counts as not recommended.
                    boolean isFromTopShop = false;
                    if (obj.optJSONObject("activity") != null) {
                        isFromTopShop = obj.optJSONObject("activity").optBoolean("isRcmd");
                    }
                    // Starting from 1, sources 1, 2, 2, 1 give isNewActivitySrc false, true,
                    // false, true.
                    if (lastActivitySrc != obj.optInt("activitySrc") && !isFromTopShop) {
                        item.isNewActivitySrc = true;
                        lastActivitySrc = obj.optInt("activitySrc");
                    } else {
                        item.isNewActivitySrc = false;
                    }

                    // A missing or non-boolean followed key reads as false, which sets both flags
                    // to false.
                    if (obj.optBoolean("followed")){
                        item.followed = true;
                        item.isFollowed = true;
                    } else {
                        item.followed = false;
                        item.isFollowed = false;
                    }
                }

            } catch (Exception e) {
            }
        }
        return list;
    }


    /**
     * 店铺活动
     */
    public static final class ShopActivity {
        public long venderId;
        public long shopId;
        public String shopName;
        public boolean followed;
        public long activityId;// 活动id
        public String commentSwitch;
        public long activityType;
        public String activityTypeDes;
        public boolean plugin;
        public int totalRecord;
        public String modified;
        public String activityDesc;
        /**
         * Kept as the raw array; ProductItem.parseProducts turns it into items.
         */
        private JSONArray products;
        public String mUrl;
        public String subjectUrl;
        public long brandId;// 品牌id
        public long validTime;
        public int edited;
        public int activitySubType;
        public long seckillTime;
        public String praiseCounts;// 点赞数
        public String viewCounts;// 浏览数
        public boolean hadPraised;// 是否已赞
        public boolean isHeadLine;
        public boolean isLargePic;
        public boolean isDynamicSet;// 是否是动态合集
        public String dynamicSetImgUrl;// 动态合集图片
        public boolean browserHidden;// 是否隐藏浏览数
        public String dynamicSetCover;// 动态合集封面大图
        public String signTime;
        public String signPic;
        public String activityIds;// 活动id列表
        public String commentCounts;// 评论数
        public long commentCount;
        public long praiseCount;
        public long viewCount;

        public boolean top;// 是否置顶
        public int source;
        public JSONArray signAwardDescs;
        public ShareInfo2 shopEntity;

        public JSONArray getProducts() {
            return products;
        }

        /**
         * Every field is read with opt getters, so a missing key gives a default instead of an
         * exception. The defaults are 1 for activityType and activitySubType, -1 for brandId, 2
         * for source, 0 for edited and totalRecord, and otherwise false, 0 or an empty string. A
         * null obj throws NullPointerException; parseActivities avoids that by skipping nulls.
         */
        public ShopActivity(JSONObject obj) {
            venderId = obj.optLong("venderId");
            shopId = obj.optLong("shopId");
            shopName = obj.optString("shopName");
            followed = obj.optBoolean("followed");
            activityId = obj.optLong("activityId");
            commentSwitch = obj.optString("commentSwitch");// 评论开关
            // Defaults to 1, so an activity without a type never takes the type 7 or type 5
            // branches in ProductClickListener.
            activityType = obj.optLong("activityType", 1L);// 活动类型
            activityTypeDes = obj.optString("activityTypeDes");// 活动类型名称
            plugin = obj.optBoolean("plugin");
            totalRecord = obj.optInt("totalRecord", 0);
            modified = obj.optString("modified");
            activityDesc = obj.optString("activityDesc");// 活动描述
            products = obj.optJSONArray("products");
            // The JSON key is lowercase murl, while the field is mUrl.
            mUrl = obj.optString("murl");
            subjectUrl = obj.optString("subjectUrl");
            // -1 marks a missing brand id. It is passed on unchanged as brand_id when the
            // MiaoShaBrandInnerActivity screen is opened.
            brandId = obj.optLong("brandId", -1);// 品牌id
            validTime = obj.optLong("validTime");
            edited = obj.optInt("edited", 0);
            activitySubType = obj.optInt("activitySubType", 1);
            seckillTime = obj.optLong("seckillTime");
            praiseCounts = obj.optString("praiseCounts");// 点赞数
            viewCounts = obj.optString("viewCounts");// 浏览数
            hadPraised = obj.optBoolean("hadPraised");
            isHeadLine = obj.optBoolean("isHeadLine");
            isLargePic = obj.optBoolean("isLargePic");// 是否显示大图
            isDynamicSet = obj.optBoolean("isDynamicSet");
            dynamicSetImgUrl = obj.optString("dynamicSetImgUrl");
            browserHidden = obj.optBoolean("browserHidden");
            dynamicSetCover = obj.optString("dynamicSetCover");// 动态合集封面大图
            signTime = obj.optString("signTime");
            signPic = obj.optString("signPic");
            activityIds = obj.optString("activityIds");// 活动id列表
            commentCounts = obj.optString("commentCounts");// 评论数
            commentCount = obj.optLong("commentCount");
            praiseCount = obj.optLong("praiseCount");
            viewCount = obj.optLong("viewCount");
            commentSwitch = obj.optString("commentSwitch");

            top = obj.optBoolean("top");// 是否置顶
            // Defaults to 2 when absent. ProductClickListener turns source 1 into follow code 2 in
            // its analytics string.
            source = obj.optInt("source", 2);
            signAwardDescs = obj.optJSONArray("signAwardDescs");

        }

        /**
         * One activity per non-null object in array; an empty or null array gives an empty list.
         */
        public static ArrayList<ShopActivity> parseActivities(JSONArray array) {
            ArrayList<ShopActivity> list = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject returns null for elements that are not objects, so those are
                    // skipped without an exception.
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null) {
                        list.add(new ShopActivity(obj));
                    }
                }
            }
            return list;
        }

        /**
         * 商品类
         */
        public static final class ProductItem {
            public String mPrice;
            public String jdPrice;
            public String wareName;
            public String imgPath;
            public String wareId;
            public int status;
            /**
             * Null when the product has no promotionFlag object; callers read it only through
             * getPromotionFlag.
             */
            private JSONObject promotionFlag;

            public JSONObject getPromotionFlag() {
                return promotionFlag;
            }

            /**
             * A null or empty array gives an empty list. Each element is parsed on its own, so one
             * bad element does not drop the rest.
             */
            public static ArrayList<ProductItem> parseProducts(JSONArray array) {
                ArrayList<ProductItem> productList = new ArrayList<>();
                if (array == null || array.length() <= 0) {
                    return productList;
                }

                for (int i = 0; i < array.length(); i++) {
                    try {
                        // An element that is not an object makes getJSONObject throw. The catch
                        // below prints the trace only when Log.D is set, and the loop moves on to
                        // the next element.
                        JSONObject productsObj = array.getJSONObject(i);
                        if (productsObj == null) {
                            continue;
                        }

                        ProductItem p_item = new ProductItem();
                        p_item.mPrice = productsObj.optString("mPrice");
                        p_item.jdPrice = productsObj.optString("jdPrice");
                        p_item.wareName = productsObj.optString("wareName");
                        p_item.imgPath = productsObj.optString("imgPath");
                        p_item.wareId = productsObj.optString("wareId");
                        // A missing status reads as 1.
                        p_item.status = productsObj.optInt("status", 1);
                        p_item.promotionFlag = productsObj.optJSONObject("promotionFlag");

                        productList.add(p_item);
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }

                return productList;
            }
        }
    }
}
