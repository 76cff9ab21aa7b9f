/*
 * Part of the stand-in server (see MallServer): the channel pages (common.channel). The data set's
 * "channelPages" hold one entry per channel bid: its head (title, cart, search and share flags) and its
 * aggregates, each a product list (moduleId) of the data set's products whose category or parent
 * category is the aggregate's cid.
 * aggregatePage: bid, moduleId, page, pagesize: the head and one page of the aggregate's products;
 * an unknown bid or moduleId gives no aggregate.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class ChannelHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("aggregatePage", ChannelHandler::aggregate);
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
            wares.add(all.get(i));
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
