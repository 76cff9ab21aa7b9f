/*
 * Turns JSON gift entries into serializable objects whose getters never return null. toList builds
 * one object per non-null array element. Each constructor reads its fields inside a single try
 * block, so a failing read is logged and leaves that field and every later one null. The getters
 * fill in "" or -1 for missing values, wrap the description in brackets, and prefix relative image
 * paths with the domain given at construction.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCommodityGift implements Serializable {

    private static final String TAG = "OrderCommodityGift";

    public static final String SYMBOL_STOCK_NO = "无货";
    private static final String SYMBOL_BRACKET_LEFT = "(";
    private static final String SYMBOL_BRACKET_RIGHT = ")";

    public String id;
    public String name;
    public String num;
    public Integer type;
    public String desc;
    public String imageUrl;
    public String imgUrl;
    private String imageDomain;
    public String priceAndNum;
    public String titleTag;
    public String stockStatus;
    public String returnGoodsIcon;
    public String returnGoodsMsg;
    public String internationalIcon;


    public OrderCommodityGift() {
    }

    /**
     * The JSON key "imgUrl" fills imageUrl, which getImageUrl resolves against imageDomain. The
     * imgUrl field, priceAndNum, titleTag and the return-goods fields are not read here.
     */
    public OrderCommodityGift(JSONObjectProxy j, String imageDomain) {
        this.imageDomain = imageDomain;
        try {
            id = j.getStringOrNull("id");
            name = j.getStringOrNull("name");
            num = j.getStringOrNull("num");
            type = j.getIntOrNull("type");
            desc = j.getStringOrNull("desc");
            imageUrl = j.getStringOrNull("imgUrl");
            stockStatus = j.getStringOrNull("stockStatus");
            internationalIcon = j.optString("InternationalIcon");
        } catch (Exception e) {
            OKLog.e(TAG, e);
        }
    }



    /**
     * Returns an empty list, never null, when json is null. Elements that are not objects come
     * back null and are skipped, so the list can be shorter than the array.
     */
    public static ArrayList<OrderCommodityGift> toList(JSONArrayPoxy json, String imageDomain) {
        ArrayList<OrderCommodityGift> _list = new ArrayList<OrderCommodityGift>();
        if (json != null) {
            int n = json.length();
            for (int i = 0; i < n; i++) {
                JSONObjectProxy j = json.getJSONObjectOrNull(i);
                if(j != null){
                    _list.add(new OrderCommodityGift(j, imageDomain));
                }
            }
        }
        return _list;
    }

    public String getImgUrl() {
        if(TextUtils.isEmpty(imgUrl)){
            return "";
        }
        return imgUrl;
    }

    public String getReturnGoodsIcon(){
        if(TextUtils.isEmpty(returnGoodsIcon)){
            return "";
        }
        return returnGoodsIcon;
    }

    public String getReturnGoodsMsg(){
        if(TextUtils.isEmpty(returnGoodsMsg)){
            return "";
        }
        return returnGoodsMsg;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * A missing type maps to -1, so callers can compare without unboxing a null.
     */
    public Integer getType() {
        return type == null ? -1 : type;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public String getDesc() {
        // Example: desc "gift" yields "(gift)"; a null or empty desc yields "" with no brackets.
        return TextUtils.isEmpty(desc) ? "" : SYMBOL_BRACKET_LEFT + desc + SYMBOL_BRACKET_RIGHT;
    }

    public String getImageUrl() {
        if(null == imageUrl){
            return "";
        }
        if(imageUrl.startsWith("http://") || imageUrl.startsWith("https://")){
            return imageUrl;
        }
        // A null domain is replaced in the field with "", so the bare path is returned.
        if(null == imageDomain){
            imageDomain = "";
        }
        return imageDomain + imageUrl;
    }

    public String getStockStatus() {
        return stockStatus == null ? "" : stockStatus;
    }

    /**
     * A null status becomes "" first, so it counts as in stock.
     */
    public boolean isNoStock() {
        return TextUtils.equals(getStockStatus(), SYMBOL_STOCK_NO);
    }

    public String getInternationalIcon(){
        if(TextUtils.isEmpty(internationalIcon)){
            return "";
        }
        return internationalIcon;
    }
}
