/*
 * Part of the stand-in server (see MallServer): an order's cashier link (utils/pay PayManager and JDPay).
 * genPayUrl: for body "orderId" the order's pay id ("P" and the order id) and the cashier page's link,
 * GBK-encoded as the client decodes it, carrying the order id, its type code and the payable price
 * (body "payablePrice", else the data set order's price). An order of the data set that no longer waits
 * for payment (orderStatusId other than 1), or no order id, gets code "1". Paying itself is the payment
 * stand-in's (PayUtils), which answers unpaid.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

final class PayHandler {

    static final String CASHIER = "https://pay.m.example/cashier/index.action";

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("genPayUrl", PayHandler::payUrl);
    }

    static JSONObject payUrl(MallServer.Call call) {
        String orderId = call.str("orderId", "");
        JSONObject order = orderId.isEmpty() ? null : call.data.order(orderId);
        if (orderId.isEmpty() || order != null && order.getIntValue("orderStatusId") != 1) {
            return MallServer.error("1", "该订单无需支付");
        }
        String price = call.str("payablePrice", order == null ? "" : order.getString("price"));
        String link = CASHIER + "?orderId=" + orderId + "&orderTypeCode=" + call.str("orderTypeCode", "0")
                + "&payablePrice=" + price;
        JSONObject o = MallServer.ok();
        o.put("payId", "P" + orderId);
        try {
            o.put("url", URLEncoder.encode(link, "GBK"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
