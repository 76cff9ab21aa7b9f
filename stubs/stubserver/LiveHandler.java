/*
 * Part of the stand-in server (see MallServer): the video live list (videolive.FaxianLiveListActivity).
 * discoveryLiveListHead: the list's tabs, the data set's liveTabs ({id, name, order}).
 * discoveryLiveListWithTab: body tabId, offset (the next row, "" for the first page), pageSize: the lives of
 * that tab (all tabs for an empty tabId, the live channel videolive.VideoLiveChannelPageActivity; with a body position
 * other than 0 only the brand lives, those with a shopId) in the data set's order, one page as list of {id, title, desc, status (1 live, 3 foreshown),
 * showTime, userName, pV, indexImage, userPic}, and the offset of the page after it.
 * seckillLiveBroadcast: the flash-sale lives (videolive.MiaoshaLiveListActivity), the data set's seckillLives
 * paged the same way, each with goods: its skuIds' products at their price (jdPrice) and at the live's
 * discount (miaoShaPrice).
 * liveDetail: body id, one live's preview (videolive.FaxianLivePredictActivity): status 0 while it is foreshown
 * (else 1), publishTime the next showTime "MM-dd HH:mm" (this machine's time zone), shareInfo, and cartDetail: its shopId's shop
 * (followed when in the followed shops) and its skuIds' products, each with a productDetail jump. With body type 2 a
 * flash-sale live's preview (videolive.MiaoShaLivePredictActivity) from seckillLives: skuList its skuIds' products at
 * their price and at the live's discount (skuType 2; on sale, miaoSha, while the live is on; startRemainTime the ms to a
 * foreshown live's start), each with a productDetail jump; so is an id of seckillLives
 * without the type (the live room knows its live by id alone). A showTime "HH:mm" is today's. The live room's
 * likeCount and chat comments ({userName, content}) come with it.
 * liveComment: body id, content: the signed-in user's line joins the live's comments and comes back with the user's
 * name (refused when signed out).
 * liveLike: body id, count: the likes tapped are added to the live's likeCount, which comes back.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class LiveHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("discoveryLiveListHead", LiveHandler::tabs);
        handlers.put("discoveryLiveListWithTab", LiveHandler::list);
        handlers.put("seckillLiveBroadcast", LiveHandler::seckill);
        handlers.put("liveDetail", LiveHandler::detail);
        handlers.put("liveComment", LiveHandler::comment);
        handlers.put("liveLike", LiveHandler::like);
    }

    static JSONObject tabs(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("list", call.data.root.getJSONArray("liveTabs"));
        return o;
    }

    static JSONObject list(MallServer.Call call) {
        String tabId = call.str("tabId", "");
        boolean brand = call.num("position", 0) != 0;
        JSONArray lives = new JSONArray();
        for (Object live : call.data.root.getJSONArray("lives")) {
            if ((tabId.isEmpty() || tabId.equals(((JSONObject) live).getString("tabId"))) && (!brand || ((JSONObject) live).containsKey("shopId"))) {
                lives.add(live);
            }
        }
        return page(call, lives);
    }

    static JSONObject seckill(MallServer.Call call) {
        JSONObject o = page(call, call.data.root.getJSONArray("seckillLives"));
        for (Object item : o.getJSONArray("list")) {
            JSONObject live = MallData.find(call.data.root.getJSONArray("seckillLives"), "id", ((JSONObject) item).getString("id"));
            JSONArray goods = new JSONArray();
            for (Object skuId : live.getJSONArray("skuIds")) {
                JSONObject product = call.data.product((String) skuId);
                JSONObject good = new JSONObject(true);
                good.put("srv", skuId);
                good.put("imageurl", product.getString("imageurl"));
                good.put("miaoSha", true);
                good.put("jdPrice", product.getString("jdPrice"));
                good.put("miaoShaPrice", String.format("%.2f", product.getDoubleValue("jdPrice") * live.getDoubleValue("discount")));
                goods.add(good);
            }
            ((JSONObject) item).put("goods", goods);
            ((JSONObject) item).put("skuNum", String.valueOf(goods.size()));
        }
        return o;
    }

    static JSONObject detail(MallServer.Call call) {
        JSONObject live = call.num("type", 0) == 2 ? null : MallData.find(call.data.root.getJSONArray("lives"), "id", call.str("id", ""));
        boolean seckill = live == null;
        if (seckill) {
            live = MallData.find(call.data.root.getJSONArray("seckillLives"), "id", call.str("id", ""));
        }
        if (live == null) {
            JSONObject o = MallServer.ok();
            o.put("subCode", "1");
            return o;
        }
        JSONObject d = new JSONObject(true);
        for (String key : new String[]{"id", "title", "desc", "userName", "location"}) {
            d.put(key, live.get(key));
        }
        d.put("likeCount", live.getIntValue("likeCount"));
        d.put("comments", live.containsKey("comments") ? live.getJSONArray("comments") : new JSONArray());
        d.put("indexImage", "");
        d.put("userPic", "");
        d.put("status", live.getIntValue("status") == 3 ? 0 : 1);
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDateTime now = java.time.LocalDateTime.now(zone);
        String show = live.getString("showTime");
        if (show.length() == 5) {
            show = now.format(java.time.format.DateTimeFormatter.ofPattern("MM-dd ")) + show;
        }
        java.time.LocalDateTime at = java.time.LocalDateTime.parse(now.getYear() + "-" + show,
                java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        d.put("publishTime", (at.isBefore(now) ? at.plusYears(1) : at).atZone(zone).toInstant().toEpochMilli());
        d.put("shareInfo", new JSONObject(true).fluentPut("title", live.get("title")).fluentPut("content", live.get("desc"))
                .fluentPut("avatar", "").fluentPut("url", ""));
        if (seckill) {
            JSONArray goods = new JSONArray();
            for (Object skuId : live.getJSONArray("skuIds")) {
                JSONObject product = call.data.product((String) skuId);
                goods.add(new JSONObject(true).fluentPut("skuId", skuId).fluentPut("imageurl", "").fluentPut("wName", product.get("wname"))
                        .fluentPut("skuType", 2).fluentPut("jdPrice", product.getString("jdPrice")).fluentPut("miaoSha", live.getIntValue("status") == 1)
                        .fluentPut("startRemainTime", live.getIntValue("status") == 3 ? String.valueOf(d.getLongValue("publishTime") - System.currentTimeMillis()) : "0")
                        .fluentPut("miaoShaPrice", String.format("%.2f", product.getDoubleValue("jdPrice") * live.getDoubleValue("discount")))
                        .fluentPut("jump", HomeHandler.jump("productDetail", "{\"skuId\":\"" + skuId + "\"}", "")));
            }
            d.put("skuList", goods);
            JSONObject o = MallServer.ok();
            o.put("data", d);
            return o;
        }
        JSONObject cart = new JSONObject(true);
        if (live.containsKey("shopId")) {
            JSONObject shop = MallData.find(call.data.root.getJSONArray("shops"), "shopId", live.getString("shopId"));
            cart.put("shop", new JSONObject(true).fluentPut("shopId", shop.get("shopId")).fluentPut("name", shop.get("shopName"))
                    .fluentPut("desc", shop.get("brief")).fluentPut("img", "").fluentPut("tag", shop.getBooleanValue("isPop") ? "" : "自营")
                    .fluentPut("followed", call.data.followedShops().contains(shop.getString("shopId")) ? 1 : 0));
        }
        JSONArray skus = new JSONArray();
        for (Object skuId : live.getJSONArray("skuIds") == null ? new JSONArray() : live.getJSONArray("skuIds")) {
            JSONObject product = call.data.product((String) skuId);
            skus.add(new JSONObject(true).fluentPut("sku", skuId).fluentPut("img", "").fluentPut("title", product.get("wname"))
                    .fluentPut("price", product.get("jdPrice")).fluentPut("marketPrice", product.get("martPrice"))
                    .fluentPut("type", 1).fluentPut("preSold", 0).fluentPut("canSell", product.getIntValue("stock") > 0 ? 0 : 1)
                    .fluentPut("jump", HomeHandler.jump("productDetail", "{\"skuId\":\"" + skuId + "\"}", "")));
        }
        cart.put("skuList", skus);
        d.put("cartDetail", cart);
        JSONObject o = MallServer.ok();
        o.put("data", d);
        return o;
    }

    /** The live of body id, in lives or seckillLives. */
    static JSONObject live(MallServer.Call call) {
        JSONObject live = MallData.find(call.data.root.getJSONArray("lives"), "id", call.str("id", ""));
        return live != null ? live : MallData.find(call.data.root.getJSONArray("seckillLives"), "id", call.str("id", ""));
    }

    static JSONObject comment(MallServer.Call call) {
        JSONObject live = live(call);
        String content = call.str("content", "").trim();
        JSONObject o = MallServer.ok();
        if (live == null || content.isEmpty() || call.user() == null) {
            o.put("subCode", "1");
            return o;
        }
        JSONObject line = new JSONObject(true).fluentPut("userName", call.user().getString("petName")).fluentPut("content", content);
        if (!live.containsKey("comments")) {
            live.put("comments", new JSONArray());
        }
        live.getJSONArray("comments").add(line);
        o.put("data", line);
        return o;
    }

    static JSONObject like(MallServer.Call call) {
        JSONObject live = live(call);
        JSONObject o = MallServer.ok();
        if (live == null) {
            o.put("subCode", "1");
            return o;
        }
        live.put("likeCount", live.getIntValue("likeCount") + Math.max(0, call.num("count", 0)));
        o.put("data", new JSONObject(true).fluentPut("likeCount", live.getIntValue("likeCount")));
        return o;
    }

    /** From body offset (the next row, "" for the first) one page of body pageSize lives, and the next offset. */
    static JSONObject page(MallServer.Call call, JSONArray lives) {
        int offset = call.num("offset", 0);
        int pageSize = call.num("pageSize", 15);
        JSONArray page = new JSONArray();
        for (int i = offset; i < lives.size() && page.size() < pageSize; i++) {
            JSONObject live = lives.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"id", "title", "desc", "status", "showTime", "userName", "pV"}) {
                item.put(key, live.get(key));
            }
            item.put("indexImage", "");
            item.put("userPic", "");
            page.add(item);
        }
        JSONObject o = MallServer.ok();
        o.put("list", page);
        o.put("offset", String.valueOf(offset + page.size()));
        return o;
    }
}
