/*
 * Part of the stand-in server (see MallServer): the settlement pages around the order being filled
 * in (OrderHandler): the shipment choices (the mall's own delivery, the only one the data set has:
 * no pick sites), the self-pick dates of a pick site, the order-complete page's shop to follow, and
 * what currentOrder adds for the fill-order page (the user's addresses, the pay-and-ship row), from
 * the data set's addresses, orders, shops and products.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class SettleHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("shipmentTypes", SettleHandler::shipmentTypes);
        handlers.put("pickSiteDate", SettleHandler::pickSiteDate);
        handlers.put("orderContinue", SettleHandler::orderContinue);
    }

    /**
     * The shipment choices for body "OrderStr" {addressId, ...} and the order's wares (CartStr, else
     * the checked cart lines): shipmentTypesInfo {jdShipment (OrderHandler.jdShipment) with
     * description (the address it goes to), message, showSku [{skuId, skuName, skuImgUrl, skuNum}]},
     * imageDomain ""; code "1" when there are no wares.
     */
    static JSONObject shipmentTypes(MallServer.Call call) {
        JSONArray wares = CartHandler.orderWares(call);
        if (wares.isEmpty()) {
            return MallServer.error("1", "购物车中没有选中的商品");
        }
        JSONObject orderStr = call.body.getJSONObject("OrderStr");
        JSONObject address = orderStr == null ? null : call.data.address(orderStr.getIntValue("addressId"));
        if (address == null) {
            address = call.data.defaultAddress();
        }
        JSONArray skus = new JSONArray();
        for (int i = 0; i < wares.size(); i++) {
            JSONObject w = wares.getJSONObject(i);
            JSONObject s = new JSONObject(true);
            s.put("skuId", w.getLongValue("wareId"));
            s.put("skuName", w.getString("wname"));
            s.put("skuImgUrl", w.getString("imageurl"));
            s.put("skuNum", w.getIntValue("buyCount"));
            skus.add(s);
        }
        JSONObject jdShipment = OrderHandler.jdShipment();
        jdShipment.put("description", address == null ? "" : "送至 " + address.getString("Where"));
        jdShipment.put("message", "");
        jdShipment.put("showSku", skus);
        JSONObject info = new JSONObject(true);
        info.put("jdShipment", jdShipment);
        JSONObject o = MallServer.ok();
        o.put("shipmentTypesInfo", info);
        o.put("imageDomain", "");
        return o;
    }

    /** The self-pick dates of the pick site of body "pickSiteId": the data set has no pick sites, so code "1". */
    static JSONObject pickSiteDate(MallServer.Call call) {
        return MallServer.error("1", "自提点不存在: " + call.str("pickSiteId", ""));
    }

    /**
     * The order-complete page's extras for the order of body "orderId": shopAttention (the shop of
     * its vender, OrderContinueShowAttention: shopId, shopName, shopLogoUrl, shopIndexUrl "",
     * topMessage, followCount, isAttention (the user follows it), shopTags [], scoreInfo); no
     * promotion, buttons or lists. Code "1" for an unknown order.
     */
    static JSONObject orderContinue(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        if (order == null) {
            return MallServer.error("1", "订单不存在");
        }
        JSONObject o = MallServer.ok();
        JSONObject shop = MallData.find(call.data.root.getJSONArray("shops"), "venderId", order.getString("venderId"));
        if (shop != null) {
            long followers = ShopHandler.followers(call.data, shop);
            JSONObject attention = new JSONObject(true);
            attention.put("shopId", shop.getIntValue("shopId"));
            attention.put("shopName", shop.getString("shopName"));
            attention.put("shopLogoUrl", shop.getString("logo"));
            attention.put("shopIndexUrl", "");
            attention.put("topMessage", "已有" + followers + "人关注");
            attention.put("followCount", String.valueOf(followers));
            attention.put("isAttention", ShopHandler.followed(call.data, shop));
            attention.put("shopTags", new JSONArray());
            attention.put("scoreInfo", "服务 " + shop.getString("serviceScore"));
            o.put("shopAttention", attention);
        }
        return o;
    }

    /**
     * What currentOrder's order also carries: allAddressByPin (the user's addresses, as
     * getAddressByPin answers them) and supportPaymentType 1 (payment and shipment chosen on one
     * page: the data set's payment types have no icons for the icon row of type 2).
     */
    static void orderExtras(MallServer.Call call, JSONObject order) {
        JSONObject addresses = UserHandler.addresses(call);
        addresses.remove("code");
        order.put("allAddressByPin", addresses);
        order.put("supportPaymentType", 1);
    }
}
