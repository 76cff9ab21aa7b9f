/*
 * Part of the stand-in server (see MallServer): the gift cart (shoppinggift). The data set's
 * giftCart {skuId, num, wrapId, wrapNum, cardNum} holds one product bought as a gift with a wrap
 * of giftWraps and the greeting card giftCard ({id, name, price, stock}).
 * addGiftToCart {skuId, skuNum}: puts a product that may be bought as a gift into it, with the
 * first wrap in stock and the card. getGiftCart: the gift cart. updateGiftCart {nums "goods,wrap,card",
 * wids "goodsId,wrapId,cardId"}: its counts and wrap. Each answers code "0" and cart (see cart()).
 * queryGiftWraps: wraps [{id, name, imgUrl, price, num, stockState, checkType}].
 * queryGiftStore {ids "a,b"}: stockStatus [{skuId, stockStateDesc}], in the order asked.
 * The product page of such a product shows giftShopBusiness as its business card (wareIndex).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

final class GiftHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("addGiftToCart", GiftHandler::add);
        handlers.put("getGiftCart", call -> cart(call.data));
        handlers.put("updateGiftCart", GiftHandler::update);
        handlers.put("queryGiftWraps", GiftHandler::wraps);
        handlers.put("queryGiftStore", GiftHandler::store);
    }

    static JSONObject add(MallServer.Call call) {
        JSONObject p = call.data.product(call.str("skuId", ""));
        if (p == null || !p.getBooleanValue("giftShopping")) {
            return MallServer.error("1", "商品不支持礼品购");
        }
        JSONObject gift = new JSONObject(true);
        gift.put("skuId", p.getString("wareId"));
        gift.put("num", Math.max(1, call.num("skuNum", 1)));
        JSONArray wraps = call.data.root.getJSONArray("giftWraps");
        for (int i = 0; i < wraps.size() && !gift.containsKey("wrapId"); i++) {
            if (wraps.getJSONObject(i).getIntValue("stock") > 0) {
                gift.put("wrapId", wraps.getJSONObject(i).getString("id"));
            }
        }
        gift.put("wrapNum", gift.containsKey("wrapId") ? 1 : 0);
        gift.put("cardNum", 1);
        call.data.root.put("giftCart", gift);
        return cart(call.data);
    }

    /**
     * The product page's business card (wareInfo.wareIndex) of a product that may be bought as a
     * gift: the data set's giftShopBusiness, whose click adds the product to the gift cart.
     */
    static void wareIndex(MallData data, JSONObject p, JSONObject ware) {
        if (p.getBooleanValue("giftShopping")) {
            JSONArray index = new JSONArray();
            index.add(data.root.getJSONObject("giftShopBusiness"));
            ware.put("wareIndex", index);
        }
    }

    static JSONObject update(MallServer.Call call) {
        JSONObject gift = call.data.root.getJSONObject("giftCart");
        String[] nums = call.str("nums", "").split(",");
        String[] wids = call.str("wids", "").split(",");
        if (gift == null || nums.length < 3) {
            return MallServer.error("1", "礼品购物车为空");
        }
        JSONObject p = call.data.product(gift.getString("skuId"));
        gift.put("num", Math.max(1, Math.min(Integer.parseInt(nums[0].trim()), p.getIntValue("stock"))));
        if (wids.length > 1 && MallData.find(call.data.root.getJSONArray("giftWraps"), "id", wids[1]) != null) {
            gift.put("wrapId", wids[1]);
        }
        gift.put("wrapNum", Integer.parseInt(nums[1].trim()) > 0 ? 1 : 0);
        gift.put("cardNum", Integer.parseInt(nums[2].trim()) > 0 ? 1 : 0);
        return cart(call.data);
    }

    /**
     * code "0", tip, cart {products {goods {id, name, imgUrl, price, num, checkType 1, stockState,
     * remainNum, gifts {skus, giftsCount}}, wrap, card}, greetings, finalPrice (goods, and a chosen
     * wrap and card), totalCount, selectedCount, returnPrice (总额: the same total), returnPriceText
     * (立减: what the goods cost less than at their market price, martPrice)}.
     */
    static JSONObject cart(MallData data) {
        JSONObject gift = data.root.getJSONObject("giftCart");
        JSONObject p = gift == null ? null : data.product(gift.getString("skuId"));
        if (p == null) {
            return MallServer.error("1", "礼品购物车为空");
        }
        int num = gift.getIntValue("num");
        JSONObject goods = item(p.getString("wareId"), p.getString("wname"), p.getString("imageurl"),
                p.getString("jdPrice"), num, true, p.getIntValue("stock"));
        goods.put("remainNum", p.getIntValue("stock"));
        JSONObject gifts = new JSONObject(true);
        gifts.put("skus", CartHandler.gifts(data, p, num, "stockState"));
        gifts.put("giftsCount", gifts.getJSONArray("skus").size());
        goods.put("gifts", gifts);
        BigDecimal total = new BigDecimal(p.getString("jdPrice")).multiply(BigDecimal.valueOf(num));
        JSONObject products = new JSONObject(true);
        products.put("goods", goods);
        int count = num;
        JSONObject w = MallData.find(data.root.getJSONArray("giftWraps"), "id", gift.getString("wrapId"));
        if (w != null) {
            boolean on = gift.getIntValue("wrapNum") > 0;
            products.put("wrap", item(w.getString("id"), w.getString("name"), "", w.getString("price"), 1, on, w.getIntValue("stock")));
            total = on ? total.add(new BigDecimal(w.getString("price"))) : total;
            count += on ? 1 : 0;
        }
        JSONObject c = data.root.getJSONObject("giftCard");
        boolean cardOn = gift.getIntValue("cardNum") > 0;
        products.put("card", item(c.getString("id"), c.getString("name"), "", c.getString("price"), 1, cardOn, c.getIntValue("stock")));
        total = cardOn ? total.add(new BigDecimal(c.getString("price"))) : total;
        count += cardOn ? 1 : 0;
        JSONObject cart = new JSONObject(true);
        cart.put("products", products);
        JSONObject greeting = data.root.getJSONObject("giftGreeting");
        JSONObject greetings = new JSONObject(true);
        greetings.put("content", greeting == null ? "" : greeting.getString("content"));
        greetings.put("sendname", greeting == null ? "" : greeting.getString("sendName"));
        greetings.put("receivename", greeting == null ? "" : greeting.getString("receiveName"));
        cart.put("greetings", greetings);
        cart.put("finalPrice", total.setScale(2).toPlainString());
        cart.put("totalCount", count);
        cart.put("selectedCount", count);
        cart.put("returnPrice", total.setScale(2));
        BigDecimal market = new BigDecimal(p.getString("martPrice") == null ? p.getString("jdPrice") : p.getString("martPrice"));
        cart.put("returnPriceText", market.subtract(new BigDecimal(p.getString("jdPrice"))).multiply(BigDecimal.valueOf(num)).setScale(2).toPlainString());
        JSONObject o = MallServer.ok();
        o.put("tip", "礼品包装与贺卡随商品一同送达");
        o.put("cart", cart);
        return o;
    }

    private static JSONObject item(String id, String name, String imgUrl, String price, int num, boolean checked, int stock) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        o.put("imgUrl", imgUrl);
        o.put("price", price);
        o.put("num", num);
        o.put("checkType", checked ? 1 : 0);
        o.put("stockState", stock >= num ? "有货" : "无货");
        return o;
    }

    static JSONObject wraps(MallServer.Call call) {
        JSONObject gift = call.data.root.getJSONObject("giftCart");
        JSONArray wraps = call.data.root.getJSONArray("giftWraps");
        JSONArray out = new JSONArray();
        for (int i = 0; i < wraps.size(); i++) {
            JSONObject w = wraps.getJSONObject(i);
            boolean current = gift != null && w.getString("id").equals(gift.getString("wrapId"));
            out.add(item(w.getString("id"), w.getString("name"), "", w.getString("price"), 1, current, w.getIntValue("stock")));
        }
        JSONObject o = MallServer.ok();
        o.put("wraps", out);
        return o;
    }

    static JSONObject store(MallServer.Call call) {
        JSONArray out = new JSONArray();
        for (String id : call.str("ids", "").split(",")) {
            JSONObject p = call.data.product(id.trim());
            JSONObject s = new JSONObject(true);
            s.put("skuId", id.trim());
            s.put("stockStateDesc", p != null && p.getIntValue("stock") > 0 ? "有货" : "无货");
            out.add(s);
        }
        JSONObject o = MallServer.ok();
        o.put("stockStatus", out);
        return o;
    }
}
