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

import java.math.BigDecimal;
import java.util.Map;

final class SettleHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("shipmentTypes", SettleHandler::shipmentTypes);
        handlers.put("pickSiteDate", SettleHandler::pickSiteDate);
        handlers.put("orderContinue", SettleHandler::orderContinue);
        handlers.put("getGiftCardNew", SettleHandler::giftCards);
        handlers.put("useOrCancelLiPinKa", SettleHandler::useGiftCard);
        handlers.put("invoiceGeneral", SettleHandler::invoiceGeneral);
        handlers.put("getCashCouponsNew", SettleHandler::cashCoupons);
        handlers.put("useOrCancelCoupon", SettleHandler::useCoupon);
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
        JSONArray sites = pickSites(call.data, address);
        JSONObject pick = pickShipment(sites.isEmpty() ? null : sites.getJSONObject(0));
        pick.put("selected", false);
        pick.put("available", !sites.isEmpty());
        pick.put("pickSites", sites);
        pick.put("showSku", skus);
        info.put("pickShipment", pick);
        JSONObject o = MallServer.ok();
        o.put("shipmentTypesInfo", info);
        o.put("imageDomain", "");
        return o;
    }

    /** The self-pick dates of the pick site of body "pickSiteId": pickDates, the next three days; code "1" for an unknown site. */
    static JSONObject pickSiteDate(MallServer.Call call) {
        if (MallData.find(call.data.root.getJSONArray("pickSites"), "id", call.str("pickSiteId", "")) == null) {
            return MallServer.error("1", "自提点不存在: " + call.str("pickSiteId", ""));
        }
        JSONObject o = MallServer.ok();
        o.put("pickDates", pickDates());
        o.put("unableMessage", "");
        return o;
    }

    /**
     * The user's bound gift cards (giftCards, as the personal centre keeps them) for the fill-order page:
     * getGiftCard {AllGiftCards (selected: used for the order being filled in), HelpMsg ""}, maxSelectNum (how many).
     */
    static JSONObject giftCards(MallServer.Call call) {
        JSONArray cards = new JSONArray();
        for (Object x : call.data.root.getJSONArray("giftCards")) {
            JSONObject c = (JSONObject) x;
            if (!c.getBooleanValue("bound")) {
                continue;
            }
            JSONObject g = new JSONObject(true);
            g.put("id", c.getString("cardNo"));
            g.put("Id", c.getString("cardNo"));
            g.put("selected", c.getBooleanValue("selected"));
            g.put("Key", c.getString("key"));
            g.put("name", c.getString("name"));
            g.put("discountName", c.getString("name"));
            g.put("leaveMoney", c.getDoubleValue("balance"));
            g.put("type", c.getIntValue("type"));
            g.put("Yn", 1);
            g.put("timeBegin", c.getString("fromTime"));
            g.put("timeEnd", c.getString("endTime"));
            cards.add(g);
        }
        JSONObject card = new JSONObject(true);
        card.put("AllGiftCards", cards);
        card.put("HelpMsg", "");
        JSONObject o = MallServer.ok();
        o.put("getGiftCard", card);
        o.put("maxSelectNum", cards.size());
        return o;
    }

    /**
     * Uses (body "OrderStr" {Id, Key, Selected true}) or stops using (Selected false) one of the
     * signed-in user's bound gift cards for the order being filled in: the card's "selected" in the
     * data set, whose balance currentOrder takes off the amount to pay; answers as giftCards. Code
     * "3" signed out, "1" for a card that is not one of the user's bound cards.
     */
    static JSONObject useGiftCard(MallServer.Call call) {
        if (call.user() == null) {
            return MallServer.error("3", "请先登录");
        }
        JSONObject order = call.body.getJSONObject("OrderStr");
        for (Object x : call.data.root.getJSONArray("giftCards")) {
            JSONObject c = (JSONObject) x;
            if (order != null && c.getBooleanValue("bound")
                    && (c.getString("cardNo").equals(order.getString("Id")) || c.getString("key").equals(order.getString("Key")))) {
                c.put("selected", order.getBooleanValue("Selected"));
                return giftCards(call);
            }
        }
        return MallServer.error("1", "礼品卡不可用");
    }

    /**
     * The coupon page's list for the order's wares (CartStr, else the checked cart lines): the
     * signed-in user's coupons as usedElecCoupons {Flag true, Coupons [{id, key (the couponId),
     * name, discount, quota, canUsed (couponReached), selected, timeBegin, timeEnd}]},
     * cantUseCouponsNum. Code "3" signed out.
     */
    static JSONObject cashCoupons(MallServer.Call call) {
        if (call.user() == null) {
            return MallServer.error("3", "请先登录");
        }
        JSONArray wares = CartHandler.orderWares(call);
        JSONArray list = new JSONArray();
        int cantUse = 0;
        for (Object x : call.data.root.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) x;
            boolean reached = couponReached(c, wares);
            cantUse += reached ? 0 : 1;
            JSONObject g = new JSONObject(true);
            g.put("id", c.getString("couponId"));
            g.put("key", c.getString("couponId"));
            g.put("name", c.getString("name"));
            g.put("discount", Double.parseDouble(c.getString("discount")));
            g.put("quota", Double.parseDouble(c.getString("quota")));
            g.put("canUsed", reached);
            g.put("selected", reached && c.getBooleanValue("selected"));
            g.put("timeBegin", c.getString("fromTime"));
            g.put("timeEnd", c.getString("endTime"));
            list.add(g);
        }
        JSONObject used = new JSONObject(true);
        used.put("Flag", true);
        used.put("Coupons", list);
        JSONObject o = MallServer.ok();
        o.put("usedElecCoupons", used);
        o.put("cantUseCouponsNum", cantUse);
        return o;
    }

    /**
     * Uses (body "OrderStr" {Id, Selected true}) or stops using (Selected false) one of the user's
     * coupons for the order being filled in: the coupon's "selected" in the data set, whose discount
     * currentOrder takes off the amount to pay; answers as cashCoupons. Flag false with a Message for
     * an unknown coupon or one whose quota the wares do not reach; code "3" signed out.
     */
    static JSONObject useCoupon(MallServer.Call call) {
        if (call.user() == null) {
            return MallServer.error("3", "请先登录");
        }
        JSONObject order = call.body.getJSONObject("OrderStr");
        JSONObject c = order == null ? null : MallData.find(call.data.root.getJSONArray("coupons"), "couponId", order.getString("Id"));
        if (c == null || !couponReached(c, CartHandler.orderWares(call))) {
            JSONObject used = new JSONObject(true);
            used.put("Flag", false);
            used.put("Message", "优惠券不可用");
            JSONObject o = MallServer.ok();
            o.put("usedElecCoupons", used);
            return o;
        }
        c.put("selected", order.getBooleanValue("Selected"));
        return cashCoupons(call);
    }

    /** Whether the wares (only those of the coupon's wareId, for a product coupon) reach the coupon's quota. */
    static boolean couponReached(JSONObject coupon, JSONArray wares) {
        JSONArray counted = new JSONArray();
        for (int i = 0; i < wares.size(); i++) {
            JSONObject w = wares.getJSONObject(i);
            if (coupon.getString("wareId") == null || coupon.getString("wareId").equals(w.getString("wareId"))) {
                counted.add(w);
            }
        }
        return !counted.isEmpty() && CartHandler.total(counted).compareTo(new BigDecimal(coupon.getString("quota"))) >= 0;
    }

    /**
     * The invoice page's choices for the order of body "OrderStr" (IdInvoiceType, IdInvoiceHeaderType,
     * CompanyName, IdInvoiceContentsType: what it has chosen): invoiceInfo {hasCommonSku, invoiceType
     * (the data set's invoiceTypes, id: name), selectedInvoiceType, normalInvoice and electroInvoice
     * {invoiceTitle 4 个人 / 5 单位, selectedInvoiceTitle, companyName, canEdit false (the page locks a
     * type whose canEdit is set), normalInvoiceContent {supportContent (invoiceContents),
     * selectContent}}}. Code "3" signed out.
     */
    static JSONObject invoiceGeneral(MallServer.Call call) {
        if (call.user() == null) {
            return MallServer.error("3", "请先登录");
        }
        JSONObject order = call.body.getJSONObject("OrderStr");
        order = order == null ? new JSONObject() : order;
        JSONObject types = new JSONObject(true);
        for (Object x : call.data.root.getJSONArray("invoiceTypes")) {
            types.put(((JSONObject) x).getString("id"), ((JSONObject) x).getString("name"));
        }
        JSONObject contents = new JSONObject(true);
        for (Object x : call.data.root.getJSONArray("invoiceContents")) {
            contents.put(((JSONObject) x).getString("id"), ((JSONObject) x).getString("name"));
        }
        JSONObject content = new JSONObject(true);
        content.put("supportContent", contents);
        content.put("selectContent", order.getIntValue("IdInvoiceContentsType") > 0
                ? order.getIntValue("IdInvoiceContentsType") : Integer.parseInt(contents.keySet().iterator().next()));
        JSONObject titles = new JSONObject(true);
        titles.put("4", "个人");
        titles.put("5", "单位");
        JSONObject normal = new JSONObject(true);
        normal.put("invoiceTitle", titles);
        normal.put("selectedInvoiceTitle", order.getIntValue("IdInvoiceHeaderType") == 5 ? 5 : 4);
        normal.put("companyName", order.getString("CompanyName") == null ? "" : order.getString("CompanyName"));
        normal.put("canEdit", false);
        normal.put("normalInvoiceContent", content);
        JSONObject info = new JSONObject(true);
        info.put("hasCommonSku", true);
        info.put("hasBookSku", false);
        info.put("invoiceType", types);
        info.put("selectedInvoiceType", order.getIntValue("IdInvoiceType") > 0 ? order.getIntValue("IdInvoiceType") : 1);
        info.put("normalInvoice", normal);
        info.put("electroInvoice", normal);
        JSONObject o = MallServer.ok();
        o.put("invoiceInfo", info);
        return o;
    }

    static final int PICK_SHIPMENT_ID = 64;

    /** The pick sites of the province of address (none without one). */
    static JSONArray pickSites(MallData data, JSONObject address) {
        JSONArray sites = new JSONArray();
        for (Object site : data.root.getJSONArray("pickSites")) {
            if (address != null && ((JSONObject) site).getString("IdProvince").equals(address.getString("IdProvince"))) {
                sites.add(site);
            }
        }
        return sites;
    }

    /** The self-pick shipment (上门自提) at site (none: no site chosen): id, name, pickId, pickName, pickSiteAddress, pickDates. */
    static JSONObject pickShipment(JSONObject site) {
        JSONObject pick = new JSONObject(true);
        pick.put("id", PICK_SHIPMENT_ID);
        pick.put("name", "上门自提");
        pick.put("pickId", site == null ? -1 : site.getLongValue("id"));
        pick.put("pickName", site == null ? "" : site.getString("name"));
        pick.put("pickSiteAddress", site == null ? "" : site.getString("address"));
        pick.put("pickDates", pickDates());
        return pick;
    }

    /** The next three days: {id yyyy-MM-dd, name M月d日}. */
    static JSONArray pickDates() {
        JSONArray dates = new JSONArray();
        java.time.LocalDate day = java.time.LocalDate.now();
        for (int i = 1; i <= 3; i++) {
            JSONObject date = new JSONObject(true);
            date.put("id", day.plusDays(i).toString());
            date.put("name", day.plusDays(i).getMonthValue() + "月" + day.plusDays(i).getDayOfMonth() + "日");
            dates.add(date);
        }
        return dates;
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
