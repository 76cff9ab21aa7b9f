/*
 * Part of the stand-in server (see MallServer): the channel pages (common.channel). The data set's
 * "channelPages" hold one entry per channel bid: its head (title, cart, search and share flags) and its
 * aggregates, each a product list (moduleId) of the data set's products whose category or parent
 * category is the aggregate's cid.
 * aggregatePage: bid, moduleId, page, pagesize: the head and one page of the aggregate's products
 * (each with its promotionFlag list, empty where the data set gives none);
 * an unknown bid or moduleId gives no aggregate.
 * genericChannel: bid: the channel's head, its tab bar (foot: one genericChannel jump per tab's bid, titled
 * as that channel's head) and its floors; a floor with a cid gets that category's products as its skuList.
 * An unknown bid gives no floors (the page's failed state).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class ChannelHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("aggregatePage", ChannelHandler::aggregate);
        handlers.put("genericChannel", ChannelHandler::channel);
    }

    static JSONObject page(MallServer.Call call) {
        return MallData.find(call.data.root.getJSONArray("channelPages"), "bid", call.str("bid", ""));
    }

    static JSONObject aggregate(MallServer.Call call) {
        JSONObject out = MallServer.ok();
        JSONObject page = page(call);
        JSONObject module = page == null ? null
                : MallData.find(page.getJSONArray("aggregates"), "moduleId", call.str("moduleId", ""));
        if (module == null) {
            return out;
        }
        JSONArray all = products(call, module.getString("cid"));
        int size = Math.max(1, call.num("pagesize", 10));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        JSONArray wares = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            JSONObject ware = (JSONObject) ((JSONObject) all.get(i)).clone();
            ware.putIfAbsent("promotionFlag", new JSONArray());
            wares.add(ware);
        }
        JSONObject aggregate = new JSONObject(true);
        for (String key : new String[] {"img", "style", "width", "height", "bgColor"}) {
            aggregate.put(key, module.get(key));
        }
        aggregate.put("wareInfo", wares);
        JSONObject head = (JSONObject) page.getJSONObject("head").clone();
        head.put("title", module.getString("title"));
        return out.fluentPut("head", head).fluentPut("aggregate", aggregate);
    }

    static JSONObject channel(MallServer.Call call) {
        JSONObject out = MallServer.ok();
        JSONObject page = page(call);
        if (page == null) {
            return out;
        }
        JSONArray tabs = new JSONArray();
        for (Object bid : page.getJSONArray("tabs") == null ? new JSONArray() : page.getJSONArray("tabs")) {
            JSONObject tab = MallData.find(call.data.root.getJSONArray("channelPages"), "bid", (String) bid);
            JSONObject jump = new JSONObject(true).fluentPut("des", "genericChannel")
                    .fluentPut("params", new JSONObject().fluentPut("bid", bid).toJSONString());
            tabs.add(new JSONObject(true).fluentPut("title", tab == null ? bid : tab.getJSONObject("head").getString("title"))
                    .fluentPut("img", "").fluentPut("selectedImg", "").fluentPut("jump", jump));
        }
        JSONArray floors = new JSONArray();
        for (Object o : page.getJSONArray("floors") == null ? new JSONArray() : page.getJSONArray("floors")) {
            JSONObject floor = (JSONObject) ((JSONObject) o).clone();
            String cid = (String) floor.remove("cid");
            if (cid != null) {
                JSONArray skus = new JSONArray();
                for (Object p : products(call, cid)) {
                    JSONObject ware = (JSONObject) p;
                    skus.add(new JSONObject(true).fluentPut("skuId", ware.getString("wareId"))
                            .fluentPut("title", ware.getString("wname")).fluentPut("img", ware.getString("imageurl"))
                            .fluentPut("wprice", ware.getString("jdPrice")).fluentPut("onSell", ware.getString("stockState").isEmpty() ? 1 : 0));
                }
                floor.put("skuList", skus);
            }
            floors.add(floor);
        }
        out.put("head", page.getJSONObject("head"));
        out.put("foot", new JSONObject().fluentPut("picList", tabs));
        return out.fluentPut("floors", floors);
    }

    /** The products of category cid or of its sub-categories, as the channel's product entries. */
    static JSONArray products(MallServer.Call call, String cid) {
        JSONArray out = new JSONArray();
        for (Object o : call.data.products()) {
            JSONObject p = (JSONObject) o;
            JSONObject c = MallData.find(call.data.categories(), "cid", p.getString("cid"));
            if (c == null || !(cid.equals(c.getString("cid")) || cid.equals(c.getString("parent")))) {
                continue;
            }
            int comments = 0;
            for (Object r : call.data.root.getJSONArray("productComments")) {
                comments += p.getString("wareId").equals(((JSONObject) r).getString("sku")) ? 1 : 0;
            }
            JSONObject e = new JSONObject(true);
            e.put("wareId", p.getString("wareId"));
            e.put("wname", p.getString("wname"));
            e.put("jdPrice", p.getString("jdPrice"));
            e.put("imageurl", p.getString("imageurl"));
            e.put("good", p.getString("good"));
            e.put("totalCount", String.valueOf(comments));
            e.put("stockState", p.getIntValue("stock") > 0 ? "" : "无货");
            out.add(e);
        }
        return out;
    }
}
