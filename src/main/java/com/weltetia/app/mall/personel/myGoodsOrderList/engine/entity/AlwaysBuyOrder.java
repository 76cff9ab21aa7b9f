/*
 * Parses frequently bought products from JSON proxies into AlwaysBuyOrder items and can convert
 * one into a Product. The one-argument parser reads every field, and the two-argument one adds the
 * list item type. The list parser calls the two-argument one for each array entry, so all items in
 * one list share a type. Button arrays go through getExcutableButtonsList, and the type accessors
 * let these items sit in lists of BaseOrder.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public class AlwaysBuyOrder implements BaseOrder{
    public long id;
    public String desc;
    public int buyCount;

    public String image;

    /**
     * Starts false, and none of the JSON parsers here set it.
     */
    public boolean canBeDelete = false;

    public String jdPrice;
    public String priceDiffText;
    public int hasPriceDiff;

    public int skuTypeId;

    /**
     * This is the item type read back through BaseOrder. Parsed orders get it only from the
     * overload that takes a type; otherwise it stays 0.
     */
    public int type;

    public Product.WarePromotionInfo warePromotionInfo;

    public int purchaseReminder;
    public String purchaseReminderIcon;
    public String sourceValue;
    public String sourceValueOther;
    public ArrayList<Product.ExcutableButton> excutableButtonsList;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 通过jsonObject初始化AlwaysBuyOrder对象
     */
    public static AlwaysBuyOrder getOrderFromJsonObject(JSONObjectProxy json) {
        AlwaysBuyOrder order = null;
        if (json != null) {
            order = new AlwaysBuyOrder();
            // The product id comes from the sku key and the picture from imgUrl, so field names
            // and JSON keys differ here.
            order.id = json.optLong("sku");
            order.buyCount = json.optInt("buyCount");
            order.desc = json.optString("desc");
            order.image = json.optString("imgUrl");

            order.jdPrice = json.optString("jdPrice");
            order.hasPriceDiff = json.optInt("hasPriceDiff");
            order.priceDiffText = json.optString("priceDiffText");
            JSONObjectProxy warePromotionInfo = json.getJSONObjectOrNull("warePromotionInfo");
            if(warePromotionInfo != null){
                // WarePromotionInfo is an inner class of Product, so a new Product is created only
                // to construct it. Without the key, the field stays null.
                order.warePromotionInfo = new Product().new WarePromotionInfo(warePromotionInfo);
            }
            order.purchaseReminder = json.optInt("purchaseReminder");
            order.sourceValue = json.optString("sourceValue");
            order.purchaseReminderIcon = json.optString("purchaseReminderIcon");
            order.skuTypeId = json.optInt("skuTypeId");
            order.sourceValueOther = json.optString("sourceValueOther");
            JSONArrayPoxy buttons = json.getJSONArrayOrNull("buttons");
            order.excutableButtonsList = getExcutableButtonsList(buttons);
        }

        return order;
    }

    /**
     * 根据json解析订单对象，并设置其类型
     */
    public static AlwaysBuyOrder getOrderFromJsonObject(JSONObjectProxy json, int type) {
        AlwaysBuyOrder order = getOrderFromJsonObject(json);
        if (order != null) {
            order.setType(type);
        }

        return order;
    }

    /**
     * 通过jsonArray初始化订单列表对象
     */
    public static ArrayList<AlwaysBuyOrder> getOrderListFromJsonArray(JSONArrayPoxy jsonArray, int type) {
        ArrayList<AlwaysBuyOrder> orders = null;
        try {
            if (jsonArray != null) {
                orders = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // If getJSONObject throws, the exception is printed and the list built so far
                    // is returned. A null array gives null rather than an empty list.
                    orders.add(getOrderFromJsonObject(jsonArray.getJSONObject(i), type));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orders;
    }

    public static Product alwayBuyToProduct(AlwaysBuyOrder order) {
        // Always returns a Product. A null order yields one with none of these fields set;
        // otherwise the quantity is fixed at 1.
        Product product = new Product();
        if (order != null) {
            product.setId(order.id);
            product.setNum(1);
            product.setName(order.desc);
            product.setImage(order.image, "");
        }
        return product;
    }

    public static ArrayList<Product.ExcutableButton> getExcutableButtonsList(JSONArrayPoxy jsonArray){
        ArrayList<Product.ExcutableButton> excutableButtons = new ArrayList<Product.ExcutableButton>();
        if(jsonArray != null && jsonArray.length() > 0){
            for (int i = 0; i < jsonArray.length(); i++) {
                // The result is never null: a null or empty array returns an empty list. Each
                // entry is read with getJSONObjectOrNull and wrapped through a new Product,
                // because ExcutableButton is an inner class.
                excutableButtons.add(new Product().new ExcutableButton(jsonArray.getJSONObjectOrNull(i)));
            }
        }
        return excutableButtons;
    }
}
