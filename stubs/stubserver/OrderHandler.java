/*
 * Part of the stand-in server (see MallServer): settlement (the order being filled in, submit) and
 * the user's orders (lists by state, detail, cancel, confirm receipt), from the data set's cart,
 * addresses and orders. Order states: orderStatusId 1 等待付款, 2 等待收货, 3 完成, 0 已取消.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class OrderHandler {

    static final String[] STATUS = {"已取消", "等待付款", "等待收货", "完成"};

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("currentOrder", OrderHandler::currentOrder);
        handlers.put("submitOrder", OrderHandler::submitOrder);
        handlers.put("paymentType", OrderHandler::paymentTypes);
        handlers.put("newUserAllOrderList", call -> list(call, -1));
        handlers.put("wait4Payment", call -> list(call, 1));
        handlers.put("wait4Delivery", call -> list(call, 2));
        handlers.put("canceledOrderList", call -> list(call, 0));
        handlers.put("newOrderInfo", OrderHandler::orderInfo);
        handlers.put("cancleOrder", OrderHandler::cancel);
        handlers.put("confirm", OrderHandler::confirm);
    }

    /** The address of body "addressId", else the default address. */
    static JSONObject chosenAddress(MallServer.Call call) {
        JSONObject a = call.data.address(call.num("addressId", -1));
        return a != null ? a : call.data.defaultAddress();
    }

    /** The payment type of body "IdPaymentType", else the data set's first. */
    static JSONObject chosenPayment(MallServer.Call call) {
        JSONArray types = call.data.root.getJSONArray("paymentTypes");
        JSONObject t = MallData.find(types, "id", call.str("IdPaymentType", null));
        return t != null ? t : types.getJSONObject(0);
    }

    /**
     * The order being filled in: order.address (the chosen address as UserHandler.addressOut, null
     * when there is none), order.wareInfoList (CartHandler.orderWares: body CartStr, else the
     * checked cart lines), order.totalPrice, order.freight, order.payPrice and order.paymentType
     * (chosenPayment's name); code "1" when there are no wares.
     */
    static JSONObject currentOrder(MallServer.Call call) {
        JSONArray wares = CartHandler.orderWares(call);
        if (wares.isEmpty()) {
            return MallServer.error("1", "购物车中没有选中的商品");
        }
        BigDecimal total = CartHandler.total(wares);
        BigDecimal freight = freight(total);
        JSONObject order = new JSONObject(true);
        order.put("address", UserHandler.addressOut(call.data, chosenAddress(call)));
        order.put("wareInfoList", wares);
        order.put("totalPrice", total.toPlainString());
        order.put("freight", freight.toPlainString());
        order.put("payPrice", total.add(freight).toPlainString());
        order.put("paymentType", chosenPayment(call).getString("name"));
        JSONObject o = MallServer.ok();
        o.put("order", order);
        return o;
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
        JSONObject o = MallServer.ok();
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
     * from the cart. submitOrder: {OrderId, Price, Message}; code "1" with submitOrder.Message when
     * there are no wares, no address, cash on delivery where the province takes none, or short stock.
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
            o.put("submitOrder", s);
            return o;
        }
        BigDecimal total = CartHandler.total(wares);
        BigDecimal pay = total.add(freight(total));
        JSONObject first = call.data.product(wares.getJSONObject(0).getString("wareId"));
        JSONObject order = new JSONObject(true);
        order.put("orderId", String.valueOf(call.data.nextId("order")));
        setStatus(order, payment.getBooleanValue("cod") ? 2 : 1);
        order.put("price", pay.toPlainString());
        order.put("dataSubmit", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("paymentType", payment.getString("name"));
        order.put("shopName", first.getString("shopName"));
        order.put("venderId", first.getLongValue("venderId"));
        order.put("addressId", address.getIntValue("Id"));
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
        JSONObject s = new JSONObject(true);
        s.put("OrderId", order.getString("orderId"));
        s.put("Price", pay.toPlainString());
        s.put("Message", "");
        JSONObject o = MallServer.ok();
        o.put("submitOrder", s);
        return o;
    }

    static void setStatus(JSONObject order, int statusId) {
        order.put("orderStatusId", statusId);
        order.put("orderStatus", STATUS[statusId]);
        order.put("orderStatusShow", STATUS[statusId]);
    }

    /** Orders in state statusId (-1: all), newest first, paged by body "page" (from 1) and "pagesize" (default 10). */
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
            JSONObject order = (JSONObject) found.getJSONObject(i).clone();
            order.remove("addressId");
            pageList.add(order);
        }
        JSONObject o = MallServer.ok();
        o.put("orderList", pageList);
        o.put("orderListCount", found.size());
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
        JSONObject address = call.data.address(info.getIntValue("addressId"));
        info.remove("addressId");
        if (address != null) {
            info.put("customerName", address.getString("Name"));
            info.put("mobile", address.getString("Mobile"));
            info.put("address", address.getString("Where"));
        }
        info.put("shouldPay", order.getIntValue("orderStatusId") == 1 ? order.getString("price") : "0.00");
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

    private static JSONObject amount(String label, String value) {
        JSONObject a = new JSONObject(true);
        a.put("label", label);
        a.put("value", "¥" + value);
        return a;
    }

    /** Cancels an unpaid order of body "orderId" and puts its stock back: cancelResult "true"/"false", cancelInfo. */
    static JSONObject cancel(MallServer.Call call) {
        JSONObject order = call.data.order(call.str("orderId", null));
        boolean done = order != null && order.getIntValue("orderStatusId") == 1;
        if (done) {
            setStatus(order, 0);
            JSONArray wares = order.getJSONObject("orderMsg").getJSONArray("wareInfoList");
            for (int i = 0; i < wares.size(); i++) {
                JSONObject p = call.data.product(wares.getJSONObject(i).getString("wareId"));
                if (p != null) {
                    p.put("stock", p.getIntValue("stock") + wares.getJSONObject(i).getIntValue("buyCount"));
                }
            }
        }
        JSONObject o = MallServer.ok();
        o.put("cancelResult", String.valueOf(done));
        o.put("cancelInfo", done ? "订单已取消" : "该订单不能取消");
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
        o.put("message", done ? "已确认收货" : "该订单不能确认收货");
        return o;
    }
}
