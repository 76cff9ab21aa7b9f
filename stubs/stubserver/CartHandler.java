/*
 * Part of the stand-in server (see MallServer): the cart. The data set's cart holds lines
 * {skuId, num, checked, and poolGifts, the gifts chosen in the product's giftPools}; every cart
 * function id changes them as asked and answers the whole cart:
 * code "0", resultCode (0 done, 1 unknown product, 2 not enough stock), resultMsg and cartInfo.
 * A request names its products as the app's cart operations, or plainly (see named()). Gifts taken
 * off a product (removeGifts) are kept in the data set's removedGifts {mainSku: [giftSku]}.
 * A shop's coupons (cartCouponList) come from the coupon centre's batches and the user's coupons;
 * the gift card greeting (saveGiftGreetings, cartExt) is kept in the data set's giftGreeting.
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
        handlers.put("cartRecommender", CartHandler::recommend);
        handlers.put("cartConfig", CartHandler::config);
        handlers.put("removeGifts", CartHandler::removeGifts);
        handlers.put("cartYb", CartHandler::warranties);
        handlers.put("cartAddYb", call -> chooseWarranties(call, true));
        handlers.put("cartRemoveYb", call -> chooseWarranties(call, false));
        handlers.put("cartCouponList", CartHandler::couponList);
        handlers.put("cartExt", CartHandler::ext);
        handlers.put("saveGiftGreetings", CartHandler::saveGreetings);
    }

    /** The cart page's settings of the data set (notice texts, empty-cart cards, settlement types). */
    static JSONObject config(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.putAll(call.data.root.getJSONObject("cartConfig"));
        return o;
    }

    /**
     * skuId -> num named by the request: "operations" [{operation, TheSkus [{Id, num}], ThePacks
     * [{Id, num, TheSkus [..]}]}] (CartRequestOperate.toParams; a pack's products count as plain
     * lines), else "skus" [{skuId, num}] or "TheSkus" [{Id, num}], else "skuId" with "num" (default 1).
     */
    static Map<String, Integer> named(MallServer.Call call) {
        Map<String, Integer> out = new LinkedHashMap<String, Integer>();
        JSONArray operations = call.body.getJSONArray("operations");
        if (operations != null) {
            for (int i = 0; i < operations.size(); i++) {
                JSONObject op = operations.getJSONObject(i);
                collect(op.getJSONArray("TheSkus"), out);
                JSONArray packs = op.getJSONArray("ThePacks");
                for (int j = 0; packs != null && j < packs.size(); j++) {
                    collect(packs.getJSONObject(j).getJSONArray("TheSkus"), out);
                }
            }
        } else if (call.body.containsKey("skus") || call.body.containsKey("TheSkus")) {
            collect(call.body.containsKey("skus") ? call.body.getJSONArray("skus") : call.body.getJSONArray("TheSkus"), out);
        } else if (call.str("skuId", null) != null) {
            out.put(call.str("skuId", null), call.num("num", 1));
        }
        return out;
    }

    private static void collect(JSONArray skus, Map<String, Integer> out) {
        for (int i = 0; skus != null && i < skus.size(); i++) {
            JSONObject s = skus.getJSONObject(i);
            String id = s.getString("skuId") != null ? s.getString("skuId") : s.getString("Id");
            out.put(id, s.containsKey("num") ? s.getIntValue("num") : 1);
        }
    }

    static JSONObject line(MallData data, String skuId) {
        return MallData.find(data.cart(), "skuId", skuId);
    }

    static JSONObject view(MallServer.Call call) {
        return reply(call.data, 0, "");
    }

    /**
     * Adds num of each named product (a new line is checked; one of a product with no stock at all
     * is not, and the cart shows it as 无货). All or nothing: an unknown product or more than the
     * stock that a product has changes nothing.
     */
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
            if (p.getIntValue("stock") > 0 && (line == null ? 0 : line.getIntValue("num")) + Math.max(1, e.getValue()) > p.getIntValue("stock")) {
                return reply(call.data, 2, "库存不足");
            }
        }
        for (Map.Entry<String, Integer> e : named.entrySet()) {
            JSONObject line = line(call.data, e.getKey());
            if (line == null) {
                line = new JSONObject(true);
                line.put("skuId", e.getKey());
                line.put("num", 0);
                line.put("checked", call.data.product(e.getKey()).getIntValue("stock") > 0);
                call.data.cart().add(line);
            }
            line.put("num", line.getIntValue("num") + Math.max(1, e.getValue()));
        }
        return reply(call.data, 0, "");
    }

    /**
     * Sets the quantity of each named line; 0 removes it. All or nothing, as add. A changeGift
     * operation's TheSkus [{Id, giftIds}] also make each gift the choice of the product's gift pool
     * that holds it (the line's poolGifts {poolId: giftSku}); resultCode 1 when a gift is in none.
     */
    static JSONObject change(MallServer.Call call) {
        Map<String, Integer> named = named(call);
        Map<JSONObject, JSONObject> choices = new LinkedHashMap<JSONObject, JSONObject>();
        JSONArray operations = call.body.getJSONArray("operations");
        for (int i = 0; operations != null && i < operations.size(); i++) {
            JSONObject op = operations.getJSONObject(i);
            JSONArray skus = "changeGift".equals(op.getString("operation")) ? op.getJSONArray("TheSkus") : null;
            for (int j = 0; skus != null && j < skus.size(); j++) {
                JSONObject p = call.data.product(skus.getJSONObject(j).getString("Id"));
                JSONArray pools = p == null ? null : p.getJSONArray("giftPools");
                JSONObject chosen = new JSONObject(true);
                for (Object giftId : skus.getJSONObject(j).getJSONArray("giftIds")) {
                    for (int k = 0; pools != null && k < pools.size(); k++) {
                        if (pools.getJSONObject(k).getJSONArray("gifts").contains(giftId)) {
                            chosen.put(pools.getJSONObject(k).getString("id"), giftId);
                        }
                    }
                    if (!chosen.containsValue(giftId)) {
                        return reply(call.data, 1, "赠品不存在");
                    }
                }
                choices.put(line(call.data, skus.getJSONObject(j).getString("Id")), chosen);
            }
        }
        for (Map.Entry<String, Integer> e : named.entrySet()) {
            JSONObject p = call.data.product(e.getKey());
            if (line(call.data, e.getKey()) == null || p == null) {
                return reply(call.data, 1, "商品不在购物车中");
            }
            if (e.getValue() > p.getIntValue("stock")) {
                return reply(call.data, 2, "库存不足");
            }
        }
        for (Map.Entry<String, Integer> e : named.entrySet()) {
            JSONObject line = line(call.data, e.getKey());
            if (e.getValue() <= 0) {
                call.data.cart().remove(line);
            } else {
                line.put("num", e.getValue());
            }
        }
        for (Map.Entry<JSONObject, JSONObject> e : choices.entrySet()) {
            if (e.getKey().getJSONObject("poolGifts") == null) {
                e.getKey().put("poolGifts", new JSONObject(true));
            }
            e.getKey().getJSONObject("poolGifts").putAll(e.getValue());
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

    static final String[][] PRICE_TAGS = {{"0-50", "¥50以下"}, {"50-100", "¥50-100"}, {"100-", "¥100以上"}};

    /** Whether price lies in range "min-max" (either side may be empty; "" means any price). */
    static boolean inRange(BigDecimal price, String range) {
        if (range == null || range.isEmpty()) {
            return true;
        }
        String[] ends = range.split("-", -1);
        boolean aboveMin = ends[0].isEmpty() || price.compareTo(new BigDecimal(ends[0])) >= 0;
        boolean belowMax = ends.length < 2 || ends[1].isEmpty() || price.compareTo(new BigDecimal(ends[1])) < 0;
        return aboveMin && belowMax;
    }

    /**
     * Products to add to reach free freight (CombineOrderRecommendListener): the products in stock
     * that are neither in the cart nor in body "skuIds" (comma list), within body "priceRange"
     * ("min-max") when given, cheapest first: wareInfoList [CartRecommend {wareId, wname, jdPrice,
     * imageurl, sourceValue}], priceTags [{tagName, priceRange, checkType 1 for the asked range}],
     * freightRule, and priceNeed (what the checked lines lack for free freight).
     */
    static JSONObject recommend(MallServer.Call call) {
        String range = call.str("priceRange", "");
        java.util.List<String> skip = java.util.Arrays.asList(call.str("skuIds", "").split(","));
        JSONArray found = new JSONArray();
        JSONArray all = call.data.products();
        for (int i = 0; i < all.size(); i++) {
            JSONObject p = all.getJSONObject(i);
            String id = p.getString("wareId");
            if (p.getIntValue("stock") > 0 && line(call.data, id) == null && !skip.contains(id)
                    && inRange(new BigDecimal(p.getString("jdPrice")), range)) {
                found.add(p);
            }
        }
        found.sort((a, b) -> new BigDecimal(((JSONObject) a).getString("jdPrice")).compareTo(new BigDecimal(((JSONObject) b).getString("jdPrice"))));
        JSONArray wares = new JSONArray();
        for (int i = 0; i < found.size(); i++) {
            JSONObject p = found.getJSONObject(i);
            JSONObject w = new JSONObject(true);
            w.put("wareId", p.getString("wareId"));
            w.put("wname", p.getString("wname"));
            w.put("jdPrice", p.getString("jdPrice"));
            w.put("imageurl", p.getString("imageurl"));
            w.put("sourceValue", "cart_combine_" + p.getString("wareId"));
            wares.add(w);
        }
        JSONArray tags = new JSONArray();
        for (String[] t : PRICE_TAGS) {
            JSONObject tag = new JSONObject(true);
            tag.put("tagName", t[1]);
            tag.put("priceRange", t[0]);
            tag.put("checkType", t[0].equals(range) ? 1 : 0);
            tags.add(tag);
        }
        BigDecimal need = OrderHandler.FREE_FREIGHT.subtract(total(checkedWares(call.data))).max(BigDecimal.ZERO);
        JSONObject o = MallServer.ok();
        o.put("wareInfoList", wares);
        o.put("priceTags", tags);
        o.put("freightRule", "满" + OrderHandler.FREE_FREIGHT.toPlainString() + "元免运费");
        o.put("priceNeed", need.setScale(2).toPlainString());
        return o;
    }

    /** An order ware {wareId, wname, imageurl, buyCount, jdPrice} of num of product p. */
    static JSONObject ware(JSONObject p, int num) {
        JSONObject w = new JSONObject(true);
        w.put("wareId", p.getString("wareId"));
        w.put("wname", p.getString("wname"));
        w.put("imageurl", p.getString("imageurl"));
        w.put("buyCount", String.valueOf(num));
        w.put("jdPrice", p.getString("jdPrice"));
        return w;
    }

    /** The checked cart lines as order wares. */
    static JSONArray checkedWares(MallData data) {
        JSONArray out = new JSONArray();
        JSONArray cart = data.cart();
        for (int i = 0; i < cart.size(); i++) {
            JSONObject line = cart.getJSONObject(i);
            JSONObject p = data.product(line.getString("skuId"));
            if (line.getBooleanValue("checked") && p != null) {
                out.add(withWarranties(data, ware(p, line.getIntValue("num"))));
            }
        }
        return out;
    }

    /** The warranties (of the data set's warranties) chosen on a cart line (its ybIds). */
    static JSONArray chosenWarranties(MallData data, JSONObject line) {
        JSONArray out = new JSONArray();
        JSONArray ids = line == null ? null : line.getJSONArray("ybIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject plan = MallData.find(data.root.getJSONArray("warranties"), "id", ids.getString(i));
            if (plan != null) {
                out.add(plan);
            }
        }
        return out;
    }

    /** The ware with ybPrice, what the warranties chosen on its cart line cost for its quantity (none: unchanged). */
    static JSONObject withWarranties(MallData data, JSONObject w) {
        JSONArray plans = chosenWarranties(data, line(data, w.getString("wareId")));
        BigDecimal cost = BigDecimal.ZERO.setScale(2);
        for (int i = 0; i < plans.size(); i++) {
            cost = cost.add(new BigDecimal(plans.getJSONObject(i).getString("price")).multiply(new BigDecimal(w.getString("buyCount"))));
        }
        if (cost.signum() > 0) {
            w.put("ybPrice", cost.toPlainString());
        }
        return w;
    }

    /**
     * The wares a settlement request is about: body "CartStr" (toCheckedCartStr's {TheSkus,
     * ThePacks}, as an object or its JSON text) when given, else the checked cart lines. Unknown
     * products are left out.
     */
    static JSONArray orderWares(MallServer.Call call) {
        Object cartStr = call.body.get("CartStr");
        if (cartStr == null) {
            return checkedWares(call.data);
        }
        JSONObject chosen = cartStr instanceof JSONObject ? (JSONObject) cartStr : JSONObject.parseObject(cartStr.toString());
        Map<String, Integer> named = new LinkedHashMap<String, Integer>();
        collect(chosen.getJSONArray("TheSkus"), named);
        JSONArray packs = chosen.getJSONArray("ThePacks");
        for (int i = 0; packs != null && i < packs.size(); i++) {
            collect(packs.getJSONObject(i).getJSONArray("TheSkus"), named);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> e : named.entrySet()) {
            JSONObject p = call.data.product(e.getKey());
            if (p != null && e.getValue() > 0) {
                out.add(withWarranties(call.data, ware(p, e.getValue())));
            }
        }
        return out;
    }

    /** The sum of jdPrice x buyCount of wares, with their warranties (ybPrice). */
    static BigDecimal total(JSONArray wares) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (int i = 0; i < wares.size(); i++) {
            JSONObject w = wares.getJSONObject(i);
            sum = sum.add(new BigDecimal(w.getString("jdPrice")).multiply(new BigDecimal(w.getString("buyCount"))));
            if (w.containsKey("ybPrice")) {
                sum = sum.add(new BigDecimal(w.getString("ybPrice")));
            }
        }
        return sum;
    }

    /**
     * The cart as common.entity.cart.CartResponse parses it: resultCode, resultMsg, message,
     * cartInfo {price and priceShow (checked lines' total), rePrice, pieceOrderTip {shortTip, longTip}, vendors [{venderId, shopId, shopName,
     * hasCoupon (1 when cartCouponList has coupons for it), vendorPrice, the freight line of freight(),
     * items [SKU]}]}, SKU = {id, num, name, specialId (0x1000 when the product has giftShopping), imgUrl, price, priceShow, rePrice,
     * checkType (1 checked, 0 not), stockState, stockCode (1 when short of stock), remainNum, lowestBuy, maxNum, mustGifts (see gifts()), giftPools (see giftPools()),
     * ybSkus [{ybSku {id, num, name, price, priceShow}}] (the warranties chosen)}; plus cartInfo.Num
     * (checked quantity) and cartInfo.allNum (quantity of all lines).
     */
    static JSONObject reply(MallData data, int resultCode, String resultMsg) {
        Map<String, JSONObject> vendors = new LinkedHashMap<String, JSONObject>();
        Map<String, BigDecimal> vendorPrices = new LinkedHashMap<String, BigDecimal>();
        int checkedNum = 0;
        int allNum = 0;
        JSONArray cart = data.cart();
        for (int i = 0; i < cart.size(); i++) {
            JSONObject line = cart.getJSONObject(i);
            JSONObject p = data.product(line.getString("skuId"));
            if (p == null) {
                continue;
            }
            int num = line.getIntValue("num");
            boolean checked = line.getBooleanValue("checked");
            JSONObject sku = new JSONObject(true);
            sku.put("id", p.getString("wareId"));
            sku.put("num", num);
            sku.put("name", p.getString("wname"));
            // 0x1000: the product may be bought as a gift (gift card and packing)
            sku.put("specialId", p.getBooleanValue("giftShopping") ? 0x1000 : 0);
            sku.put("imgUrl", p.getString("imageurl"));
            sku.put("price", p.getString("jdPrice"));
            sku.put("priceShow", "¥" + p.getString("jdPrice"));
            sku.put("rePrice", "0.00");
            sku.put("checkType", checked ? 1 : 0);
            sku.put("stockState", p.getIntValue("stock") >= num ? "有货" : "无货");
            sku.put("stockCode", p.getIntValue("stock") >= num ? 0 : 1);
            sku.put("remainNum", p.getIntValue("stock"));
            sku.put("lowestBuy", 1);
            sku.put("maxNum", p.getIntValue("stock"));
            sku.put("mustGifts", gifts(data, p, num, "stockState"));
            sku.put("giftPools", giftPools(data, p, num));
            JSONArray ybSkus = new JSONArray();
            BigDecimal lineTotal = new BigDecimal(p.getString("jdPrice")).multiply(new BigDecimal(num));
            JSONArray plans = chosenWarranties(data, line);
            for (int j = 0; j < plans.size(); j++) {
                JSONObject plan = plans.getJSONObject(j);
                JSONObject yb = new JSONObject(true);
                yb.put("id", plan.getString("id"));
                yb.put("num", num);
                yb.put("name", plan.getString("name"));
                yb.put("price", plan.getString("price"));
                yb.put("priceShow", "¥" + plan.getString("price"));
                JSONObject selected = new JSONObject(true);
                selected.put("ybSku", yb);
                ybSkus.add(selected);
                lineTotal = lineTotal.add(new BigDecimal(plan.getString("price")).multiply(new BigDecimal(num)));
            }
            sku.put("ybSkus", ybSkus);
            allNum += num;
            String venderId = p.getString("venderId");
            JSONObject vendor = vendors.get(venderId);
            if (vendor == null) {
                vendor = new JSONObject(true);
                vendor.put("venderId", venderId);
                JSONObject shop = MallData.find(data.root.getJSONArray("shops"), "venderId", venderId);
                vendor.put("shopId", shop == null ? venderId : shop.getString("shopId"));
                vendor.put("shopName", p.getString("shopName"));
                JSONArray[] coupons = shopCoupons(data, venderId);
                vendor.put("hasCoupon", coupons[0].isEmpty() && coupons[1].isEmpty() ? 0 : 1);
                vendor.put("items", new JSONArray());
                vendors.put(venderId, vendor);
                vendorPrices.put(venderId, BigDecimal.ZERO.setScale(2));
            }
            vendor.getJSONArray("items").add(sku);
            if (checked) {
                checkedNum += num;
                vendorPrices.put(venderId, vendorPrices.get(venderId).add(lineTotal));
            }
        }
        JSONArray vendorList = new JSONArray();
        for (Map.Entry<String, JSONObject> e : vendors.entrySet()) {
            e.getValue().put("vendorPrice", vendorPrices.get(e.getKey()).toPlainString());
            freight(data, e.getValue(), vendorPrices.get(e.getKey()));
            vendorList.add(e.getValue());
        }
        BigDecimal price = total(checkedWares(data));
        JSONObject info = new JSONObject(true);
        info.put("price", price.toPlainString());
        info.put("priceShow", price.toPlainString());
        info.put("rePrice", "0.00");
        info.put("Num", checkedNum);
        info.put("allNum", allNum);
        info.put("vendors", vendorList);
        // what a shop row short of free freight adds to its line (longTip) or shows alone on a narrow screen (shortTip)
        JSONObject tip = new JSONObject(true);
        tip.put("shortTip", "满" + OrderHandler.FREE_FREIGHT.toPlainString() + "免运费 去凑单");
        tip.put("longTip", " 去凑单");
        info.put("pieceOrderTip", tip);
        JSONObject o = MallServer.ok();
        o.put("resultCode", resultCode);
        o.put("resultMsg", resultMsg);
        o.put("message", resultMsg);
        o.put("cartInfo", info);
        return o;
    }

    /**
     * A vendor's free-freight line: venderType (99 a self-operated shop, 0 another seller's),
     * freeFreight (the order's free-freight sum), fareType (1 while the checked lines lack some of it,
     * so that the cart links to the combine-order page; 0 once reached), shopMsg saying which, and
     * fareMsg (the freight line and 运费说明: the shop's checked total, its freight and the rule).
     */
    static void freight(MallData data, JSONObject vendor, BigDecimal vendorPrice) {
        JSONObject shop = MallData.find(data.root.getJSONArray("shops"), "venderId", vendor.getString("venderId"));
        vendor.put("venderType", shop != null && !shop.getBooleanValue("isPop") ? 99 : 0);
        vendor.put("freeFreight", OrderHandler.FREE_FREIGHT.toPlainString());
        BigDecimal need = OrderHandler.FREE_FREIGHT.subtract(vendorPrice);
        vendor.put("fareType", need.signum() > 0 ? 1 : 0);
        vendor.put("shopMsg", need.signum() > 0 ? "还差¥" + need.setScale(2).toPlainString() + "免运费" : "已免运费");
        vendor.put("fareMsg", "本店已选¥" + vendorPrice.setScale(2).toPlainString() + "，运费¥"
                + OrderHandler.freight(vendorPrice).toPlainString() + "（满¥" + OrderHandler.FREE_FREIGHT.toPlainString() + "免运费）");
    }

    /**
     * The gifts that come with num of product p (its "gifts" less those removeGifts took off it,
     * then the gift chosen in each of its giftPools, see poolChoices): [{id, num, name, imgUrl,
     * price "0.00", type 2, awardType 1, and stockKey "有货"/"无货"}].
     */
    static JSONArray gifts(MallData data, JSONObject p, int num, String stockKey) {
        JSONArray out = new JSONArray();
        JSONArray ids = new JSONArray();
        if (p.getJSONArray("gifts") != null) {
            ids.addAll(p.getJSONArray("gifts"));
        }
        ids.addAll(poolChoices(data, p));
        JSONArray removed = data.root.getJSONObject("removedGifts").getJSONArray(p.getString("wareId"));
        for (int i = 0; i < ids.size(); i++) {
            JSONObject g = data.product(ids.getString(i));
            if (g != null && (removed == null || !removed.contains(g.getString("wareId")))) {
                JSONObject gift = gift(g, num, stockKey);
                gift.put("type", 2);
                gift.put("awardType", 1);
                out.add(gift);
            }
        }
        return out;
    }

    /** Gift product g for num: {id, num, name, imgUrl, price "0.00", stockKey "有货"/"无货"}. */
    static JSONObject gift(JSONObject g, int num, String stockKey) {
        JSONObject gift = new JSONObject(true);
        gift.put("id", g.getString("wareId"));
        gift.put("num", num);
        gift.put("name", g.getString("wname"));
        gift.put("imgUrl", g.getString("imageurl"));
        gift.put("price", "0.00");
        gift.put(stockKey, g.getIntValue("stock") >= num ? "有货" : "无货");
        return gift;
    }

    /**
     * The gift chosen in each of product p's giftPools [{id, name, gifts [sku]}]: the choice kept
     * on its cart line (poolGifts), else the pool's first gift.
     */
    static JSONArray poolChoices(MallData data, JSONObject p) {
        JSONArray out = new JSONArray();
        JSONArray pools = p.getJSONArray("giftPools");
        JSONObject line = line(data, p.getString("wareId"));
        JSONObject kept = line == null ? null : line.getJSONObject("poolGifts");
        for (int i = 0; pools != null && i < pools.size(); i++) {
            JSONObject pool = pools.getJSONObject(i);
            String pick = kept == null ? null : kept.getString(pool.getString("id"));
            out.add(pick != null ? pick : pool.getJSONArray("gifts").getString(0));
        }
        return out;
    }

    /**
     * Product p's gift pools as a cart line offers them: [{id, name, gifts [gift() with
     * "stockState" and checkType 1 for the pool's choice (poolChoices), 0 for the others]}].
     */
    static JSONArray giftPools(MallData data, JSONObject p, int num) {
        JSONArray out = new JSONArray();
        JSONArray pools = p.getJSONArray("giftPools");
        JSONArray picks = poolChoices(data, p);
        for (int i = 0; pools != null && i < pools.size(); i++) {
            JSONArray gifts = new JSONArray();
            for (Object id : pools.getJSONObject(i).getJSONArray("gifts")) {
                JSONObject gift = gift(data.product((String) id), num, "stockState");
                gift.put("checkType", id.equals(picks.get(i)) ? 1 : 0);
                gifts.add(gift);
            }
            JSONObject pool = new JSONObject(true);
            pool.put("id", pools.getJSONObject(i).getString("id"));
            pool.put("name", pools.getJSONObject(i).getString("name"));
            pool.put("gifts", gifts);
            out.add(pool);
        }
        return out;
    }

    /**
     * Takes the gifts of body "giftSkus" (comma list) off each product of body "mainSku" (comma
     * list; in the cart or bought at once), so that they are neither shown nor ordered with it,
     * and answers the cart; code "1" when none of them is a gift of those products.
     */
    static JSONObject removeGifts(MallServer.Call call) {
        java.util.List<String> giftIds = java.util.Arrays.asList(call.str("giftSkus", "").split(","));
        JSONObject removedGifts = call.data.root.getJSONObject("removedGifts");
        boolean done = false;
        for (String mainSku : call.str("mainSku", "").split(",")) {
            JSONObject p = call.data.product(mainSku);
            JSONArray ids = p == null ? null : p.getJSONArray("gifts");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                if (giftIds.contains(ids.getString(i))) {
                    JSONArray removed = removedGifts.getJSONArray(mainSku);
                    if (removed == null) {
                        removed = new JSONArray();
                        removedGifts.put(mainSku, removed);
                    }
                    if (!removed.contains(ids.getString(i))) {
                        removed.add(ids.getString(i));
                    }
                    done = true;
                }
            }
        }
        return done ? reply(call.data, 0, "") : MallServer.error("1", "赠品不存在");
    }

    /**
     * The extended warranties the cart's products can take: yanBaoInfo [{skuId, suitId "", brands
     * [{name, desc, img, ybList [{id, name, price, desc, num (the line's quantity), isSelected (the
     * line's ybIds hold it)}]}]}], one entry per cart line whose product's category a warranty of
     * the data set's warranties (cids) covers; descUrl.
     */
    static JSONObject warranties(MallServer.Call call) {
        JSONArray plans = call.data.root.getJSONArray("warranties");
        JSONArray infos = new JSONArray();
        JSONArray cart = call.data.cart();
        for (int i = 0; i < cart.size(); i++) {
            JSONObject line = cart.getJSONObject(i);
            JSONObject p = call.data.product(line.getString("skuId"));
            JSONArray chosen = line.getJSONArray("ybIds");
            JSONArray ybList = new JSONArray();
            for (int j = 0; p != null && j < plans.size(); j++) {
                JSONObject plan = plans.getJSONObject(j);
                if (plan.getJSONArray("cids").contains(p.getString("cid"))) {
                    JSONObject yb = new JSONObject(true);
                    yb.put("id", plan.getString("id"));
                    yb.put("name", plan.getString("name"));
                    yb.put("price", plan.getString("price"));
                    yb.put("desc", plan.getString("desc"));
                    yb.put("num", line.getIntValue("num"));
                    yb.put("isSelected", chosen != null && chosen.contains(plan.getString("id")));
                    ybList.add(yb);
                }
            }
            if (!ybList.isEmpty()) {
                JSONObject brand = new JSONObject(true);
                brand.put("name", "延保服务");
                brand.put("desc", "");
                brand.put("img", "");
                brand.put("ybList", ybList);
                JSONArray brands = new JSONArray();
                brands.add(brand);
                JSONObject info = new JSONObject(true);
                info.put("skuId", line.getString("skuId"));
                info.put("suitId", "");
                info.put("brands", brands);
                infos.add(info);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("yanBaoInfo", infos);
        o.put("descUrl", "");
        return o;
    }

    /**
     * Chooses (add) or drops the warranties of body "yanBaos" [{skuId, ybId}] on the cart lines
     * (a line keeps its chosen warranty ids as ybIds; dropping takes all of the line's) and
     * answers the cart. Adding is all or nothing: resultCode 1 when a product is not in the cart
     * or a warranty does not cover its category.
     */
    static JSONObject chooseWarranties(MallServer.Call call, boolean add) {
        JSONArray asked = call.body.getJSONArray("yanBaos");
        for (int i = 0; add && asked != null && i < asked.size(); i++) {
            JSONObject a = asked.getJSONObject(i);
            JSONObject line = line(call.data, a.getString("skuId"));
            JSONObject plan = MallData.find(call.data.root.getJSONArray("warranties"), "id", a.getString("ybId"));
            if (line == null || plan == null || !plan.getJSONArray("cids").contains(call.data.product(line.getString("skuId")).getString("cid"))) {
                return reply(call.data, 1, "该商品不能选这项延保");
            }
        }
        for (int i = 0; asked != null && i < asked.size(); i++) {
            JSONObject a = asked.getJSONObject(i);
            JSONObject line = line(call.data, a.getString("skuId"));
            if (line == null) {
                continue;
            }
            JSONArray ids = line.getJSONArray("ybIds");
            if (ids == null) {
                ids = new JSONArray();
                line.put("ybIds", ids);
            }
            if (!add) {
                ids.clear();
            } else if (!ids.contains(a.getString("ybId"))) {
                ids.add(a.getString("ybId"));
            }
        }
        return reply(call.data, 0, "");
    }

    /** "2026.12.01" (a batch's or coupon's date) as "2026-12-01" plus clock (a coupon row's time). */
    static String couponTime(String date, String clock) {
        return date == null ? "" : date.replace('.', '-') + " " + clock;
    }

    /**
     * The coupons of the shop of vender venderId: [0] the batches of the coupon centre that the user
     * can take there (those of its shop, named by shopId or venderId, and the platform's ones,
     * shopId "", for one of its products or their category), [1] the user's unused coupons usable
     * there (of those batches, or of no batch). Both as CartCouponEntry reads them: {couponId (the
     * batchId / the coupon's id), batchId, act ("roleId,key,5", for receiveCoupon), name, type (0 no
     * threshold, 1 quota), quota, discount, beginTime, endTime "yyyy-MM-dd HH:mm:ss",
     * applicability (the batch has coupons left and the user holds none; true for a held coupon),
     * couponKind 1}.
     */
    static JSONArray[] shopCoupons(MallData data, String venderId) {
        JSONObject shop = MallData.find(data.root.getJSONArray("shops"), "venderId", venderId);
        String shopId = shop == null ? venderId : shop.getString("shopId");
        java.util.Set<String> wareIds = new java.util.HashSet<String>();
        java.util.Set<String> cids = new java.util.HashSet<String>();
        JSONArray products = data.products();
        for (int i = 0; i < products.size(); i++) {
            if (venderId.equals(products.getJSONObject(i).getString("venderId"))) {
                wareIds.add(products.getJSONObject(i).getString("wareId"));
                cids.add(products.getJSONObject(i).getString("cid"));
            }
        }
        JSONArray receive = new JSONArray();
        java.util.Set<String> batchIds = new java.util.HashSet<String>();
        JSONArray batches = data.root.getJSONObject("couponCentre").getJSONArray("coupons");
        for (int i = 0; i < batches.size(); i++) {
            JSONObject b = batches.getJSONObject(i);
            String batchShop = b.getString("shopId") == null ? "" : b.getString("shopId");
            boolean fits = batchShop.isEmpty()
                    ? (b.getString("wareId") != null ? wareIds.contains(b.getString("wareId")) : cids.contains(b.getString("cid")))
                    : batchShop.equals(shopId) || batchShop.equals(venderId);
            if (!fits) {
                continue;
            }
            batchIds.add(b.getString("batchId"));
            boolean held = CouponHandler.held(data, b.getString("batchId"));
            JSONObject e = new JSONObject(true);
            e.put("couponId", b.getString("batchId"));
            e.put("batchId", b.getString("batchId"));
            e.put("act", b.getString("roleId") + "," + b.getString("key") + ",5");
            e.put("name", b.getString("limitStr"));
            e.put("type", new BigDecimal(b.getString("quota")).signum() == 0 ? 0 : 1);
            e.put("quota", b.getString("quota"));
            e.put("discount", String.valueOf(b.getIntValue("denomination")));
            e.put("beginTime", couponTime(b.getString("startTime"), "00:00:00"));
            e.put("endTime", couponTime(b.getString("endTime"), "23:59:59"));
            e.put("applicability", !held && b.getIntValue("taken") < b.getIntValue("total"));
            e.put("couponKind", 1);
            receive.add(e);
        }
        JSONArray take = new JSONArray();
        JSONArray coupons = data.root.getJSONArray("coupons");
        for (int i = 0; i < coupons.size(); i++) {
            JSONObject c = coupons.getJSONObject(i);
            if (c.getString("state") != null || (c.getString("batchId") != null && !batchIds.contains(c.getString("batchId")))) {
                continue;
            }
            JSONObject e = new JSONObject(true);
            e.put("couponId", c.getString("couponId"));
            e.put("batchId", c.getString("batchId") == null ? "" : c.getString("batchId"));
            e.put("name", c.getString("name"));
            e.put("type", new BigDecimal(c.getString("quota")).signum() == 0 ? 0 : 1);
            e.put("quota", c.getString("quota"));
            e.put("discount", c.getString("discount"));
            e.put("beginTime", couponTime(c.getString("fromTime"), "00:00:00"));
            e.put("endTime", couponTime(c.getString("endTime"), "23:59:59"));
            e.put("applicability", true);
            e.put("couponKind", 1);
            take.add(e);
        }
        return new JSONArray[] {receive, take};
    }

    /**
     * The coupons of the shop of body "venderId" (see shopCoupons): receiveList (to take) and
     * takeList (held, to use).
     */
    static JSONObject couponList(MallServer.Call call) {
        JSONArray[] coupons = shopCoupons(call.data, call.str("venderId", ""));
        JSONObject o = MallServer.ok();
        o.put("receiveList", coupons[0]);
        o.put("takeList", coupons[1]);
        return o;
    }

    /** The kept gift card greeting {content, sendName, receiveName} (empty until saved). */
    static JSONObject greeting(MallData data) {
        if (data.root.getJSONObject("giftGreeting") == null) {
            JSONObject g = new JSONObject(true);
            g.put("content", "");
            g.put("sendName", "");
            g.put("receiveName", "");
            data.root.put("giftGreeting", g);
        }
        return data.root.getJSONObject("giftGreeting");
    }

    /**
     * The cart's extras by body "type": 4, the gift card of the product of body "skuId": result
     * {giftCard {title (the product's name), content, sendName, receiveName (the kept greeting),
     * num (its cart quantity, 1 when not in the cart)}, giftPackings [] (the data set sells no gift
     * packing)}; code "1" for an unknown product or another type.
     */
    static JSONObject ext(MallServer.Call call) {
        JSONObject p = call.data.product(call.str("skuId", null));
        if (call.num("type", 0) != 4 || p == null) {
            return MallServer.error("1", "unknown cartExt type or product");
        }
        JSONObject line = line(call.data, p.getString("wareId"));
        JSONObject card = new JSONObject(true);
        card.put("title", p.getString("wname"));
        card.putAll(greeting(call.data));
        card.put("num", line == null ? 1 : line.getIntValue("num"));
        JSONObject result = new JSONObject(true);
        result.put("giftCard", card);
        result.put("giftPackings", new JSONArray());
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** Keeps the gift card greeting of body "sendname", "content", "receivename": code "0". */
    static JSONObject saveGreetings(MallServer.Call call) {
        JSONObject g = greeting(call.data);
        g.put("content", call.str("content", ""));
        g.put("sendName", call.str("sendname", ""));
        g.put("receiveName", call.str("receivename", ""));
        return MallServer.ok();
    }
}
