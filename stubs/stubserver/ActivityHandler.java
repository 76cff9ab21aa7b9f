/*
 * Part of the stand-in server (see MallServer): the shell's pages. The activities page (its catalogs:
 * dEventCatalog; its new and hot lists: discoveryEvent, discoveryHotActivity; an activity's detail
 * and products: dActivityDetail, getCmsActivityWareList) answers from the data set's shop
 * activities, their products and the first-level categories (an activity is in the catalog of its
 * products' categories; the hot list puts the activities with more products first). The colour
 * page's categories (categoryMessage) are the data set's categories. queryAreaByLocation names the
 * region of the data set nearest the given point (the provinces' coordinates are in PROVINCES) with
 * its first district and area. hybridConfig serves no offline H5 module: the data set holds none.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ActivityHandler {

    /** The data set's provinces (region Id) and the latitude / longitude of their centres. */
    static final double[][] PROVINCES = {
            {1, 39.904, 116.407},
            {2, 31.230, 121.473},
    };
    static final int PAGE = 10;

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("hybridConfig", ActivityHandler::hybridConfig);
        handlers.put("queryAreaByLocation", ActivityHandler::area);
        handlers.put("categoryMessage", ActivityHandler::categoryMessage);
        handlers.put("dEventCatalog", ActivityHandler::catalogs);
        handlers.put("discoveryEvent", ActivityHandler::events);
        handlers.put("discoveryHotActivity", ActivityHandler::events);
        handlers.put("dActivityDetail", ActivityHandler::detail);
        handlers.put("getCmsActivityWareList", ActivityHandler::wares);
    }

    static JSONObject hybridConfig(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("modules", new JSONArray());
        return o;
    }

    /** The province nearest (latitude, longitude), its first district and that district's first area. */
    static JSONObject area(MallServer.Call call) {
        double lat = Double.parseDouble(call.str("latitude", "0"));
        double lng = Double.parseDouble(call.str("longitude", "0"));
        if (lat == 0 && lng == 0) {
            JSONObject o = MallServer.error("1", "no location");
            o.put("msg", "定位失败");
            return o;
        }
        double[] best = PROVINCES[0];
        for (double[] p : PROVINCES) {
            if (Math.hypot(p[1] - lat, p[2] - lng) < Math.hypot(best[1] - lat, best[2] - lng)) {
                best = p;
            }
        }
        JSONArray regions = call.data.root.getJSONArray("regions");
        JSONObject province = MallData.find(regions, "Id", String.valueOf((int) best[0]));
        JSONObject city = MallData.find(regions, "parent", province.getString("Id"));
        JSONObject district = city == null ? null : MallData.find(regions, "parent", city.getString("Id"));
        JSONObject a = new JSONObject(true);
        a.put("provinceId", province.getString("Id"));
        a.put("provinceName", province.getString("Name"));
        a.put("cityId", city == null ? "0" : city.getString("Id"));
        a.put("cityName", city == null ? "" : city.getString("Name"));
        a.put("districtId", district == null ? "0" : district.getString("Id"));
        a.put("districtName", district == null ? "" : district.getString("Name"));
        JSONObject o = MallServer.ok();
        o.put("area", a);
        return o;
    }

    static JSONObject categoryMessage(MallServer.Call call) {
        JSONArray list = new JSONArray();
        JSONArray cats = call.data.categories();
        for (int i = 0; i < cats.size(); i++) {
            JSONObject c = cats.getJSONObject(i);
            JSONObject r = new JSONObject(true);
            r.put("cateLevel", c.getIntValue("cLevel"));
            r.put("cateNum", c.getLongValue("cid"));
            r.put("doc", c.getString("name"));
            list.add(r);
        }
        JSONObject o = MallServer.ok();
        o.put("category", list);
        return o;
    }

    static JSONObject catalogs(MallServer.Call call) {
        JSONArray list = new JSONArray();
        JSONArray cats = call.data.categories();
        for (int i = 0; i < cats.size(); i++) {
            JSONObject c = cats.getJSONObject(i);
            if (c.getIntValue("cLevel") == 1) {
                JSONObject r = new JSONObject(true);
                r.put("id", c.getIntValue("cid"));
                r.put("name", c.getString("name"));
                JSONArray ids = new JSONArray();
                ids.add(c.getIntValue("cid"));
                r.put("catalogIds", ids);
                r.put("imgUrl", c.getString("imgUrl"));
                list.add(r);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("eventCatalog", list);
        return o;
    }

    /** The first-level categories (cid) of an activity's products. */
    static List<String> catalogsOf(MallData data, JSONObject activity) {
        List<String> ids = new ArrayList<String>();
        for (Object sku : activity.getJSONArray("skuIds")) {
            JSONObject p = data.product(String.valueOf(sku));
            JSONObject top = p == null ? null : MiaoshaHandler.topCategory(data, p.getString("cid"));
            if (top != null && !ids.contains(top.getString("cid"))) {
                ids.add(top.getString("cid"));
            }
        }
        return ids;
    }

    static JSONObject row(MallData data, JSONObject activity) {
        JSONObject shop = MallData.find(data.root.getJSONArray("shops"), "venderId", activity.getString("venderId"));
        JSONObject r = new JSONObject(true);
        r.put("eventId", activity.getIntValue("activityId"));
        r.put("title", activity.getString("title"));
        r.put("img", "");
        r.put("recommend", (shop == null ? "" : shop.getString("shopName") + " ") + activity.getJSONArray("skuIds").size() + "件商品");
        r.put("likeCnt", 0);
        r.put("hasLiked", 0);
        r.put("newTag", 0);
        r.put("murl", "");
        return r;
    }

    /**
     * The activities of body catalogIds (none: all), from nextPageOffset (an index) on, ten a page;
     * the hot list (discoveryHotActivity) with the activities of more products first.
     */
    static JSONObject events(MallServer.Call call) {
        JSONArray wanted = call.body.getJSONArray("catalogIds");
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray all = call.data.root.getJSONArray("shopActivities");
        for (int i = 0; i < all.size(); i++) {
            JSONObject a = all.getJSONObject(i);
            boolean in = wanted == null || wanted.isEmpty();
            for (String cid : catalogsOf(call.data, a)) {
                in = in || wanted.contains(Integer.valueOf(cid)) || wanted.contains(cid);
            }
            if (in) {
                found.add(a);
            }
        }
        if ("discoveryHotActivity".equals(call.functionId)) {
            found.sort((x, y) -> y.getJSONArray("skuIds").size() - x.getJSONArray("skuIds").size());
        }
        int offset = Math.max(0, call.num("nextPageOffset", 0));
        JSONArray recommends = new JSONArray();
        for (int i = offset; i < found.size() && i < offset + PAGE; i++) {
            recommends.add(row(call.data, found.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("recommends", recommends);
        data.put("nextPageOffset", offset + recommends.size());
        data.put("likeCnt", 0);
        JSONObject o = MallServer.ok();
        o.put("data", data);
        o.put("time", System.currentTimeMillis());
        return o;
    }

    static JSONObject detail(MallServer.Call call) {
        JSONObject a = MallData.find(call.data.root.getJSONArray("shopActivities"), "activityId", call.str("activityId", null));
        if (a == null) {
            return MallServer.error("1", "no such activity");
        }
        JSONObject d = row(call.data, a);
        d.put("likeEnabled", 1);
        JSONObject o = MallServer.ok();
        o.put("data", d);
        return o;
    }

    /** The products of activity activityID, paged by page / pageSize. */
    static JSONObject wares(MallServer.Call call) {
        JSONObject a = MallData.find(call.data.root.getJSONArray("shopActivities"), "activityId", call.str("activityID", null));
        if (a == null) {
            return MallServer.error("1", "no such activity");
        }
        int size = Math.max(1, call.num("pageSize", PAGE));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        JSONArray list = new JSONArray();
        JSONArray skus = a.getJSONArray("skuIds");
        for (int i = from; i < skus.size() && i < from + size; i++) {
            JSONObject p = call.data.product(skus.getString(i));
            if (p != null) {
                JSONObject w = new JSONObject(true);
                w.put("wareId", p.getString("wareId"));
                w.put("wname", p.getString("wname"));
                w.put("imageurl", p.getString("imageurl"));
                w.put("jdPrice", p.getString("jdPrice"));
                w.put("martPrice", p.getString("martPrice"));
                list.add(w);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("cmsActivityWareList", list);
        return o;
    }
}
