/*
 * Part of the stand-in server (see MallServer): settlement (the order being filled in, delivery
 * services, submit) and the user's orders (lists by state, the list's filters and settings, one
 * row, detail with its buttons, cancel with its check, confirm receipt, delete, urge, refund
 * progress, courier, bought-before wares), from the data set's cart, addresses, coupons,
 * deliveryServices, products, messages, refundReasons and orders. Order states:
 * orderStatusId 1 等待付款, 2 等待收货, 3 完成, 0 已取消.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class OrderHandler {

    static final String[] STATUS = {"已取消", "等待付款", "等待收货", "完成"};

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("currentOrder", OrderHandler::currentOrder);
        handlers.put("submitOrder", OrderHandler::submitOrder);
        handlers.put("paymentType", OrderHandler::paymentTypes);
        handlers.put("newUserAllOrderList", call -> list(call, -1));
        handlers.put("searchOrder", OrderHandler::search);
        handlers.put("wait4Payment", call -> list(call, 1));
        handlers.put("wait4Delivery", call -> list(call, 2));
        handlers.put("canceledOrderList", call -> list(call, 0));
        handlers.put("userCompletedOrderList", call -> list(call, 3));
        handlers.put("newOrderInfo", OrderHandler::orderInfo);
        handlers.put("cancleOrder", OrderHandler::cancel);
        handlers.put("confirm", OrderHandler::confirm);
        handlers.put("getDeliveryService", OrderHandler::deliveryService);
        handlers.put("getConfigMessage", OrderHandler::configMessage);
        handlers.put("allOrdersFunctionNewList", OrderHandler::filters);
        handlers.put("allOrdersFunctionList", OrderHandler::orderStats);
        handlers.put("getNotification", OrderHandler::notification);
        handlers.put("simpleOrderInfo", OrderHandler::simpleOrderInfo);
        handlers.put("delHistoryOrder", OrderHandler::delete);
        handlers.put("purchaseWareCheck", call -> purchaseWares(call, false));
        handlers.put("purchaseWareList", call -> purchaseWares(call, true));
        handlers.put("courierStaff", OrderHandler::courier);
        handlers.put("preCancelOrder", OrderHandler::preCancel);
        handlers.put("queryCustomsInfo", OrderHandler::customsInfo);
        handlers.put("canUrgeOrder", OrderHandler::urge);
        handlers.put("submitUrgeOrder", OrderHandler::submitUrge);
        handlers.put("orderEditEnable", OrderHandler::editEnable);
        handlers.put("refundMessage", OrderHandler::refundMessage);
        handlers.put("orderEditInfo", OrderHandler::editInfo);
        handlers.put("orderEditCommit", OrderHandler::editCommit);
    }

    /** The address of body "addressId", else the default address. */
    static JSONObject chosenAddress(MallServer.Call call) {
        JSONObject a = call.data.address(call.num("addressId", -1));
        return a != null ? a : call.data.defaultAddress();
    }

    /** The pick site of body "IdPickSite" when body "IdShipmentType" is self-pick, else null. */
    static JSONObject pickSite(MallServer.Call call) {
        return call.num("IdShipmentType", -1) != SettleHandler.PICK_SHIPMENT_ID ? null
                : MallData.find(call.data.root.getJSONArray("pickSites"), "id", call.str("IdPickSite", null));
    }

    /** The payment type of body "IdPaymentType", else the data set's first. */
    static JSONObject chosenPayment(MallServer.Call call) {
        JSONArray types = call.data.root.getJSONArray("paymentTypes");
        JSONObject t = MallData.find(types, "id", call.str("IdPaymentType", null));
        return t != null ? t : types.getJSONObject(0);
    }

    /**
     * The order being filled in (NewCurrentOrder.parse): order.address (orderAddress of the chosen
     * address, null when there is none), order.wareInfoList (CartHandler.orderWares: body CartStr,
     * else the checked cart lines, as commodities), order.totalPrice, order.freight,
     * order.payPrice, order.paymentType (chosenPayment's name, "在线支付-货到付款" with mixPayMent: see mixed) and
     * idPaymentType (its id), isOpenPaymentPassword (the
     * user's), idShipmentType / jdShipment, selfPickShipment / otherShipment (none offered),
     * newCurrentOrderPayShipMap, the invoice (see invoice), newCurrentOrderVirtualPay
     * {CommodityPrice, DeliveryFee, CurrentUsedJdBean, MoneyBalance, balanceName, IsUseBalance,
     * isUsedVirtualPay, FactPrice, price}, currJdbean / currBalance (the user's beans, 100 to one
     * yuan, and balance, used when body "isUseJdBean" / "isUseBalance" is true; the coupons selected
     * by useOrCancelCoupon whose quota the wares reach come off first, the gift cards selected
     * by useOrCancelLiPinKa before the balance), priceItemList
     * [{label, value, operator}] (the last: 实付款, the amount to pay); with body "separateOrder"
     * true, one child order a vendor (showMap by venderId, freight each); with no body "skipCheck"
     * true and a ware or gift short of stock, noStockTitle; yunFeiCoudan (what free freight
     * lacks), buyLicense (a ware's product has a licenseName), counponOrderErrorTips (the user has
     * coupons and none is reached) and payshipOrderErrorTips (cash on delivery where the province
     * takes none) as {markStr, markStrColor, backColor}. Code "1" when there are no wares.
     */
    static JSONObject currentOrder(MallServer.Call call) {
        JSONArray wares = CartHandler.orderWares(call);
        if (wares.isEmpty()) {
            return MallServer.error("1", "购物车中没有选中的商品");
        }
        BigDecimal total = CartHandler.total(wares);
        boolean separate = "true".equals(call.str("separateOrder", "false"));
        Map<String, JSONArray> children = new LinkedHashMap<String, JSONArray>();
        JSONArray commodities = new JSONArray();
        boolean shortStock = false;
        String license = null;
        for (int i = 0; i < wares.size(); i++) {
            JSONObject w = wares.getJSONObject(i);
            JSONObject p = call.data.product(w.getString("wareId"));
            JSONObject c = commodity(call.data, w, p);
            shortStock |= "无货".equals(c.getString("stockStatus")) || c.getJSONArray("gifts").toJSONString().contains("无货");
            license = license != null ? license : p.getString("licenseName");
            commodities.add(c);
            children.computeIfAbsent(p.getString("venderId"), k -> new JSONArray()).add(w);
        }
        BigDecimal freight = BigDecimal.ZERO.setScale(2);
        JSONObject showMap = new JSONObject(true);
        // the first order (child order) short of free freight, and what it lacks
        String shortVender = null;
        BigDecimal need = FREE_FREIGHT.subtract(total);
        if (separate) {
            for (Map.Entry<String, JSONArray> e : children.entrySet()) {
                BigDecimal childTotal = CartHandler.total(e.getValue());
                freight = freight.add(freight(childTotal));
                if (shortVender == null && childTotal.compareTo(FREE_FREIGHT) < 0) {
                    shortVender = e.getKey();
                    need = FREE_FREIGHT.subtract(childTotal);
                }
                JSONArray group = new JSONArray();
                for (int i = 0; i < commodities.size(); i++) {
                    if (e.getValue().contains(wares.get(i))) {
                        group.add(commodities.get(i));
                    }
                }
                showMap.put(e.getKey(), group);
            }
        } else {
            freight = freight(total);
        }
        BigDecimal payable = total.add(freight);
        BigDecimal couponPay = BigDecimal.ZERO;
        for (Object x : call.data.root.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) x;
            if (c.getBooleanValue("selected") && SettleHandler.couponReached(c, wares)) {
                couponPay = couponPay.add(new BigDecimal(c.getString("discount")));
            }
        }
        payable = payable.subtract(couponPay.min(payable));
        JSONObject user = call.data.user();
        int beans = user.getIntValue("jingBean");
        int canUseBeans = Math.min(beans / BEAN_UNIT * BEAN_UNIT, payable.intValue() * BEAN_UNIT);
        boolean useBeans = "true".equals(call.str("isUseJdBean", "false")) && canUseBeans > 0;
        BigDecimal beanPay = useBeans ? new BigDecimal(canUseBeans / BEAN_UNIT).setScale(2) : BigDecimal.ZERO.setScale(2);
        BigDecimal cards = BigDecimal.ZERO;
        for (Object x : call.data.root.getJSONArray("giftCards")) {
            JSONObject c = (JSONObject) x;
            if (c.getBooleanValue("bound") && c.getBooleanValue("selected")) {
                cards = cards.add(new BigDecimal(c.getString("balance")));
            }
        }
        BigDecimal cardPay = cards.min(payable.subtract(beanPay)).setScale(2);
        BigDecimal balance = new BigDecimal(user.getString("balance"));
        boolean useBalance = "true".equals(call.str("isUseBalance", "false")) && balance.signum() > 0;
        BigDecimal balancePay = useBalance ? balance.min(payable.subtract(beanPay).subtract(cardPay)).setScale(2) : BigDecimal.ZERO.setScale(2);
        BigDecimal toPay = payable.subtract(beanPay).subtract(cardPay).subtract(balancePay);
        JSONObject jdbean = new JSONObject(true);
        jdbean.put("jdbeanName", "京豆");
        jdbean.put("useJdBeanCount", useBeans ? canUseBeans : 0);
        jdbean.put("canUseJdBeanCount", canUseBeans);
        jdbean.put("totalJdBeanCount", beans);
        jdbean.put("minUseUnit", BEAN_UNIT);
        jdbean.put("isShowJdbean", beans > 0);
        jdbean.put("isUseJdbean", useBeans);
        JSONObject usedBalance = new JSONObject(true);
        usedBalance.put("balanceName", "余额");
        usedBalance.put("showBanance", balance.signum() > 0);
        usedBalance.put("IsUseBalance", useBalance);
        JSONArray prices = new JSONArray();
        prices.add(priceItem("商品金额", total, "+"));
        prices.add(priceItem("运费", freight, "+"));
        prices.add(priceItem("京豆", beanPay, "-"));
        prices.add(priceItem("礼品卡", cardPay, "-"));
        prices.add(priceItem("余额", balancePay, "-"));
        // the last item is the amount to pay (the screen's total line)
        prices.add(priceItem("实付款", toPay, ""));
        JSONObject address = chosenAddress(call);
        JSONObject payment = chosenPayment(call);
        JSONObject order = new JSONObject(true);
        order.put("address", orderAddress(call.data, address));
        order.put("wareInfoList", commodities);
        if (separate) {
            order.put("showMap", showMap);
        }
        order.put("totalPrice", total.toPlainString());
        order.put("freight", freight.toPlainString());
        order.put("payPrice", toPay.toPlainString());
        boolean mix = mixed(call.data, wares, payment);
        order.put("mixPayMent", mix);
        order.put("paymentType", (mix ? onlinePayment(call.data).getString("name") + "-" : "") + payment.getString("name"));
        order.put("idPaymentType", payment.getIntValue("id"));
        order.put("isOpenPaymentPassword", user.getBooleanValue("isOpenPaymentPassword"));
        JSONObject jdShipment = jdShipment();
        JSONObject site = pickSite(call);
        order.put("idShipmentType", site != null ? SettleHandler.PICK_SHIPMENT_ID : jdShipment.getIntValue("id"));
        order.put("jdShipment", site != null ? new JSONObject(true) : jdShipment);
        order.put("selfPickShipment", site != null ? SettleHandler.pickShipment(site) : new JSONObject(true));
        if (site != null) {
            order.put("idPickSite", site.getLongValue("id"));
        }
        order.put("otherShipment", new JSONObject(true));
        order.put("newCurrentOrderPayShipMap", payShipMap(payment, jdShipment));
        invoice(call, order);
        JSONObject virtualPay = new JSONObject(true);
        virtualPay.put("CommodityPrice", total.doubleValue());
        virtualPay.put("DeliveryFee", freight.doubleValue());
        virtualPay.put("CurrentUsedJdBean", beanPay.doubleValue());
        virtualPay.put("MoneyBalance", balance.doubleValue());
        virtualPay.put("balanceName", "余额");
        virtualPay.put("IsUseBalance", useBalance);
        virtualPay.put("isUsedVirtualPay", useBeans || useBalance);
        virtualPay.put("FactPrice", toPay.doubleValue());
        virtualPay.put("price", toPay.doubleValue());
        order.put("newCurrentOrderVirtualPay", virtualPay);
        order.put("currJdbean", jdbean);
        order.put("currBalance", usedBalance);
        order.put("priceItemList", prices);
        if (shortStock && !"true".equals(call.str("skipCheck", "false"))) {
            order.put("noStockTitle", "部分商品或赠品无货");
        }
        if (freight.signum() > 0) {
            order.put("yunFeiCoudan", coudan(call, need, shortVender));
        }
        if (license != null) {
            JSONObject buyLicense = new JSONObject(true);
            buyLicense.put("isDefaultSelect", 0);
            buyLicense.put("protocolName", license);
            buyLicense.put("protocolNameColor", "#333333");
            buyLicense.put("backColor", "#ffffff");
            order.put("buyLicense", buyLicense);
        }
        JSONArray coupons = call.data.root.getJSONArray("coupons");
        BigDecimal lowestQuota = null;
        for (int i = 0; i < coupons.size(); i++) {
            BigDecimal quota = new BigDecimal(coupons.getJSONObject(i).getString("quota"));
            lowestQuota = lowestQuota == null || quota.compareTo(lowestQuota) < 0 ? quota : lowestQuota;
        }
        if (lowestQuota != null && total.compareTo(lowestQuota) < 0) {
            order.put("counponOrderErrorTips", tips("商品金额未满" + lowestQuota.toPlainString() + "元，优惠券不可用"));
        }
        if (payment.getBooleanValue("cod") && !codArea(call.data, address)) {
            order.put("payshipOrderErrorTips", tips("该地区不支持货到付款"));
        }
        SettleHandler.orderExtras(call, order);
        JSONObject o = MallServer.ok();
        o.put("order", order);
        return o;
    }

    static final int BEAN_UNIT = 100;

    /** The mall's own delivery, the only one the data set has (no pick sites: self pick, id 64 in the app, is never offered). */
    static JSONObject jdShipment() {
        JSONObject s = new JSONObject(true);
        s.put("id", 65);
        s.put("name", "商城配送");
        s.put("selected", true);
        s.put("available", true);
        return s;
    }

    /** newCurrentOrderPayShipMap: payment (chosenPayment as NewCurrentOrderPayment) and jdShipment. */
    static JSONObject payShipMap(JSONObject payment, JSONObject jdShipment) {
        JSONObject pay = new JSONObject(true);
        pay.put("paymentId", payment.getIntValue("id"));
        pay.put("paymentName", payment.getString("name"));
        pay.put("idPaymentType", payment.getIntValue("id"));
        pay.put("paymentType", payment.getString("name"));
        JSONObject map = new JSONObject(true);
        map.put("payment", pay);
        map.put("jdShipment", jdShipment);
        return map;
    }

    /**
     * The invoice of body "IdInvoiceType" / "IdInvoiceContentsType" (else the data set's first
     * invoiceTypes / invoiceContents entry), body "InvoiceTitle" and "CompanyName" (a company title):
     * idInvoiceType, invoiceTypeName, idInvoiceContentsType, invoiceContentsTypeName, invoiceTitle,
     * companyName and newCurrentOrderInvoice with the same fields (IdInvoiceHeaderType 5 company, else 4).
     */
    static void invoice(MallServer.Call call, JSONObject order) {
        JSONArray types = call.data.root.getJSONArray("invoiceTypes");
        JSONArray contents = call.data.root.getJSONArray("invoiceContents");
        JSONObject type = MallData.find(types, "id", call.str("IdInvoiceType", null));
        type = type != null ? type : types.getJSONObject(0);
        JSONObject content = MallData.find(contents, "id", call.str("IdInvoiceContentsType", null));
        content = content != null ? content : contents.getJSONObject(0);
        String title = call.str("InvoiceTitle", "个人");
        order.put("idInvoiceType", type.getIntValue("id"));
        order.put("invoiceTypeName", type.getString("name"));
        order.put("idInvoiceContentsType", content.getIntValue("id"));
        order.put("invoiceContentsTypeName", content.getString("name"));
        order.put("invoiceTitle", title);
        String company = call.str("CompanyName", "");
        order.put("companyName", company);
        JSONObject invoice = new JSONObject(true);
        invoice.put("IdInvoiceType", type.getIntValue("id"));
        invoice.put("InvoiceTypeName", type.getString("name"));
        invoice.put("IdInvoiceContentsType", content.getIntValue("id"));
        invoice.put("InvoiceContentsType", content.getString("name"));
        invoice.put("InvoiceTitle", title);
        invoice.put("CompanyName", company);
        invoice.put("IdInvoiceHeaderType", company.isEmpty() ? 4 : 5);
        order.put("newCurrentOrderInvoice", invoice);
    }

    /** An error tip (Style): markStr in red on a light red band. */
    static JSONObject tips(String text) {
        JSONObject t = new JSONObject(true);
        t.put("markStr", text);
        t.put("markStrColor", "#e4393c");
        t.put("backColor", "#fff0f0");
        return t;
    }

    static JSONObject priceItem(String label, BigDecimal value, String operator) {
        JSONObject item = new JSONObject(true);
        item.put("label", label);
        item.put("value", value.toPlainString());
        item.put("operator", operator);
        return item;
    }

    /**
     * An order ware as OrderCommodity reads it: the ware's fields plus id, name, num, imgUrl,
     * type 1 (a plain product, as the fill-order product list shows it), stockStatus ("有货"/"无货" against the product's stock), isMainSku and gifts (CartHandler.gifts).
     */
    static JSONObject commodity(MallData data, JSONObject w, JSONObject p) {
        int num = w.getIntValue("buyCount");
        JSONObject c = (JSONObject) w.clone();
        c.put("id", w.getString("wareId"));
        c.put("name", w.getString("wname"));
        c.put("num", String.valueOf(num));
        c.put("imgUrl", w.getString("imageurl"));
        c.put("stockStatus", p.getIntValue("stock") >= num ? "有货" : "无货");
        c.put("isMainSku", true);
        c.put("type", 1);
        c.put("gifts", CartHandler.gifts(data, p, num, "stockStatus"));
        return c;
    }

    /**
     * The freight top-up hint (YunFeiCoudan) for an order that lacks need for free freight (of
     * the vendor venderId's child order, null: the whole order): venderId, otherCoudan
     * {coudanPrice (need), coudanMainMsg, skuList (up to three products in stock, cheapest first,
     * that CartHandler.recommend offers, of that vendor when given)}.
     */
    static JSONObject coudan(MallServer.Call call, BigDecimal need, String venderId) {
        JSONArray offered = CartHandler.recommend(call).getJSONArray("wareInfoList");
        JSONArray skus = new JSONArray();
        for (int i = 0; i < offered.size() && skus.size() < 3; i++) {
            String id = offered.getJSONObject(i).getString("wareId");
            if (venderId == null || venderId.equals(call.data.product(id).getString("venderId"))) {
                skus.add(id);
            }
        }
        JSONObject other = new JSONObject(true);
        other.put("coudanPrice", need.doubleValue());
        other.put("coudanMainMsg", "再买" + need.setScale(2).toPlainString() + "元可免运费");
        other.put("skuList", skus);
        JSONObject c = new JSONObject(true);
        c.put("venderId", venderId);
        c.put("otherCoudan", other);
        c.put("backColor", "#fff4e5");
        c.put("mainMsgColor", "#e4393c");
        return c;
    }

    /** The address as NewCurrentOrder.parse reads it (id, name, mobile, where, idProvince..., region names), null for none. */
    static JSONObject orderAddress(MallData data, JSONObject a) {
        JSONObject out = UserHandler.addressOut(data, a);
        if (out != null) {
            out.put("id", a.getIntValue("Id"));
            out.put("name", a.getString("Name"));
            out.put("mobile", a.getString("Mobile"));
            out.put("where", a.getString("Where"));
            out.put("idProvince", a.getIntValue("IdProvince"));
            out.put("idCity", a.getIntValue("IdCity"));
            out.put("idArea", a.getIntValue("IdArea"));
            out.put("idTown", a.getIntValue("IdTown"));
        }
        return out;
    }

    /**
     * Payment types of the data set for the order being filled in: paymentInfos [PaymentType {id,
     * name, available, isAvailable, selected}] (cash on delivery only where the chosen address's
     * province takes it; selected: body "IdPaymentType" when available, else the first available), showSkus [{id,
     * totalNum, showSku [{skuId, skuName, skuImgUrl, skuNum}]}] (the wares, per payment type),
     * isMixPayMent false.
     */
    static JSONObject paymentTypes(MallServer.Call call) {
        boolean codArea = codArea(call.data, chosenAddress(call));
        JSONArray wares = CartHandler.orderWares(call);
        int totalNum = 0;
        JSONArray skus = new JSONArray();
        for (int i = 0; i < wares.size(); i++) {
            JSONObject w = wares.getJSONObject(i);
            JSONObject s = new JSONObject(true);
            s.put("skuId", w.getLongValue("wareId"));
            s.put("skuName", w.getString("wname"));
            s.put("skuImgUrl", w.getString("imageurl"));
            s.put("skuNum", w.getIntValue("buyCount"));
            skus.add(s);
            totalNum += w.getIntValue("buyCount");
        }
        int wanted = call.num("IdPaymentType", -1);
        JSONArray infos = new JSONArray();
        JSONArray showSkus = new JSONArray();
        JSONArray types = call.data.root.getJSONArray("paymentTypes");
        boolean chosen = false;
        for (int i = 0; i < types.size(); i++) {
            JSONObject t = types.getJSONObject(i);
            boolean available = !t.getBooleanValue("cod") || codArea;
            boolean selected = available && !chosen && (wanted < 0 || wanted == t.getIntValue("id"));
            chosen |= selected;
            JSONObject info = new JSONObject(true);
            info.put("id", t.getIntValue("id"));
            info.put("name", t.getString("name"));
            info.put("available", available);
            info.put("isAvailable", available);
            info.put("selected", selected);
            infos.add(info);
            JSONObject show = new JSONObject(true);
            show.put("id", t.getIntValue("id"));
            show.put("totalNum", totalNum);
            show.put("showSku", skus);
            showSkus.add(show);
        }
        for (int i = 0; i < infos.size() && !chosen; i++) {
            // the asked type can't be had here: the first available one instead
            if (infos.getJSONObject(i).getBooleanValue("available")) {
                infos.getJSONObject(i).put("selected", true);
                chosen = true;
            }
        }
        // the payment page's older form: one group a type (typeId 1 online, 2 on delivery)
        JSONArray groups = new JSONArray();
        for (int i = 0; i < infos.size(); i++) {
            JSONObject info = (JSONObject) infos.getJSONObject(i).clone();
            info.put("typeId", types.getJSONObject(i).getBooleanValue("cod") ? 2 : 1);
            JSONObject group = new JSONObject(true);
            group.put("payMentType", new JSONArray(java.util.Collections.singletonList(info)));
            group.put("showSku", skus);
            groups.add(group);
        }
        JSONObject o = MallServer.ok();
        o.put("paymentInfo", groups);
        o.put("paymentInfos", infos);
        o.put("showSkus", showSkus);
        o.put("isMixPayMent", false);
        return o;
    }

    /** Whether the province of address (null: none) takes cash on delivery. */
    static boolean codArea(MallData data, JSONObject address) {
        JSONObject province = address == null ? null : MallData.find(data.root.getJSONArray("regions"), "Id", address.getString("IdProvince"));
        return province != null && province.getBooleanValue("IsSupCOD");
    }

    static final BigDecimal FREE_FREIGHT = new BigDecimal("99");

    /** Orders under FREE_FREIGHT (99) pay 6.00 freight. */
    static BigDecimal freight(BigDecimal total) {
        return total.compareTo(FREE_FREIGHT) < 0 ? new BigDecimal("6.00") : BigDecimal.ZERO.setScale(2);
    }

    /**
     * Turns the wares (CartHandler.orderWares) into a new order for the chosen address and payment
     * (state 等待付款; 等待收货 when paid on delivery), takes the stock and removes those products
     * from the cart. submitOrder: {OrderId, Price, Message, IdPaymentType (the chosen payment's id)};
     * a mixed order (see mixed) becomes two child orders, those wares on delivery (with the freight)
     * and the others online: OrderId the main order's, Price and FactPaymentName the online child's,
     * and mixPaymentSuccessMap {status 1, mainOrderId, factPrice, childOrderVoList (see child)};
     * code "1" with submitOrder.Message and MessageType 0 (a plain refusal) when there are no wares,
     * no address, cash on delivery where the province takes none, or short stock.
     */
    static JSONObject submitOrder(MallServer.Call call) {
        JSONArray wares = CartHandler.orderWares(call);
        JSONObject address = chosenAddress(call);
        JSONObject payment = chosenPayment(call);
        String problem = wares.isEmpty() ? "购物车中没有选中的商品" : address == null ? "请填写收货地址"
                : payment.getBooleanValue("cod") && !codArea(call.data, address) ? "该地区不支持货到付款" : null;
        for (int i = 0; i < wares.size() && problem == null; i++) {
            JSONObject w = wares.getJSONObject(i);
            if (call.data.product(w.getString("wareId")).getIntValue("stock") < w.getIntValue("buyCount")) {
                problem = w.getString("wname") + " 库存不足";
            }
        }
        if (problem != null) {
            JSONObject o = MallServer.error("1", problem);
            JSONObject s = new JSONObject(true);
            s.put("Message", problem);
            s.put("MessageType", 0);
            o.put("submitOrder", s);
            return o;
        }
        BigDecimal total = CartHandler.total(wares);
        BigDecimal pay = total.add(freight(total));
        JSONObject s = new JSONObject(true);
        JSONObject o = MallServer.ok();
        if (mixed(call.data, wares, payment)) {
            // one child order a way: the platform's own wares (and the freight) on delivery, the others online now
            JSONArray codWares = new JSONArray();
            JSONArray onlineWares = new JSONArray();
            for (int i = 0; i < wares.size(); i++) {
                JSONObject w = wares.getJSONObject(i);
                (ProductHandler.selfRun(call.data, call.data.product(w.getString("wareId"))) ? codWares : onlineWares).add(w);
            }
            JSONObject online = onlinePayment(call.data);
            BigDecimal onlinePay = CartHandler.total(onlineWares);
            JSONArray children = new JSONArray();
            children.add(child(place(call, codWares, payment, address, pay.subtract(onlinePay)), payment));
            children.add(child(place(call, onlineWares, online, address, onlinePay), online));
            JSONObject mix = new JSONObject(true);
            mix.put("status", 1);
            mix.put("mainOrderId", String.valueOf(call.data.nextId("order")));
            mix.put("factPrice", pay.toPlainString());
            mix.put("childOrderVoList", children);
            o.put("mixPaymentSuccessMap", mix);
            s.put("OrderId", mix.getString("mainOrderId"));
            s.put("Price", onlinePay.toPlainString());
            s.put("FactPaymentName", online.getString("name"));
        } else {
            s.put("OrderId", place(call, wares, payment, address, pay).getString("orderId"));
            s.put("Price", pay.toPlainString());
        }
        s.put("Message", "");
        s.put("IdPaymentType", payment.getIntValue("id"));
        o.put("submitOrder", s);
        return o;
    }

    /**
     * A new order of wares for the chosen address and payment, paying pay (state 等待付款; 等待收货
     * when paid on delivery), with the invoice it was placed with (invoiceType, invoiceContent,
     * invoiceTitle: the company's name for a company title): takes the stock and removes those products from the cart.
     */
    static JSONObject place(MallServer.Call call, JSONArray wares, JSONObject payment, JSONObject address, BigDecimal pay) {
        JSONObject first = call.data.product(wares.getJSONObject(0).getString("wareId"));
        JSONObject order = new JSONObject(true);
        order.put("orderId", String.valueOf(call.data.nextId("order")));
        setStatus(order, payment.getBooleanValue("cod") ? 2 : 1);
        order.put("price", pay.toPlainString());
        order.put("dataSubmit", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("paymentType", payment.getString("name"));
        JSONObject site = pickSite(call);
        if (site != null) {
            order.put("pickSite", site.getString("name"));
        }
        order.put("shopName", first.getString("shopName"));
        order.put("venderId", first.getLongValue("venderId"));
        order.put("addressId", address.getIntValue("Id"));
        JSONObject invoice = new JSONObject(true);
        invoice(call, invoice);
        order.put("invoiceType", invoice.getString("invoiceTypeName"));
        order.put("invoiceContent", invoice.getString("invoiceContentsTypeName"));
        order.put("invoiceTitle", invoice.getString("companyName").isEmpty() ? invoice.getString("invoiceTitle") : invoice.getString("companyName"));
        JSONObject msg = new JSONObject(true);
        msg.put("wareInfoList", wares);
        order.put("orderMsg", msg);
        order.put("wareCount", wares.size());
        call.data.orders().add(0, order);
        for (int i = 0; i < wares.size(); i++) {
            JSONObject w = wares.getJSONObject(i);
            JSONObject p = call.data.product(w.getString("wareId"));
            p.put("stock", p.getIntValue("stock") - w.getIntValue("buyCount"));
            call.data.cart().remove(CartHandler.line(call.data, w.getString("wareId")));
        }
        return order;
    }

    /**
     * Whether an order paid by payment is a mixed one: cash on delivery with wares of the platform's
     * own shops, which take it (ProductHandler.selfRun), and wares of others, which are paid online.
     */
    static boolean mixed(MallData data, JSONArray wares, JSONObject payment) {
        int own = 0;
        for (int i = 0; i < wares.size(); i++) {
            own += ProductHandler.selfRun(data, data.product(wares.getJSONObject(i).getString("wareId"))) ? 1 : 0;
        }
        return payment.getBooleanValue("cod") && own > 0 && own < wares.size();
    }

    /** The data set's first payment type that is not cash on delivery. */
    static JSONObject onlinePayment(MallData data) {
        JSONArray types = data.root.getJSONArray("paymentTypes");
        for (int i = 0; i < types.size(); i++) {
            if (!types.getJSONObject(i).getBooleanValue("cod")) {
                return types.getJSONObject(i);
            }
        }
        return types.getJSONObject(0);
    }

    /** A child order as SubmitChildOrderInfo reads it: orderId, paymentType, price, paymentId. */
    static JSONObject child(JSONObject order, JSONObject payment) {
        JSONObject c = new JSONObject(true);
        c.put("orderId", order.getString("orderId"));
        c.put("paymentType", payment.getString("name"));
        c.put("price", order.getString("price"));
        c.put("paymentId", payment.getIntValue("id"));
        return c;
    }

    /** A paid order (state 2) that the data set marks "shipped": false. */
    static boolean paidUnshipped(JSONObject order) {
        return order.getIntValue("orderStatusId") == 2 && Boolean.FALSE.equals(order.getBoolean("shipped"));
    }

    static void setStatus(JSONObject order, int statusId) {
        order.put("orderStatusId", statusId);
        order.put("orderStatus", STATUS[statusId]);
        order.put("orderStatusShow", STATUS[statusId]);
    }

    /**
     * An order as the list shows it (Order.getOrderListFromJsonArray): the order's fields without
     * addressId, plus buttons [{showLabel, showLabelId}] by state (1 去支付; 7 查看物流 and 5 确认收货;
     * 2 再次购买 and 6 评价晒单 when done; 2 再次购买 when cancelled), showDelButton (done or
     * cancelled) and newBuyAgain (1: open the first ware, for done or cancelled orders).
     */
    static JSONObject row(JSONObject stored) {
        JSONObject order = (JSONObject) stored.clone();
        order.remove("addressId");
        int state = order.getIntValue("orderStatusId");
        JSONArray buttons = new JSONArray();
        if (state == 1) {
            buttons.add(button("去支付", 1));
        } else if (state == 2) {
            buttons.add(button("查看物流", 7));
            buttons.add(button("确认收货", 5));
        } else {
            buttons.add(button("再次购买", 2));
            if (state == 3) {
                buttons.add(button("评价晒单", 6));
            }
        }
        order.put("buttons", buttons);
        order.put("showDelButton", state == 0 || state == 3);
        order.put("newBuyAgain", state == 0 || state == 3 ? 1 : 0);
        return order;
    }

    static JSONObject button(String label, int id) {
        JSONObject b = new JSONObject(true);
        b.put("showLabel", label);
        b.put("showLabelId", id);
        return b;
    }

    /** Orders in state statusId (-1: all), newest first, paged by body "page" (from 1) and "pagesize" (default 10):
     *  orderList, orderListCount (the orders on this page). */
    static JSONObject list(MallServer.Call call, int statusId) {
        JSONArray found = new JSONArray();
        JSONArray orders = call.data.orders();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (statusId < 0 || order.getIntValue("orderStatusId") == statusId) {
                found.add(order);
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 10));
        JSONArray pageList = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            pageList.add(row(found.getJSONObject(i)));
        }
        JSONObject o = MallServer.ok();
        o.put("orderList", pageList);
        // the count of this page: the list asks for the next page while a page is full
        o.put("orderListCount", pageList.size());
        return o;
    }

    /**
     * One order of body "orderId": orderInfo (order fields with the address as customerName,
     * mobile, address), wareInfoList and amountList [{label, value}]; code "1" when unknown.
     */
    static JSONObject orderInfo(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        if (order == null) {
            return MallServer.error("1", "订单不存在");
        }
        JSONObject info = (JSONObject) order.clone();
        info.remove("orderMsg");
        JSONObject address = consignee(call.data, order);
        info.remove("addressId");
        info.remove("consignee");
        if (address != null) {
            info.put("customerName", address.getString("Name"));
            info.put("mobile", address.getString("Mobile"));
            info.put("address", address.getString("Where"));
        }
        info.put("shouldPay", order.getIntValue("orderStatusId") == 1 ? order.getString("price") : "0.00");
        info.put("orderInfoButtons", detailButtons(order.getIntValue("orderStatusId"), paidUnshipped(order), System.currentTimeMillis() - order.getLongValue("urgedTime") < URGE_WAIT));
        JSONArray wares = order.getJSONObject("orderMsg").getJSONArray("wareInfoList");
        BigDecimal total = CartHandler.total(wares);
        JSONArray amounts = new JSONArray();
        amounts.add(amount("商品总额", total.toPlainString()));
        amounts.add(amount("运费", new BigDecimal(order.getString("price")).subtract(total).max(BigDecimal.ZERO).toPlainString()));
        amounts.add(amount("实付款", order.getString("price")));
        JSONObject o = MallServer.ok();
        o.put("orderInfo", info);
        o.put("wareInfoList", wares);
        o.put("amountList", amounts);
        return o;
    }

    /**
     * The detail's bottom buttons (orderInfoButtons [{showLabel, showLabelId, canClick}]) by state:
     * 1 去支付 2000, 取消订单 1000 and 修改订单 9000; 2 确认收货 4000 (申请退款 1001 while not shipped) and 催单 8000
     * (not clickable once urged); done or cancelled 再次购买 5000 and 删除订单 3000.
     */
    static JSONArray detailButtons(int state, boolean unshipped, boolean urged) {
        JSONArray buttons = new JSONArray();
        if (state == 1) {
            buttons.add(detailButton("去支付", 2000, true));
            buttons.add(detailButton("取消订单", 1000, true));
            buttons.add(detailButton("修改订单", 9000, true));
        } else if (state == 2) {
            buttons.add(unshipped ? detailButton("申请退款", 1001, true) : detailButton("确认收货", 4000, true));
            buttons.add(detailButton("催单", 8000, !urged));
        } else {
            buttons.add(detailButton("再次购买", 5000, true));
            buttons.add(detailButton("删除订单", 3000, true));
        }
        return buttons;
    }

    static JSONObject detailButton(String label, int id, boolean canClick) {
        JSONObject b = button(label, id);
        b.put("canClick", canClick);
        return b;
    }

    private static JSONObject amount(String label, String value) {
        JSONObject a = new JSONObject(true);
        a.put("label", label);
        a.put("value", "¥" + value);
        return a;
    }

    /** The orders with a ware whose name holds body "keyword", newest first, paged by body "page" (from 1) and
     *  "pagesize" (default 10): orderList. */
    static JSONObject search(MallServer.Call call) {
        String keyword = call.str("keyword", "").trim();
        JSONArray found = new JSONArray();
        JSONArray orders = call.data.orders();
        for (int i = 0; i < orders.size() && !keyword.isEmpty(); i++) {
            JSONArray wares = orders.getJSONObject(i).getJSONObject("orderMsg").getJSONArray("wareInfoList");
            for (int w = 0; w < wares.size(); w++) {
                String name = wares.getJSONObject(w).getString("wname");
                if (name != null && name.contains(keyword)) {
                    found.add(orders.getJSONObject(i));
                    break;
                }
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 10));
        JSONArray pageList = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            pageList.add(row(found.getJSONObject(i)));
        }
        JSONObject o = MallServer.ok();
        o.put("orderList", pageList);
        return o;
    }

    /**
     * Cancels an unpaid order of body "orderId", or a paid one not yet shipped (its price is
     * refunded: the order keeps refunded true), and puts its stock back: cancelResult "1"/"0",
     * cancelInfo. The order keeps cancelTime and cancelReason (the refundReasons entry of body
     * "refundResonId", when given).
     */
    static JSONObject cancel(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        boolean refund = order != null && paidUnshipped(order);
        boolean done = refund || order != null && order.getIntValue("orderStatusId") == 1;
        if (done) {
            order.put("refunded", refund);
            setStatus(order, 0);
            order.put("cancelTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JSONObject reason = MallData.find(call.data.root.getJSONArray("refundReasons"), "refundReasonId", call.str("refundResonId", null));
            if (reason != null) {
                order.put("cancelReason", reason.getString("refundReasonDesc"));
            }
            JSONArray wares = order.getJSONObject("orderMsg").getJSONArray("wareInfoList");
            for (int i = 0; i < wares.size(); i++) {
                JSONObject p = call.data.product(wares.getJSONObject(i).getString("wareId"));
                if (p != null) {
                    p.put("stock", p.getIntValue("stock") + wares.getJSONObject(i).getIntValue("buyCount"));
                }
            }
        }
        JSONObject o = MallServer.ok();
        o.put("cancelResult", done ? "1" : "0");
        o.put("cancelInfo", !done ? "该订单不能取消" : refund ? "退款申请已提交，款项将原路退回" : "订单已取消");
        return o;
    }

    /** Confirms receipt of a delivered order of body "orderId" (state 完成): result true/false, message. */
    static JSONObject confirm(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        boolean done = order != null && order.getIntValue("orderStatusId") == 2;
        if (done) {
            setStatus(order, 3);
        }
        JSONObject o = MallServer.ok();
        o.put("result", done);
        o.put("flag", done);
        o.put("message", done ? "已确认收货" : "该订单不能确认收货");
        return o;
    }

    /**
     * Delivery services of body "deliverySkuList" [{skuId, buyNum, venderId, serviceItemId}]. Body
     * "type" 0: flag, deliverySkuList [DeliverySku with skuName, skuImgUrl and supportDelivery
     * [{id, name, description, charge, chargeStr}] (the data set's deliveryServices)]. Type 1:
     * venderDeliveryfei {venderId: {originalDeliveryfei (each sku's chosen service charged
     * apiece), finalDeliveryfei (each service charged once a vendor), leaveDeliveryfei (what
     * buying together saves)}}. Unknown products are left out.
     */
    static JSONObject deliveryService(MallServer.Call call) {
        JSONArray services = call.data.root.getJSONArray("deliveryServices");
        JSONArray asked = call.body.getJSONArray("deliverySkuList");
        JSONArray skus = new JSONArray();
        Map<String, BigDecimal> original = new LinkedHashMap<String, BigDecimal>();
        Map<String, Map<String, BigDecimal>> charged = new LinkedHashMap<String, Map<String, BigDecimal>>();
        for (int i = 0; asked != null && i < asked.size(); i++) {
            JSONObject s = asked.getJSONObject(i);
            JSONObject p = call.data.product(s.getString("skuId"));
            if (p == null) {
                continue;
            }
            JSONObject chosen = MallData.find(services, "id", s.getString("serviceItemId"));
            if (chosen == null) {
                chosen = services.getJSONObject(0);
            }
            String vender = p.getString("venderId");
            BigDecimal charge = new BigDecimal(chosen.getIntValue("charge")).setScale(2);
            original.merge(vender, charge, BigDecimal::add);
            charged.computeIfAbsent(vender, k -> new LinkedHashMap<String, BigDecimal>()).put(chosen.getString("id"), charge);
            JSONArray support = new JSONArray();
            for (int j = 0; j < services.size(); j++) {
                JSONObject d = (JSONObject) services.getJSONObject(j).clone();
                d.put("chargeStr", "¥" + new BigDecimal(d.getIntValue("charge")).setScale(2).toPlainString());
                support.add(d);
            }
            JSONObject sku = new JSONObject(true);
            sku.put("skuId", p.getString("wareId"));
            sku.put("skuName", p.getString("wname"));
            sku.put("skuImgUrl", p.getString("imageurl"));
            sku.put("buyNum", s.getIntValue("buyNum"));
            sku.put("venderId", vender);
            sku.put("serviceItemId", chosen.getLongValue("id"));
            sku.put("serviceItemName", chosen.getString("name"));
            sku.put("supportDelivery", support);
            skus.add(sku);
        }
        JSONObject o = MallServer.ok();
        if (call.num("type", 0) == 1) {
            JSONObject fees = new JSONObject(true);
            for (Map.Entry<String, BigDecimal> e : original.entrySet()) {
                BigDecimal fin = BigDecimal.ZERO.setScale(2);
                for (BigDecimal c : charged.get(e.getKey()).values()) {
                    fin = fin.add(c);
                }
                JSONObject fee = new JSONObject(true);
                fee.put("originalDeliveryfei", e.getValue().doubleValue());
                fee.put("finalDeliveryfei", fin.doubleValue());
                fee.put("leaveDeliveryfei", e.getValue().subtract(fin).toPlainString());
                fees.put(e.getKey(), fee);
            }
            o.put("venderDeliveryfei", fees);
        } else {
            o.put("flag", true);
            o.put("deliverySkuList", skus);
        }
        return o;
    }

    /** The order list's settings of body "location" (1 all orders, 4 to pay, 5 to receive, 6 cancelled): showMessage (the user has unread messages), showOrderSearch (only on all orders). */
    static JSONObject configMessage(MallServer.Call call) {
        boolean unread = false;
        JSONArray messages = call.data.root.getJSONArray("messages");
        for (int i = 0; i < messages.size(); i++) {
            unread |= !messages.getJSONObject(i).getBooleanValue("read");
        }
        JSONObject o = MallServer.ok();
        o.put("showMessage", unread);
        o.put("showOrderSearch", call.num("location", 1) == 1);
        return o;
    }

    /** The filters the list handles itself (type, name, the list function id, the order state it lists; -1: all). */
    static final String[][] FILTERS = {{"allOrder", "全部订单", "newUserAllOrderList", "-1"},
            {"completed", "已完成", "userCompletedOrderList", "3"}, {"cancle", "已取消", "canceledOrderList", "0"}};

    /** The filters that open a list of their own (OrderListPresenter starts it by the type): type, name. */
    static final String[][] VIRTUAL_FILTERS = {{"recharge", "手机充值"}, {"fluxrecharge", "流量充值"},
            {"qqgame", "QQ充值/游戏"}, {"plane", "机票"}, {"cinema", "电影票"}};

    /**
     * The older filter page's order types (orderStatList [{type, name, functionId, direct 1}]): the
     * types with a list of their own; the page adds all and cancelled orders itself.
     */
    static JSONObject orderStats(MallServer.Call call) {
        JSONArray stats = new JSONArray();
        for (String[] v : VIRTUAL_FILTERS) {
            JSONObject f = new JSONObject(true);
            f.put("type", v[0]);
            f.put("name", v[1]);
            f.put("functionId", v[0]);
            f.put("direct", 1);
            stats.add(f);
        }
        JSONObject o = MallServer.ok();
        o.put("orderStatList", stats);
        return o;
    }

    /**
     * The list's filter groups (FilterOrder): newAllOrdersFunctionList [{fucntionName, orderStatList
     * [{type, name (with the count of its orders), functionId, direct 1, url (the list function id)}]}].
     */
    static JSONObject filters(MallServer.Call call) {
        int[] counts = new int[FILTERS.length];
        JSONArray orders = call.data.orders();
        for (int i = 0; i < orders.size(); i++) {
            int state = orders.getJSONObject(i).getIntValue("orderStatusId");
            for (int f = 0; f < FILTERS.length; f++) {
                int wanted = Integer.parseInt(FILTERS[f][3]);
                counts[f] += wanted < 0 || wanted == state ? 1 : 0;
            }
        }
        JSONArray states = new JSONArray();
        for (int i = 0; i < FILTERS.length; i++) {
            JSONObject f = new JSONObject(true);
            f.put("type", FILTERS[i][0]);
            f.put("name", FILTERS[i][1] + "(" + counts[i] + ")");
            f.put("functionId", FILTERS[i][2]);
            f.put("direct", 1);
            f.put("url", FILTERS[i][2]);
            states.add(f);
        }
        for (String[] v : VIRTUAL_FILTERS) {
            JSONObject f = new JSONObject(true);
            f.put("type", v[0]);
            f.put("name", v[1]);
            f.put("functionId", v[0]);
            f.put("direct", 1);
            f.put("url", v[0]);
            states.add(f);
        }
        JSONObject group = new JSONObject(true);
        group.put("fucntionName", "订单筛选");
        group.put("orderStatList", states);
        JSONArray groups = new JSONArray();
        groups.add(group);
        JSONObject o = MallServer.ok();
        o.put("newAllOrdersFunctionList", groups);
        return o;
    }

    /**
     * The list's notice band: the newest unread message of the order helper box (containerId 1)
     * as notificationMap {dataVersion (its time), notification_url, notification_msg}; none
     * without one.
     */
    static JSONObject notification(MallServer.Call call) {
        JSONObject newest = null;
        JSONArray messages = call.data.root.getJSONArray("messages");
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if (m.getIntValue("containerId") == 1 && !m.getBooleanValue("read")
                    && (newest == null || m.getString("newMsgDate").compareTo(newest.getString("newMsgDate")) > 0)) {
                newest = m;
            }
        }
        JSONObject o = MallServer.ok();
        if (newest != null) {
            JSONObject map = new JSONObject(true);
            try {
                map.put("dataVersion", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newest.getString("newMsgDate")).getTime());
            } catch (java.text.ParseException e) {
                map.put("dataVersion", 0L);
            }
            map.put("notification_url", "");
            map.put("notification_msg", newest.getString("content"));
            o.put("notificationMap", map);
        }
        return o;
    }

    /** One list row of body "orderId" (see row): orderInfo; code "1" when unknown. */
    static JSONObject simpleOrderInfo(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        if (order == null) {
            return MallServer.error("1", "订单不存在");
        }
        JSONObject o = MallServer.ok();
        o.put("orderInfo", row(order));
        return o;
    }

    /** Deletes a done or cancelled order of body "orderId" from the orders: result true/false, message. */
    static JSONObject delete(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        boolean done = order != null && (order.getIntValue("orderStatusId") == 0 || order.getIntValue("orderStatusId") == 3);
        if (done) {
            call.data.orders().remove(order);
        }
        JSONObject o = MallServer.ok();
        o.put("result", done);
        o.put("message", done ? "订单已删除" : "该订单不能删除");
        return o;
    }

    static final String PURCHASE_SOURCE = "orderCenter_alwaysBuy";

    /**
     * The wares bought before (in orders waiting for delivery or done), newest order first, one
     * entry a sku with the count bought. purchaseWareCheck: hasPurchaseWareList, sourceValue.
     * purchaseWareList also: purchaseWareList [{sku, buyCount, desc (name), imgUrl, jdPrice (now),
     * hasPriceDiff 1 with priceDiffText when the price fell since, purchaseReminder 0,
     * sourceValue, purchaseReminderIcon, skuTypeId 0, sourceValueOther}] and recommendWareList
     * (the same for up to 4 products of the bought categories not bought yet).
     */
    static JSONObject purchaseWares(MallServer.Call call, boolean list) {
        Map<String, JSONObject> bought = new LinkedHashMap<String, JSONObject>();
        JSONArray orders = call.data.orders();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            int state = order.getIntValue("orderStatusId");
            if (state != 2 && state != 3) {
                continue;
            }
            JSONArray wares = order.getJSONObject("orderMsg").getJSONArray("wareInfoList");
            for (int j = 0; j < wares.size(); j++) {
                JSONObject w = wares.getJSONObject(j);
                JSONObject p = call.data.product(w.getString("wareId"));
                if (p == null) {
                    continue;
                }
                JSONObject entry = bought.get(p.getString("wareId"));
                if (entry == null) {
                    entry = purchaseWare(p, 0);
                    BigDecimal paid = new BigDecimal(w.getString("jdPrice"));
                    BigDecimal now = new BigDecimal(p.getString("jdPrice"));
                    if (now.compareTo(paid) < 0) {
                        entry.put("hasPriceDiff", 1);
                        entry.put("priceDiffText", "比购买时降¥" + paid.subtract(now).toPlainString());
                    }
                    bought.put(p.getString("wareId"), entry);
                }
                entry.put("buyCount", entry.getIntValue("buyCount") + w.getIntValue("buyCount"));
            }
        }
        JSONObject o = MallServer.ok();
        o.put("sourceValue", PURCHASE_SOURCE);
        if (!list) {
            o.put("hasPurchaseWareList", !bought.isEmpty());
            return o;
        }
        JSONArray recommend = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = 0; i < products.size() && recommend.size() < 4; i++) {
            JSONObject p = products.getJSONObject(i);
            boolean sameCategory = false;
            for (JSONObject b : bought.values()) {
                sameCategory |= p.getString("cid").equals(call.data.product(b.getString("sku")).getString("cid"));
            }
            if (sameCategory && !bought.containsKey(p.getString("wareId"))) {
                recommend.add(purchaseWare(p, 0));
            }
        }
        o.put("purchaseWareList", new JSONArray(new java.util.ArrayList<Object>(bought.values())));
        o.put("recommendWareList", recommend);
        return o;
    }

    static JSONObject purchaseWare(JSONObject p, int buyCount) {
        JSONObject w = new JSONObject(true);
        w.put("sku", p.getString("wareId"));
        w.put("buyCount", buyCount);
        w.put("desc", p.getString("wname"));
        w.put("imgUrl", p.getString("imageurl"));
        w.put("jdPrice", p.getString("jdPrice"));
        w.put("hasPriceDiff", 0);
        w.put("priceDiffText", "");
        w.put("purchaseReminder", 0);
        w.put("sourceValue", PURCHASE_SOURCE);
        w.put("purchaseReminderIcon", "");
        w.put("skuTypeId", 0);
        w.put("sourceValueOther", "");
        return w;
    }

    /**
     * The courier of an order of body "orderId" on its way (state 等待收货): courierInfo {staffNo,
     * staffName, staffPhoto, staffPhotoBig}, one of the data set's couriers by the order id; none
     * for other orders.
     */
    static JSONObject courier(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        JSONObject o = MallServer.ok();
        if (order != null && order.getIntValue("orderStatusId") == 2) {
            JSONArray couriers = call.data.root.getJSONArray("couriers");
            JSONObject c = couriers.getJSONObject((int) (order.getLongValue("orderId") % couriers.size()));
            JSONObject info = new JSONObject(true);
            info.put("staffNo", c.getString("staffNo"));
            info.put("staffName", c.getString("staffName"));
            info.put("staffPhoto", "");
            info.put("staffPhotoBig", "");
            o.put("courierInfo", info);
        }
        return o;
    }

    /**
     * What cancelling an unpaid, or paid and not shipped, order of body "orderId" means (see
     * cancel): tipId 2 (no loss: nothing paid, or all refunded) with tip, tipSub (whether money goes back), wareInfoList (the order's wares with their images),
     * isDeliveryLayerShow false, refundReasonList (the data set's refundReasons
     * [{refundReasonId, refundReasonDesc}]), confirmDeliveryDesc, salesReturnUrl. Code "1" with
     * message for an unknown order or one that can't be cancelled.
     */
    static JSONObject preCancel(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        boolean paid = order != null && paidUnshipped(order);
        if (order == null || !paid && order.getIntValue("orderStatusId") != 1) {
            return MallServer.error("1", order == null ? "订单不存在" : "该订单不能取消");
        }
        JSONArray wares = new JSONArray();
        JSONArray stored = order.getJSONObject("orderMsg").getJSONArray("wareInfoList");
        for (int i = 0; i < stored.size(); i++) {
            JSONObject w = (JSONObject) stored.getJSONObject(i).clone();
            w.put("imageUrl", w.getString("imageurl"));
            wares.add(w);
        }
        JSONObject o = MallServer.ok();
        o.put("tipId", 2);
        o.put("tip", "订单取消后无法恢复，确定取消吗？");
        o.put("tipSub", paid ? "订单已支付，取消后款项将原路退回" : "订单未支付，取消后无需退款");
        o.put("wareInfoList", wares);
        o.put("isDeliveryLayerShow", false);
        o.put("refundReasonList", call.data.root.getJSONArray("refundReasons"));
        o.put("confirmDeliveryDesc", "");
        o.put("salesReturnUrl", "");
        return o;
    }

    /** Whether a customs order of body "orderId" may be cancelled (unpaid ones may): isCancel, interceptFlag (1 when not), message. */
    static JSONObject customsInfo(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        boolean cancel = order != null && order.getIntValue("orderStatusId") == 1;
        JSONObject o = MallServer.ok();
        o.put("isCancel", cancel);
        o.put("interceptFlag", cancel ? 0 : 1);
        o.put("message", cancel ? "" : "订单已申报海关，暂不能取消");
        return o;
    }

    static final long URGE_WAIT = 24 * 60 * 60 * 1000L;

    /**
     * Urges the delivery of an order of body "orderId" on its way: isCanReminder 0 while it is not
     * shipped (the urge page, with the user's telephone and both reply ways), else 2 with message
     * (urged; the order keeps urgedTime), 1 with message when it was urged in the last day or is
     * not on its way; urgeOrderRule, originReminderFlag 0, popUrgeResult 0/1.
     */
    static JSONObject urge(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        long now = System.currentTimeMillis();
        JSONObject o = MallServer.ok();
        if (order == null || order.getIntValue("orderStatusId") != 2) {
            o.put("isCanReminder", 1);
            o.put("message", "该订单当前不能催单");
            o.put("popUrgeResult", 1);
        } else if (now - order.getLongValue("urgedTime") < URGE_WAIT) {
            o.put("isCanReminder", 1);
            o.put("message", "您已催过单，请耐心等待");
            o.put("popUrgeResult", 1);
        } else if (paidUnshipped(order)) {
            o.put("isCanReminder", 0);
            o.put("telephone", call.user() == null ? "" : call.user().getString("mobile"));
            o.put("msgReplyFlag", 1);
            o.put("phoneReplyFlag", 1);
            o.put("popUrgeResult", 0);
        } else {
            order.put("urgedTime", now);
            o.put("isCanReminder", 2);
            o.put("message", "已为您催单，商家将尽快发货");
            o.put("popUrgeResult", 0);
        }
        o.put("originReminderFlag", 0);
        o.put("urgeOrderRule", "每个订单每天可催单一次");
        return o;
    }

    /**
     * The urge page's submission for an order of body "orderId" not yet shipped: submitResult true
     * (the order keeps urgedTime, reminderMsg and replyType) unless it was urged in the last day.
     */
    static JSONObject submitUrge(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        JSONObject o = MallServer.ok();
        boolean open = order != null && System.currentTimeMillis() - order.getLongValue("urgedTime") >= URGE_WAIT;
        if (open) {
            order.put("urgedTime", System.currentTimeMillis());
            order.put("reminderMsg", call.str("reminderMsg", ""));
            order.put("replyType", call.num("replyType", 1));
        }
        o.put("submitResult", open);
        o.put("message", open ? "已为您催单，商家将尽快发货" : "您已催过单，请耐心等待");
        return o;
    }

    /** Whether the address of an order of body "orderId" may still be changed (not yet shipped, state 等待付款): orderEditEnable {orderCanEdit, text}. */
    static JSONObject editEnable(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        boolean can = order != null && order.getIntValue("orderStatusId") == 1;
        JSONObject e = new JSONObject(true);
        e.put("orderCanEdit", can);
        e.put("text", can ? "修改订单" : "订单已发货，不能修改");
        JSONObject o = MallServer.ok();
        o.put("orderEditEnable", e);
        return o;
    }

    /**
     * The refund progress of a cancelled order of body "orderId" (a paid one gets its price
     * back, an unpaid one nothing): refundReason (the reason given, see cancel), refundState,
     * refundPrompt, priceList [{priceType, priceValue}] and refundMessage [{message, time (when it
     * was cancelled)}]; code "1" for an order not cancelled.
     */
    static JSONObject refundMessage(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        if (order == null || order.getIntValue("orderStatusId") != 0) {
            return MallServer.error("1", "该订单没有退款");
        }
        JSONArray prices = new JSONArray();
        JSONObject price = new JSONObject(true);
        price.put("priceType", "退款金额");
        boolean refunded = order.getBooleanValue("refunded");
        price.put("priceValue", "¥" + (refunded ? order.getString("price") : "0.00"));
        prices.add(price);
        JSONArray traces = new JSONArray();
        JSONObject trace = new JSONObject(true);
        trace.put("message", refunded ? "订单已取消，款项已原路退回" : "订单已取消，未支付无需退款");
        trace.put("time", order.getString(order.containsKey("cancelTime") ? "cancelTime" : "dataSubmit"));
        traces.add(trace);
        JSONObject o = MallServer.ok();
        o.put("refundReason", order.containsKey("cancelReason") ? order.getString("cancelReason") : "");
        o.put("refundState", refunded ? "退款完成" : "无需退款");
        o.put("refundPrompt", "");
        o.put("priceList", prices);
        o.put("refundMessage", traces);
        return o;
    }

    /** Where an order goes: its own consignee once it was modified (see editCommit), else the address of its addressId. */
    static JSONObject consignee(MallData data, JSONObject order) {
        JSONObject own = order.getJSONObject("consignee");
        return own != null ? own : data.address(order.getIntValue("addressId"));
    }

    private static JSONObject area(MallData data, int id) {
        JSONObject a = new JSONObject(true);
        a.put("id", id);
        a.put("name", UserHandler.regionName(data, id));
        return a;
    }

    /**
     * What may be changed in an unpaid order of body "orderId" (see editEnable): orderEditInfo
     * {customerName, phone, addressDetail, notice, carrier, canEditArea true, canEditCalendar false,
     * originalCalendar, cascadeArea {province, city, county, town: {id, name}, lastAreas}} of its
     * consignee; code "1" for another order.
     */
    static JSONObject editInfo(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        if (order == null || order.getIntValue("orderStatusId") != 1) {
            return MallServer.error("1", "订单已发货，不能修改");
        }
        JSONObject a = consignee(call.data, order);
        JSONObject cascade = new JSONObject(true);
        cascade.put("province", area(call.data, a.getIntValue("IdProvince")));
        cascade.put("city", area(call.data, a.getIntValue("IdCity")));
        cascade.put("county", area(call.data, a.getIntValue("IdArea")));
        cascade.put("town", area(call.data, a.getIntValue("IdTown")));
        cascade.put("lastAreas", new JSONArray());
        JSONObject e = new JSONObject(true);
        e.put("customerName", a.getString("Name"));
        e.put("phone", a.getString("Mobile"));
        e.put("addressDetail", a.getString("addressDetail"));
        e.put("notice", "");
        e.put("carrier", order.getString("paymentType"));
        e.put("canEditArea", true);
        e.put("canEditCalendar", false);
        e.put("originalCalendar", new JSONObject());
        e.put("cascadeArea", cascade);
        JSONObject o = MallServer.ok();
        o.put("orderEditInfo", e);
        return o;
    }

    /**
     * Changes the consignee of an unpaid order of body "orderId" to body customerName,
     * provinceId, cityId, countyId, townId and addressDetail (the phone comes encrypted and is
     * kept as sent, "encryptPhone"): the order keeps its own consignee. isCommitSuccess, text.
     */
    static JSONObject editCommit(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        boolean done = order != null && order.getIntValue("orderStatusId") == 1;
        if (done) {
            JSONObject c = (JSONObject) consignee(call.data, order).clone();
            c.put("Name", call.str("customerName", c.getString("Name")));
            c.put("encryptPhone", call.str("phone", ""));
            c.put("IdProvince", call.num("provinceId", c.getIntValue("IdProvince")));
            c.put("IdCity", call.num("cityId", c.getIntValue("IdCity")));
            c.put("IdArea", call.num("countyId", c.getIntValue("IdArea")));
            c.put("IdTown", call.num("townId", c.getIntValue("IdTown")));
            c.put("addressDetail", call.str("addressDetail", c.getString("addressDetail")));
            c.put("Where", UserHandler.regionName(call.data, c.getIntValue("IdProvince"))
                    + UserHandler.regionName(call.data, c.getIntValue("IdCity"))
                    + UserHandler.regionName(call.data, c.getIntValue("IdArea")) + " " + c.getString("addressDetail"));
            order.put("consignee", c);
        }
        JSONObject o = MallServer.ok();
        o.put("isCommitSuccess", done);
        o.put("text", done ? "订单修改成功" : "订单已发货，不能修改");
        return o;
    }
}
