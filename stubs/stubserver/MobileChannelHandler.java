/*
 * Part of the stand-in server (see MallServer): the mobile-only channel (JDMobileChannel).
 * mobileChannel (and niceGoods, the same channel under the discovery's function id): with body "home" 1,
 * the channel's floors as floorList: the focus pictures (Focus), the flash sale (SnatchGoods: mobileChannel.snatch's
 * goods, their seconds to start and to end, with their products' names and pictures), the session tip
 * (MobileChannelValidity: rightCorner and the milliseconds to the next session's start hour), the tabs (Category: one per
 * mall-data.json mobileChannel.tabs, a tab's cid choosing the products of that second-level category, none
 * all products) and the first page of body "tagID"'s goods (CategoryGoods2), with the channel's share
 * info; with "home" 0, body "tagID"'s goods from body "offset", "pageSize" of them, as data. A good is
 * {sku, name, img, p, recommend, eId, commentCount}: eId is the sku and commentCount the comments kept on
 * the thread of the channel's body "bid" and that eId (addComment). mobileChannelCutWareInfo: the product
 * of body "promotionId" (a sku) as cutWareInfo {cutPrice, cutState 0}.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Map;

final class MobileChannelHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("mobileChannel", MobileChannelHandler::channel);
        handlers.put("niceGoods", MobileChannelHandler::channel);
        handlers.put("mobileChannelCutWareInfo", MobileChannelHandler::cutWareInfo);
    }

    static JSONObject channel(MallServer.Call call) {
        JSONObject channel = call.data.root.getJSONObject("mobileChannel");
        JSONArray tabs = channel.getJSONArray("tabs");
        int tagId = call.num("tagID", 0);
        JSONArray goods = goods(call, tabs.getJSONObject(Math.max(0, Math.min(tagId, tabs.size() - 1))).getString("cid"));
        int offset = Math.max(0, call.num("offset", 0));
        JSONArray page = new JSONArray();
        for (int i = offset; i < goods.size() && page.size() < call.num("pageSize", 10); i++) {
            page.add(goods.get(i));
        }
        JSONObject o = MallServer.ok();
        if (call.num("home", 0) != 1) {
            o.put("data", page);
            return o;
        }
        JSONArray floors = new JSONArray();
        floors.add(floor("Focus", channel.getJSONArray("focus"), 20));
        JSONObject snatch = channel.getJSONObject("snatch");
        JSONArray snatchGoods = new JSONArray();
        for (int i = 0; i < snatch.getJSONArray("goods").size(); i++) {
            JSONObject good = (JSONObject) snatch.getJSONArray("goods").getJSONObject(i).clone();
            JSONObject p = MallData.find(call.data.products(), "wareId", good.getString("sku"));
            good.put("name", p.getString("wname"));
            good.put("img", p.getString("imageurl"));
            good.put("onSell", 1);
            snatchGoods.add(good);
        }
        JSONObject snatchFloor = floor("SnatchGoods", snatchGoods, 20);
        snatchFloor.put("title", snatch.getString("title"));
        snatchFloor.put("rightCorner", snatch.getString("rightCorner"));
        floors.add(snatchFloor);
        JSONObject session = channel.getJSONObject("session");
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, session.getIntValue("startHour"));
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        if (start.getTimeInMillis() <= System.currentTimeMillis()) {
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject delta = new JSONObject();
        delta.put("deltaTimeToStart", start.getTimeInMillis() - System.currentTimeMillis());
        JSONArray deltas = new JSONArray();
        deltas.add(delta);
        JSONObject validity = floor("MobileChannelValidity", deltas, 0);
        validity.put("rightCorner", session.getString("rightCorner"));
        floors.add(validity);
        floors.add(floor("Category", tabs, 0));
        floors.add(floor("CategoryGoods2", page, 0));
        o.put("floorList", floors);
        o.put("shareInfo", channel.getJSONObject("shareInfo"));
        return o;
    }

    static JSONObject floor(String type, JSONArray data, int space) {
        JSONObject floor = new JSONObject(true);
        floor.put("type", type);
        floor.put("data", data);
        floor.put("space", space);
        return floor;
    }

    /** The products of second-level category cid (all products for none), as goods of the channel's bid. */
    static JSONArray goods(MallServer.Call call, String cid) {
        JSONObject recommends = call.data.root.getJSONObject("mobileChannel").getJSONObject("recommends");
        JSONArray products = call.data.products();
        JSONArray goods = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (cid == null || cid.equals(p.getString("cid"))) {
                String sku = p.getString("wareId");
                JSONObject good = new JSONObject(true);
                good.put("sku", sku);
                good.put("name", p.getString("wname"));
                good.put("img", p.getString("imageurl"));
                good.put("p", p.getString("jdPrice"));
                good.put("recommend", recommends.getString(sku));
                good.put("eId", Integer.parseInt(sku));
                good.put("commentCount", FaxianHandler.thread(call.data, call.str("bid", ""), sku).size());
                goods.add(good);
            }
        }
        return goods;
    }

    static JSONObject cutWareInfo(MallServer.Call call) {
        JSONObject p = MallData.find(call.data.products(), "wareId", call.str("promotionId", null));
        if (p == null) {
            return MallServer.error("1", "no such ware");
        }
        JSONObject info = new JSONObject(true);
        info.put("cutPrice", p.getString("jdPrice"));
        info.put("cutState", 0);
        JSONObject o = MallServer.ok();
        o.put("cutWareInfo", info);
        return o;
    }
}
