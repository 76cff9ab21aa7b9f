/*
 * Builds one checkout line item from a JSON object: flat strings and flags, plus a nested mark,
 * icons, sale attributes, gifts and an optional replacement SKU. The imageDomain given to the
 * constructor is kept and also passed to the gifts and the replacement SKU, so relative image
 * paths can be completed later. Parsing runs inside one try block, so a failure stops at the
 * failing key and leaves the rest at defaults. The getters then smooth over gaps: strings go
 * through nonNull, type maps null to -1, and getNum_int prefers the string num over num_int.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.settlement.Mark;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 结算页的一件商品，由订单 JSON 解析；字符串 getter 不返回 null（缺省为 ""）。
 */
public class OrderCommodity implements Serializable {

    /**
     * Log tag used when parsing or number conversion fails.
     */
    private static final String TAG = "OrderCommodity";

    /**
     * isNoStock compares stockStatus to this text exactly, so any extra spaces or other wording
     * count as in stock.
     */
    public static final String SYMBOL_STOCK_NO = "无货";

    public String id;
    public String name;
    public String num;
    /**
     * Parsed from the same "num" key as num; getNum_int only falls back to it when num is empty or
     * not a number.
     */
    public int num_int;
    /**
     * Boxed so that a missing key stays null; getType turns that null into -1.
     */
    public Integer type;
    public String imageUrl;
    /**
     * Package-private; the constructor also copies it into changeSku so the replacement item
     * builds its image URL the same way.
     */
    String imageDomain;
    public String jdPrice;
    public String rePrice;
    public String priceAndNum;
    public String priceHide;
    public String weightAndNum;
    public String stockStatus;
    public String promoId;
    public String unUseCouponsType;
    public String colorName;
    public String colorValue;
    public String sizeName;
    public String sizeValue;
    public String returnGoodsIcon;
    public String returnGoodsMsg;
    public String samPriceIcon;
    public String bigItemInstallMsg;
    public String bigItemInstallIcon;
    public String bigItemInstallVender;
    public String JDBeanPromotion;
    public String JDBeanPromotionIcon;
    public String reJdBean;
    public String reJdBeanIcon;
    public String rePriceIcon;
    public String phoneExclusiveIcon;
    public String venderCashBackMsg;
    public String venderCashBackIcon;
    public int internationalType;
    public boolean bigItem;
    public boolean overseaPurchase;
    public boolean isMainSku;
    public boolean isOpen;
    public boolean isDimOpen;
    public boolean isSamGoods;
    public Mark mark;
    /**
     * These three lists start empty, so a no-arg instance, or a parse that throws before they are
     * reassigned, leaves them empty rather than null.
     */
    public ArrayList<IconList> iconList = new ArrayList<IconList>();
    public ArrayList<DimAttributes> dimAttributes = new ArrayList<DimAttributes>();
    private ArrayList<OrderCommodityGift> gifts = new ArrayList<OrderCommodityGift>();
    private ChangeCommodity changeSku;

    public OrderCommodity() {
    }

    public OrderCommodity(JSONObjectProxy j, String imageDomain) {
        // Assigned before the try block, so getImageUrl can still add the domain even when parsing
        // fails partway.
        this.imageDomain = imageDomain;
        // An exception here leaves later fields null, which the getters then map to defaults.
        try {
            id = j.getStringOrNull("id");
            name = j.getStringOrNull("name");
            num = j.getStringOrNull("num");
            num_int = j.optInt("num");
            // getIntOrNull keeps a missing type as null rather than 0, so getType can tell it
            // apart and return -1.
            type = j.getIntOrNull("type");
            imageUrl = j.getStringOrNull("imgUrl");
            jdPrice = j.getStringOrNull("jdPrice");
            rePrice = j.getStringOrNull("rePrice");
            priceAndNum = j.getStringOrNull("priceAndNum");
            priceHide = j.getStringOrNull("priceHide");
            weightAndNum = j.getStringOrNull("weightAndNum");
            stockStatus = j.getStringOrNull("stockStatus");
            promoId = j.getStringOrNull("promoId");
            unUseCouponsType = j.getStringOrNull("unUseCouponsType");
            colorName = j.getStringOrNull("colorName");
            colorValue = j.getStringOrNull("colorValue");
            sizeName = j.getStringOrNull("sizeName");
            sizeValue = j.getStringOrNull("sizeValue");
            returnGoodsIcon = j.getStringOrNull("returnGoodsIcon");
            returnGoodsMsg = j.getStringOrNull("returnGoodsMsg");
            samPriceIcon = j.getStringOrNull("samPriceIcon");
            bigItemInstallMsg = j.getStringOrNull("bigItemInstallMsg");
            bigItemInstallIcon = j.getStringOrNull("bigItemInstallIcon");
            bigItemInstallVender = j.getStringOrNull("bigItemInstallVender");
            JDBeanPromotion = j.getStringOrNull("JDBeanPromotion");
            JDBeanPromotionIcon = j.getStringOrNull("JDBeanPromotionIcon");
            reJdBean = j.getStringOrNull("reJdBean");
            reJdBeanIcon = j.getStringOrNull("reJdBeanIcon");
            rePriceIcon = j.getStringOrNull("rePriceIcon");
            phoneExclusiveIcon = j.getStringOrNull("phoneExclusiveIcon");
            venderCashBackMsg = j.getStringOrNull("venderCashBackMsg");
            venderCashBackIcon = j.getStringOrNull("venderCashBackIcon");
            internationalType = j.optInt("internationalType");
            bigItem = j.optBoolean("bigItem");
            overseaPurchase = j.optBoolean("overseaPurchase");
            // Falls back to true, unlike the other flags, so an item without this key counts as
            // the main SKU.
            isMainSku = j.optBoolean("isMainSku", true);
            isOpen = j.optBoolean("isOpen");
            isDimOpen = j.optBoolean("isDimOpen");
            isSamGoods = j.optBoolean("isSamGoods");
            // mark is only created when a "mark" object exists; otherwise it stays null, so
            // callers must check it.
            JSONObjectProxy markJson = j.getJSONObjectOrNull("mark");
            if (markJson != null) {
                mark = new Mark(markJson);
            }
            iconList = IconList.toList(j.getJSONArrayOrNull("iconList"));
            JSONArrayPoxy dims = j.getJSONArrayOrNull("dimAttributes");
            // Appends to the list the field already holds. Entries that come back null are
            // skipped, and each object becomes one saleName/saleValue pair.
            if (dims != null) {
                for (int i = 0; i < dims.length(); i++) {
                    JSONObjectProxy dim = dims.getJSONObjectOrNull(i);
                    if (dim != null) {
                        dimAttributes.add(new DimAttributes(dim.optString("saleName"), dim.optString("saleValue")));
                    }
                }
            }
            // Gifts get the same imageDomain, so their relative image paths resolve against the
            // same domain as the parent item.
            gifts = OrderCommodityGift.toList(j.getJSONArrayOrNull("gifts"), imageDomain);
            JSONObjectProxy change = j.getJSONObjectOrNull("changeSku");
            if (change != null) {
                // Built only when a "changeSku" object exists, with the same keys as the parent
                // item: "imgUrl" goes to imageUrl, and the parent's imageDomain is copied over.
                changeSku = new ChangeCommodity();
                changeSku.id = change.getStringOrNull("id");
                changeSku.name = change.getStringOrNull("name");
                changeSku.num = change.getStringOrNull("num");
                changeSku.imageUrl = change.getStringOrNull("imgUrl");
                changeSku.imageDomain = imageDomain;
            }
        } catch (Exception e) {
            OKLog.e(TAG, e);
        }
    }

    /**
     * Never returns null: a null array gives an empty list, and null entries are skipped.
     */
    public static ArrayList<OrderCommodity> toList(JSONArrayPoxy json, String imageDomain) {
        ArrayList<OrderCommodity> list = new ArrayList<OrderCommodity>();
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                JSONObjectProxy j = json.getJSONObjectOrNull(i);
                if (j != null) {
                    list.add(new OrderCommodity(j, imageDomain));
                }
            }
        }
        return list;
    }

    /**
     * Maps null to "" and returns every other value, including "", unchanged; the string getters
     * rely on it to never return null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public String getId() {
        return nonNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return nonNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return nonNull(num);
    }

    /** 数量；num 为空时取 num_int */
    public int getNum_int() {
        // Parses the trimmed string first. "2 " gives 2. "abc" is logged and falls back to
        // num_int, as do null and "". num_int was read from the same "num" key with optInt.
        if (!TextUtils.isEmpty(num)) {
            try {
                return Integer.parseInt(num.trim());
            } catch (NumberFormatException e) {
                OKLog.e(TAG, e);
            }
        }
        return num_int;
    }

    public Integer getType() {
        // Unboxes the stored value; a type that was missing or never parsed gives -1.
        return type == null ? -1 : type;
    }

    /**
     * 完整图片地址：已是 http 地址时原样返回，否则前面加上图片域名。
     */
    public String getImageUrl() {
        if (imageUrl == null) {
            return "";
        }
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            return imageUrl;
        }
        return nonNull(imageDomain) + imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJdPrice() {
        return nonNull(jdPrice);
    }

    public String getRePrice() {
        return nonNull(rePrice);
    }

    public String getWeightAndNum() {
        return nonNull(weightAndNum);
    }

    public String getStockStatus() {
        return nonNull(stockStatus);
    }

    public boolean isNoStock() {
        // TextUtils.equals treats two nulls as equal and null against text as unequal, so a null
        // stockStatus gives false.
        return TextUtils.equals(stockStatus, SYMBOL_STOCK_NO);
    }

    public String getPromoId() {
        return nonNull(promoId);
    }

    public String getUnUseCouponsType() {
        return nonNull(unUseCouponsType);
    }

    public String getColorName() {
        return nonNull(colorName);
    }

    public String getColorValue() {
        return nonNull(colorValue);
    }

    public String getSizeName() {
        return nonNull(sizeName);
    }

    public String getSizeValue() {
        return nonNull(sizeValue);
    }

    public String getReturnGoodsIcon() {
        return nonNull(returnGoodsIcon);
    }

    public String getReturnGoodsMsg() {
        return nonNull(returnGoodsMsg);
    }

    public String getSamPriceIcon() {
        return nonNull(samPriceIcon);
    }

    public String getBigItemInstallMsg() {
        return nonNull(bigItemInstallMsg);
    }

    public String getBigItemInstallIcon() {
        return nonNull(bigItemInstallIcon);
    }

    public String getBigItemInstallVender() {
        return nonNull(bigItemInstallVender);
    }

    public String getJDBeanPromotion() {
        return nonNull(JDBeanPromotion);
    }

    public String getJDBeanPromotionIcon() {
        return nonNull(JDBeanPromotionIcon);
    }

    public String getReJdBean() {
        return nonNull(reJdBean);
    }

    public String getReJdBeanIcon() {
        return nonNull(reJdBeanIcon);
    }

    public String getRePriceIcon() {
        return nonNull(rePriceIcon);
    }

    public String getPhoneExclusiveIcon() {
        return nonNull(phoneExclusiveIcon);
    }

    public String getVenderCashBackMsg() {
        return nonNull(venderCashBackMsg);
    }

    public String getVenderCashBackIcon() {
        return nonNull(venderCashBackIcon);
    }

    public boolean isBigItem() {
        return bigItem;
    }

    public boolean isOverseaPurchase() {
        return overseaPurchase;
    }

    public boolean isMainSku() {
        return isMainSku;
    }

    public ArrayList<OrderCommodityGift> getGifts() {
        // Returns the field's own list, so changes made by the caller show up in this commodity.
        return gifts;
    }

    public ChangeCommodity getChangeSku() {
        // Null when the JSON had no "changeSku" object, or when parsing threw before reaching it.
        return changeSku;
    }

    /**
     * 销售属性，如 颜色：红色。
     */
    public static class DimAttributes implements Serializable {
        /**
         * Filled from the "saleName" and "saleValue" keys of each entry in "dimAttributes" using
         * optString.
         */
        public String saleName;
        public String saleValue;

        public DimAttributes(String saleName, String saleValue) {
            this.saleName = saleName;
            this.saleValue = saleValue;
        }
    }
}
