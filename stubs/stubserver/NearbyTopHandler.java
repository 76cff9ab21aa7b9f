/*
 * Part of the stand-in server (see MallServer): the nearby page's show-orders (lifeCircle) and the top
 * list page's ranks (topTabs, topWareList).
 * lifeCircle: each
 * entry of the data set's lifeCircle places a product comment (productComments) at a point; the
 * answer lists them nearest first from the caller's point (hi, "longitude,latitude"), with the
 * product's name, price and picture and the comment's text, date and pictures, paged by page and
 * limit. Without a point it answers locationflag false.
 * topTabs: a tab per product rank of the data set's rankings (as RankHandler orders them) but the last
 * two (activities, guides), each with the first-level categories that hold products as its sub-types.
 * topWareList: with type (a rank) and subType (a category) the keys of all the category's products in
 * the rank's order and the first pageSize of them; with keys those products.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class NearbyTopHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("lifeCircle", NearbyTopHandler::lifeCircle);
        handlers.put("topTabs", NearbyTopHandler::topTabs);
        handlers.put("topWareList", NearbyTopHandler::topWareList);
    }

    static JSONObject lifeCircle(MallServer.Call call) {
        String[] point = call.str("hi", "").split(",");
        JSONObject o = MallServer.ok();
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(point[0]);
            lat = Double.parseDouble(point[1]);
        } catch (RuntimeException e) {
            o.put("locationflag", "false");
            return o;
        }
        List<JSONObject> places = new ArrayList<JSONObject>();
        for (Object place : call.data.root.getJSONArray("lifeCircle")) {
            places.add((JSONObject) place);
        }
        places.sort(Comparator.comparingDouble(p -> metres(lng, lat, p)));
        int limit = Math.max(1, call.num("limit", 5));
        int from = (Math.max(1, call.num("page", 1)) - 1) * limit;
        JSONArray data = new JSONArray();
        for (int i = from; i < places.size() && i < from + limit; i++) {
            data.add(item(call.data, places.get(i), metres(lng, lat, places.get(i))));
        }
        o.put("locationflag", "true");
        o.put("location", places.isEmpty() ? "" : places.get(0).getString("area"));
        o.put("data", data);
        return o;
    }

    private static JSONObject item(MallData data, JSONObject place, double metres) {
        JSONObject comment = MallData.find(data.root.getJSONArray("productComments"), "commentId", place.getString("commentId"));
        JSONObject product = MallData.find(data.products(), "wareId", comment.getString("sku"));
        JSONObject item = new JSONObject(true);
        item.put("skuid", product.getString("wareId"));
        item.put("name", product.getString("wname"));
        item.put("price", product.getString("jdPrice"));
        item.put("img", product.getString("imageurl"));
        item.put("time", comment.getString("commentDate"));
        item.put("distance", metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000));
        item.put("cardTitle", place.getString("area") + "|" + comment.getString("userNickName"));
        item.put("cardImg", comment.getString("userImgURL"));
        item.put("evalContent", comment.getString("commentData"));
        JSONArray images = new JSONArray();
        JSONArray pictures = comment.getJSONArray("pictures");
        for (Object picture : pictures == null ? new JSONArray() : pictures) {
            JSONObject image = new JSONObject(true);
            image.put("urlSmall", ((JSONObject) picture).getString("picURL"));
            image.put("urlBig", ((JSONObject) picture).getString("largePicURL"));
            images.add(image);
        }
        item.put("shareOrderImg", images);
        return item;
    }

    static JSONObject topTabs(MallServer.Call call) {
        JSONArray subTypes = new JSONArray();
        for (JSONObject category : RankHandler.topCategories(call)) {
            subTypes.add(new JSONObject(true).fluentPut("name", category.getString("name"))
                    .fluentPut("type", category.getString("cid")).fluentPut("mark", "0"));
        }
        JSONArray tabs = new JSONArray();
        JSONArray ranks = call.data.root.getJSONArray("rankings");
        for (int i = 0; i < ranks.size() - 2; i++) {
            tabs.add(new JSONObject(true).fluentPut("name", ranks.getJSONObject(i).getString("rankTitle"))
                    .fluentPut("type", ranks.getJSONObject(i).getString("rankId")).fluentPut("subTypes", subTypes));
        }
        JSONObject o = MallServer.ok();
        o.put("title", "排行榜");
        o.put("tabs", tabs);
        return o;
    }

    static JSONObject topWareList(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        JSONArray wares = new JSONArray();
        JSONArray keys = call.body.getJSONArray("keys");
        if (keys != null) {
            for (Object key : keys) {
                JSONObject product = MallData.find(call.data.products(), "wareId", String.valueOf(key));
                if (product != null) {
                    wares.add(new JSONObject(true).fluentPut("wareId", product.getString("wareId"))
                            .fluentPut("wareName", product.getString("wname")).fluentPut("imgPath", product.getString("imageurl"))
                            .fluentPut("jdPrice", product.getString("jdPrice")));
                }
            }
        } else {
            JSONArray all = RankHandler.products(call, call.str("type", ""), call.str("subType", ""));
            JSONArray wareKeys = new JSONArray();
            for (int i = 0; i < all.size(); i++) {
                wareKeys.add(all.getJSONObject(i).getString("wareId"));
                if (i < call.num("pageSize", 20)) {
                    wares.add(all.getJSONObject(i));
                }
            }
            o.put("wareKeys", wareKeys);
            o.put("totalCount", all.size());
        }
        o.put("wares", wares);
        return o;
    }

    /** The distance on the earth's surface (haversine) from the caller's point to the place. */
    private static double metres(double lng, double lat, JSONObject place) {
        double dLat = Math.toRadians(place.getDoubleValue("lat") - lat);
        double dLng = Math.toRadians(place.getDoubleValue("lng") - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(place.getDoubleValue("lat"))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
