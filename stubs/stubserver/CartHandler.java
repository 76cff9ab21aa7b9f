/*
 * Part of the stand-in server (see MallServer): the cart. The data set's cart holds lines
 * {skuId, num, checked}; every cart function id changes them as asked and answers the whole cart:
 * code "0", resultCode (0 done, 1 unknown product, 2 not enough stock), resultMsg and cartInfo.
 * A request names its products either as body "skuId" + "num" or as body "skus": [{skuId, num}].
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

final class CartHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("cart", CartHandler::view);
        handlers.put("cartAdd", CartHandler::add);
        handlers.put("cartChange", CartHandler::change);
        handlers.put("cartRemove", CartHandler::remove);
        handlers.put("cartCheck", call -> check(call, true));
        handlers.put("cartUnCheck", call -> check(call, false));
        handlers.put("cartReplace", CartHandler::replace);
    }

    /** skuId -> num named by the request ("skus" array, else "skuId" with "num", default 1). */
    static Map<String, Integer> named(MallServer.Call call) {
        Map<String, Integer> out = new LinkedHashMap<String, Integer>();
        JSONArray skus = call.body.getJSONArray("skus");
        if (skus != null) {
            for (int i = 0; i < skus.size(); i++) {
                JSONObject s = skus.getJSONObject(i);
                String id = s.getString("skuId") != null ? s.getString("skuId") : s.getString("Id");
                out.put(id, s.containsKey("num") ? s.getIntValue("num") : 1);
            }
        } else if (call.str("skuId", null) != null) {
            out.put(call.str("skuId", null), call.num("num", 1));
        }
        return out;
    }

    static JSONObject line(MallData data, String skuId) {
        return MallData.find(data.cart(), "skuId", skuId);
    }

    static JSONObject view(MallServer.Call call) {
        return reply(call.data, 0, "");
    }

    /** Adds num of each named product (a new line is checked); refuses past the product's stock. */
    static JSONObject add(MallServer.Call call) {
        Map<String, Integer> named = named(call);
        if (named.isEmpty()) {
            return reply(call.data, 1, "没有商品");
        }
        for (Map.Entry<String, Integer> e : named.entrySet()) {
            JSONObject p = call.data.product(e.getKey());
            if (p == null) {
                return reply(call.data, 1, "商品不存在");
            }
            JSONObject line = line(call.data, e.getKey());
            int num = (line == null ? 0 : line.getIntValue("num")) + Math.max(1, e.getValue());
            if (num > p.getIntValue("stock")) {
                return reply(call.data, 2, "库存不足");
            }
            if (line == null) {
                line = new JSONObject(true);
                line.put("skuId", e.getKey());
                line.put("checked", true);
                call.data.cart().add(line);
            }
            line.put("num", num);
        }
        return reply(call.data, 0, "");
    }

    /** Sets the quantity of each named line; 0 removes it. */
    static JSONObject change(MallServer.Call call) {
        for (Map.Entry<String, Integer> e : named(call).entrySet()) {
            JSONObject line = line(call.data, e.getKey());
            JSONObject p = call.data.product(e.getKey());
            if (line == null || p == null) {
                return reply(call.data, 1, "商品不在购物车中");
            }
            if (e.getValue() > p.getIntValue("stock")) {
                return reply(call.data, 2, "库存不足");
            }
            if (e.getValue() <= 0) {
                call.data.cart().remove(line);
            } else {
                line.put("num", e.getValue());
            }
        }
        return reply(call.data, 0, "");
    }

    static JSONObject remove(MallServer.Call call) {
        for (String skuId : named(call).keySet()) {
            JSONObject line = line(call.data, skuId);
            if (line != null) {
                call.data.cart().remove(line);
            }
        }
        return reply(call.data, 0, "");
    }

    /** Checks (or unchecks) the named lines; with none named, all lines. */
    static JSONObject check(MallServer.Call call, boolean checked) {
        Map<String, Integer> named = named(call);
        JSONArray cart = call.data.cart();
        for (int i = 0; i < cart.size(); i++) {
            JSONObject line = cart.getJSONObject(i);
            if (named.isEmpty() || named.containsKey(line.getString("skuId"))) {
                line.put("checked", checked);
            }
        }
        return reply(call.data, 0, "");
    }

    /** Replaces the cart with the named products (unknown ones are left out). */
    static JSONObject replace(MallServer.Call call) {
        JSONArray cart = call.data.cart();
        cart.clear();
        for (Map.Entry<String, Integer> e : named(call).entrySet()) {
            JSONObject p = call.data.product(e.getKey());
            if (p != null && e.getValue() > 0) {
                JSONObject line = new JSONObject(true);
                line.put("skuId", e.getKey());
                line.put("num", Math.min(e.getValue(), p.getIntValue("stock")));
                line.put("checked", true);
                cart.add(line);
            }
        }
        return reply(call.data, 0, "");
    }

    /** The checked lines' products as order wares {wareId, wname, imageurl, buyCount, jdPrice}. */
    static JSONArray checkedWares(MallData data) {
        JSONArray out = new JSONArray();
        JSONArray cart = data.cart();
        for (int i = 0; i < cart.size(); i++) {
            JSONObject line = cart.getJSONObject(i);
            JSONObject p = data.product(line.getString("skuId"));
            if (line.getBooleanValue("checked") && p != null) {
                JSONObject w = new JSONObject(true);
                w.put("wareId", p.getString("wareId"));
                w.put("wname", p.getString("wname"));
                w.put("imageurl", p.getString("imageurl"));
                w.put("buyCount", String.valueOf(line.getIntValue("num")));
                w.put("jdPrice", p.getString("jdPrice"));
                out.add(w);
            }
        }
        return out;
    }

    /** The sum of jdPrice x buyCount of wares. */
    static BigDecimal total(JSONArray wares) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (int i = 0; i < wares.size(); i++) {
            JSONObject w = wares.getJSONObject(i);
            sum = sum.add(new BigDecimal(w.getString("jdPrice")).multiply(new BigDecimal(w.getString("buyCount"))));
        }
        return sum;
    }

    /**
     * The cart: cartInfo.skus (every line: skuId, name, price, num, checked, imageUrl, stock,
     * shopName, venderId), cartInfo.shops (the lines grouped by shop: shopName, venderId, skus),
     * cartInfo.Num (quantity of checked lines), cartInfo.allNum (quantity of all lines),
     * cartInfo.Price / PriceShow (total of checked lines).
     */
    static JSONObject reply(MallData data, int resultCode, String resultMsg) {
        JSONArray skus = new JSONArray();
        Map<String, JSONObject> shops = new LinkedHashMap<String, JSONObject>();
        int checkedNum = 0;
        int allNum = 0;
        JSONArray cart = data.cart();
        for (int i = 0; i < cart.size(); i++) {
            JSONObject line = cart.getJSONObject(i);
            JSONObject p = data.product(line.getString("skuId"));
            if (p == null) {
                continue;
            }
            JSONObject s = new JSONObject(true);
            s.put("skuId", p.getString("wareId"));
            s.put("name", p.getString("wname"));
            s.put("price", p.getString("jdPrice"));
            s.put("num", line.getIntValue("num"));
            s.put("checked", line.getBooleanValue("checked") ? 1 : 0);
            s.put("imageUrl", p.getString("imageurl"));
            s.put("stock", p.getIntValue("stock"));
            s.put("shopName", p.getString("shopName"));
            s.put("venderId", p.getString("venderId"));
            skus.add(s);
            allNum += line.getIntValue("num");
            if (line.getBooleanValue("checked")) {
                checkedNum += line.getIntValue("num");
            }
            JSONObject shop = shops.get(p.getString("venderId"));
            if (shop == null) {
                shop = new JSONObject(true);
                shop.put("shopName", p.getString("shopName"));
                shop.put("venderId", p.getString("venderId"));
                shop.put("skus", new JSONArray());
                shops.put(p.getString("venderId"), shop);
            }
            shop.getJSONArray("skus").add(s);
        }
        BigDecimal price = total(checkedWares(data));
        JSONObject info = new JSONObject(true);
        info.put("Num", checkedNum);
        info.put("allNum", allNum);
        info.put("Price", price.toPlainString());
        info.put("PriceShow", "¥" + price.toPlainString());
        info.put("skus", skus);
        info.put("shops", new JSONArray(new java.util.ArrayList<Object>(shops.values())));
        JSONObject o = MallServer.ok();
        o.put("resultCode", resultCode);
        o.put("resultMsg", resultMsg);
        o.put("cartInfo", info);
        return o;
    }
}
