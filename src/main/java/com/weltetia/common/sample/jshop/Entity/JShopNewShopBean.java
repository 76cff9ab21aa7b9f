/*
 * Parses the good-shops list response into one bean. The top-level constructor reads the footer,
 * tracking, link and banner fields, then builds a ShopCategory per category object and a NewShop
 * per shop object. Each NewShop builds its own WareBean, JshopCoupon and OrderMode lists from its
 * arrays and keeps the raw shop JSON as text. NewShop, OrderMode and WareBean can be written to a
 * Parcel, and NewShop can be shallow-copied.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.sample.json.JshopCoupon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JShopNewShopBean {

    /** 列表底部提示语 */
    public String footerText;
    /** 埋点来源信息，随列表上报 */
    public String footerInfo;
    /** 商品图点击方式：1 打开商品详情，其它值打开按该商品排序的店铺首页 */
    public int extInfo;
    /** 好店页的埋点测试 id 与附加 id */
    public String mtaTestId;
    public String extraMtaId;
    /** 好店图标的跳转链接与图片 */
    public String linkUrl;
    public String imageUrl;
    /**
     * These lists start empty rather than null, so the getters return an empty list when the JSON
     * is null or the arrays are absent.
     */
    private ArrayList<NewShop> shopList = new ArrayList<NewShop>();
    private ArrayList<ShopCategory> categoryItems = new ArrayList<ShopCategory>();
    /**
     * Unlike the two lists above this one has no initial value, so it stays null when the
     * constructor returns early on a null JSON.
     */
    private ArrayList<ShopBannerItem> bannerItems;

    /**
     * 好店列表接口的返回：shopList 中的每个对象是一个店铺，非对象的条目跳过
     */
    public JShopNewShopBean(JSONObject json) {
        // A null response leaves every string null, extInfo 0 and both lists empty.
        if (json == null) {
            return;
        }
        // optString returns an empty string, and optInt zero, for an absent key, so these fields
        // never come out null once the JSON is present.
        footerText = json.optString("footerText");
        footerInfo = json.optString("footerInfo");
        extInfo = json.optInt("extInfo");
        mtaTestId = json.optString("mtaTestId");
        extraMtaId = json.optString("extraMtaId");
        linkUrl = json.optString("linkUrl");
        imageUrl = json.optString("imageUrl");
        bannerItems = ShopBannerItem.toList(json.optJSONArray("bannerList"));
        JSONArray categories = json.optJSONArray("categories");
        if (categories != null) {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.optJSONObject(i);
                if (category != null) {
                    categoryItems.add(new ShopCategory(category));
                }
            }
        }
        JSONArray array = json.optJSONArray("shopList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject shop = array.optJSONObject(i);
                if (shop != null) {
                    shopList.add(new NewShop(shop));
                }
            }
        }
    }

    /**
     * Returns the bean's own list rather than a copy, so changes made by the caller are seen by
     * later calls.
     */
    public ArrayList<NewShop> getShopList() {
        return shopList;
    }

    public ArrayList<ShopCategory> getCategoryItems() {
        return categoryItems;
    }

    public ArrayList<ShopBannerItem> getBannerItems() {
        return bannerItems;
    }

    /**
     * 好店页的一个类目：cid 为空的是精选
     */
    public static class ShopCategory {
        public String cid;
        public String name;

        /**
         * json must not be null. An absent cid or name comes back as an empty string.
         */
        public ShopCategory(JSONObject json) {
            cid = json.optString("cid");
            name = json.optString("name");
        }
    }

    public static class NewShop implements Parcelable,Cloneable{
    	/**
         * 标题
         */
        public String shopTitle ;
        /**
         * 供应商ID
         */
        public long venderId ;
        /**
         * 店铺Id
         */
        public String shopId ;
        /**
         * 店铺名
         */
        public String shopName ;
        /**
         * 是否关注了该店铺
         */
        public boolean followed ;
        /**
         * 该店铺是否有打折信息
         */
        public boolean hasDown ;
        /**
         *  店铺logo
         */
        public String logoUrl ;

        public boolean hasPromotion;

        public boolean hasCoupon;

        public boolean hasNewWare;

        public String shopAddress;

        public String shopDescription;

        public String shopPhone;

        public String shopNotice;

        /**
         * These three lists are filled only by the JSON constructor. An instance made with the
         * no-arg constructor keeps them null, so getWareList and getCouponList then return null.
         */
        ArrayList<OrderMode> orderModes;

        ArrayList<JshopCoupon> couponList;

        ArrayList<WareBean> wareList;

        public int shopRank;
        public int shopStatus;

        public long shopTimestamp;

        public static final Parcelable.Creator<NewShop> CREATOR = new NewShopCreator();

        /** 是否自营店铺 */
        public boolean isSelfShop;
        /** 签到人数 */
        public String signNum;
        /** 埋点信息 */
        public String mtaInfo;
        /** 接口返回的店铺原始 JSON，进店铺首页时原样带过去 */
        public String rawJson;

        public NewShop(){

        }

        public NewShop(JSONObject json) {
            // Keeps the whole shop object as text before any field is read, so keys this class
            // does not map are still there for whoever receives rawJson.
            rawJson = json.toString();
            shopTitle = json.optString("shopTitle");
            venderId = json.optLong("venderId");
            shopId = json.optString("shopId");
            shopName = json.optString("shopName");
            followed = json.optBoolean("followed");
            hasDown = json.optBoolean("hasDown");
            logoUrl = json.optString("logoUrl");
            hasPromotion = json.optBoolean("hasPromotion");
            hasCoupon = json.optBoolean("hasCoupon");
            hasNewWare = json.optBoolean("hasNewWare");
            shopAddress = json.optString("shopAddress");
            shopDescription = json.optString("shopDescription");
            shopPhone = json.optString("shopPhone");
            shopNotice = json.optString("shopNotice");
            shopRank = json.optInt("shopRank");
            shopStatus = json.optInt("shopStatus");
            shopTimestamp = json.optLong("shopTimestamp");
            isSelfShop = json.optBoolean("isSelfShop");
            signNum = json.optString("signNum");
            mtaInfo = json.optString("mtaInfo");
            wareList = new ArrayList<WareBean>();
            JSONArray wares = json.optJSONArray("wareList");
            // The null check sits in the loop condition, so an absent wareList leaves an empty
            // list rather than null. Non-object entries are skipped.
            for (int i = 0; wares != null && i < wares.length(); i++) {
                JSONObject ware = wares.optJSONObject(i);
                if (ware != null) {
                    wareList.add(new WareBean(ware));
                }
            }
            couponList = new ArrayList<JshopCoupon>();
            JSONArray coupons = json.optJSONArray("couponList");
            for (int i = 0; coupons != null && i < coupons.length(); i++) {
                JSONObject coupon = coupons.optJSONObject(i);
                if (coupon != null) {
                    // Each coupon is given the shop name, which is why shopName must be assigned
                    // above before this loop runs.
                    couponList.add(new JshopCoupon(coupon, shopName));
                }
            }
            orderModes = new ArrayList<OrderMode>();
            JSONArray modes = json.optJSONArray("orderModes");
            for (int i = 0; modes != null && i < modes.length(); i++) {
                JSONObject mode = modes.optJSONObject(i);
                if (mode != null) {
                    // OrderMode has no JSON constructor, so quota and rate are copied here. Absent
                    // keys give empty strings.
                    OrderMode orderMode = new OrderMode();
                    orderMode.quota = mode.optString("quota");
                    orderMode.rate = mode.optString("rate");
                    orderModes.add(orderMode);
                }
            }
        }

        public ArrayList<WareBean> getWareList() {
            return wareList;
        }

        public ArrayList<JshopCoupon> getCouponList() {
            return couponList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields go out in this fixed order, and the reading side must consume them in the
            // same order. Booleans travel as single bytes, 1 for true and 0 for false.
            dest.writeString(shopTitle);
            dest.writeLong(venderId);
            dest.writeString(shopId);
            dest.writeString(shopName);
            dest.writeLong(shopTimestamp);
            dest.writeByte((byte) (followed?1:0));
            dest.writeByte((byte) (hasPromotion?1:0));
            dest.writeByte((byte) (hasNewWare?1:0));
            dest.writeByte((byte) (hasCoupon?1:0));
            dest.writeByte((byte) (hasDown?1:0));
            dest.writeString(shopDescription);
            dest.writeString(shopAddress);
            dest.writeString(shopPhone);
            dest.writeInt(shopRank);
            dest.writeString(shopNotice);
            dest.writeInt(shopStatus);
            // writeList writes each element through Parcel.writeValue, so wares, coupons and order
            // modes must themselves be types a Parcel can write.
            dest.writeList(wareList);
            dest.writeList(couponList);
            dest.writeList(orderModes);
        }

        /**
         * Delegates to copyShop, so both ways of copying give the same result.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyShop();
        }
        public NewShop copyShop(){
            try {
                // Object.clone copies fields one by one, so the copy shares the same ware, coupon
                // and order-mode lists as the original. A change made to a list through either
                // object shows in both. Because NewShop implements Cloneable this call does not
                // throw, and the catch only turns the checked exception into an unchecked one.
                return (NewShop)super.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A pair of quota and rate strings, filled by NewShop's constructor and parceled as two
     * strings, quota first.
     */
    public static class OrderMode implements Parcelable{


        public String quota;
        public String rate;

        public static final Creator<OrderMode> CREATOR = new OrderModeCreator();

        public OrderMode(){

        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(quota);
            dest.writeString(rate);
        }
    }

    /**
     * One product of a shop. It is built from JSON only inside this package and parceled with its
     * availability flag last.
     */
    public static class WareBean implements Parcelable{
        public  String wareId;
        public  String  imgPath;

        public boolean isAvailable;

        public  String  wareName;
        public  String  jdPrice;
        public  String mPrice;

        public String mUrl;

        public int sortOrder;


        public static final Parcelable.Creator<WareBean> CREATOR = new WareBeanCreator();

        public WareBean() {
        }

        WareBean(JSONObject json) {
            wareId = json.optString("wareId");
            imgPath = json.optString("imgPath");
            // A ware with no isAvailable key counts as available. Only an explicit false marks it
            // unavailable.
            isAvailable = json.optBoolean("isAvailable", true);
            wareName = json.optString("wareName");
            jdPrice = json.optString("jdPrice");
            mPrice = json.optString("mPrice");
            mUrl = json.optString("mUrl");
            sortOrder = json.optInt("sortOrder");
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order, with isAvailable last as one byte, is the order the creator must
            // read back.
            dest.writeString(wareId);
            dest.writeString(imgPath);
            dest.writeString(wareName);
            dest.writeString(jdPrice);
            dest.writeString(mPrice);
            dest.writeString(mUrl);
            dest.writeInt(sortOrder);
            dest.writeByte((byte) (isAvailable?1:0));

        }
    }
}
