/*
 * Parses one order list entry from a JSON proxy into a Serializable Order and provides display
 * getters that replace empty text. getOrderFromJsonObject reads plain keys with optX calls. It
 * builds the nested parts (ware list, staff info, presale info and virtual order info) through
 * their own parsers, and it uses JDJSON for the buttons and the redirect protocol.
 * getOrderListFromJsonArray repeats this for each array element. Some keys get parser defaults
 * that differ from the field initializers, such as buyAgain.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.VirtualOrderInfo;
import com.weltetia.common.entity.YushouOrder;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class Order implements Serializable {

    public String viewInvitationUrl;

    public int newBuyAgain;// 是否显示再次购买按钮
    public String newBuyAgainSku;// 需要购买的商品sku
    public String newBuyAgainMUrl;// 需要购买的商品的M站url

    public String orderId = "";

    public int wareCount;

    public String orderStatus = "";// 订单状态

    public String orderStatusShow = "";// 订单文字状态, 用来显示最终订单状态文字信息

    public int orderStatusId = -1;// 当前订单状态

    public String dataSubmit = "";

    public String price = "";

    public String paymentType;

    public int orderType = 0;

    public boolean subOrder = false;

    public boolean canGoToShop = false;// 是否可以跳转到店铺

    public String shopName = "";// 订单所在店铺名

    public String message = "";

    public Long venderId = -1L;

    public String messageTime = "";

    public StaffInfo staffInfo;

    public Long buyAgain = 0L;// 是否可以再次购买

    public YushouOrder yushouOrder = null;// 预售订单信息

    public String sendPay = "";

    public MaterialRedirectProtocol materialRedirectProtocol;// 跳转协议

    public boolean showDelButton = false;

    public int internationalOrder;

    public int internationalType = 0;

    public boolean isVirtualOrder = false;

    public VirtualOrderInfo virtualOrderInfo = null;

    public String virtualOrderPayPlan;

    public String orderCheckCode;

    public String payTypeCode;// 支付类型

    public List<OrderOptButton> orderOptButtons;

    /**
     * @return the yushouOrder
     */
    public YushouOrder getYushouOrder() {
        return yushouOrder;
    }

    /**
     * @param yushouOrder
     *            the yushouOrder to set
     */
    public void setYushouOrder(YushouOrder yushouOrder) {
        this.yushouOrder = yushouOrder;
    }

    /**
     * Stays null unless the order JSON has an orderMsg object with a non-empty wareInfoList.
     */
    public ArrayList<WareInfo> wareInfoArrayList = null;

    /**
     * 通过jsonObject初始化Order对象
     */
    public static Order getOrderFromJsonObject(JSONObjectProxy json) {
        Order order = null;
        if (json != null) {
            order = new Order();
            order.orderId = json.optString("orderId");
            order.orderCheckCode = json.optString("checkCode");
            order.orderStatus = json.optString("orderStatus");
            order.price = json.optString("price");
            order.dataSubmit = json.optString("dataSubmit");
            order.paymentType = json.optString("paymentType");
            order.subOrder = json.optBoolean("subOrder");
            // venderId and buyAgain default to -1 when the key is missing. This matches the
            // initializer of venderId but not the 0L initializer of buyAgain.
            order.venderId = json.optLong("venderId", -1);
            order.orderStatusShow = json.optString("orderStatusShow");
            order.canGoToShop = json.optBoolean("canGoToShop");
            order.shopName = json.optString("shopName");
            order.message = json.optString("message");
            order.messageTime = json.optString("messageTime");
            order.buyAgain = json.optLong("buyAgain", -1);
            order.virtualOrderPayPlan = json.optString("virtualOrderPayPlan");

            // newBuyAgain defaults to -1 when absent. The URL field is read from the
            // newBuyAgainUrl key, not from a key named after the field.
            order.newBuyAgain = json.optInt("newBuyAgain", -1);
            order.newBuyAgainMUrl = json.optString("newBuyAgainUrl");
            order.newBuyAgainSku = json.optString("newBuyAgainSku");

            JSONObjectProxy tempJson = json.getJSONObjectOrNull("orderMsg");
            if (tempJson != null) {
                JSONArrayPoxy wareInfoList = tempJson.getJSONArrayOrNull("wareInfoList");
                if (wareInfoList != null && wareInfoList.length() > 0) {
                    order.wareInfoArrayList = WareInfo.getWareListFromJsonArray(wareInfoList);
                }
            }

            JSONObjectProxy staffInfoJson = json.getJSONObjectOrNull("staffInfo");
            if (staffInfoJson != null) {
                order.staffInfo = new StaffInfo(staffInfoJson);
            }
            // Presale info is read from the same top-level object, not from a nested key.
            order.yushouOrder = YushouOrder.fromJson(json);

            order.viewInvitationUrl = json.optString("viewInvitationUrl");

            order.showDelButton = json.optBoolean("showDelButton", false);
            order.orderType = json.optInt("orderType", 0);
            order.sendPay = json.optString("sendPay");

            order.internationalType = json.optInt("internationalType", 0);
            order.isVirtualOrder = json.optBoolean("isVirtualOrder", false);
            order.payTypeCode = json.optString("payTypeCode");
            // virtualOrderInfo is parsed only for virtual orders; for all others it keeps its null
            // initializer.
            if (order.isVirtualOrder) {
                order.virtualOrderInfo = VirtualOrderInfo.parse(json.optString("virtualOrderInfo", ""));
            }
            Type type = new TypeToken<List<OrderOptButton>>() {
            }.getType();
            // The buttons array is turned into text and mapped by JDJSON to OrderOptButton objects
            // through the TypeToken type. The result is stored as an ArrayList.
            order.orderOptButtons = (ArrayList) JDJSON.parseObject(String.valueOf(json.optJSONArray("buttons")), type);

            order.orderStatusId = json.optInt("orderStatusId", -1);
            order.wareCount = json.optInt("wareCount");

            Type materialType = new TypeToken<MaterialRedirectProtocol>() {
            }.getType();
            // The single redirect object is handled the same way, typed with a TypeToken of
            // MaterialRedirectProtocol.
            order.materialRedirectProtocol = (MaterialRedirectProtocol) JDJSON.parseObject(String.valueOf(json.optJSONObject("materialRedirectProtocol")), materialType);
        }
        return order;
    }

    /**
     * 通过jsonArray初始化订单列表对象
     */
    public static ArrayList<Order> getOrderListFromJsonArray(JSONArrayPoxy jsonArray) {
        ArrayList<Order> orders = null;
        try {
            if (jsonArray != null) {
                orders = new ArrayList<Order>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A JSONException ends the loop and returns the orders parsed so far; a null
                    // array returns null.
                    orders.add(getOrderFromJsonObject(jsonArray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orders;
    }

    public String getOrderId() {
        // An empty or null id becomes a single space, so "" is returned as " ".
        return orderId != null && orderId.length() > 0 ? orderId : " ";
    }

    public String getOrderStatus() {
        // An empty status becomes a single space. Unlike getOrderId, this getter checks length
        // only and has no null test.
        return orderStatus.length() > 0 ? orderStatus : " ";
    }

    public String getOrderPrice() {
        // Unlike the other getters, an empty or null price becomes an empty string rather than a
        // space.
        return price != null && price.length() > 0 ? price : "";
    }

    public String getOrderSubtime() {
        // An empty submit time becomes a single space. Like getOrderStatus, it checks length only.
        return dataSubmit.length() > 0 ? dataSubmit : " ";
    }
}
