/*
 * Part of the stand-in server (see MallServer): the ranking pages (common.ranking). The ranks are the data
 * set's "rankings" ({rankId, rankTitle, rankDesc}); each product rank orders the data set's products of one
 * first-level category: rank3001 by the count bought in the orders, rank3002 by the discount (jdPrice over
 * martPrice), rank3003 by the saving (martPrice less jdPrice). rank4001 lists the shop activities, rank3007
 * (guides) the articles, whose author is the guide's author; an activity's activityEndTimeSpan is the seconds left to the
 * end of its endTime's day.
 * rankList: without rankId the home floors; with rankId and no cateId the rank's category tabs (the first-level ones,
 * or those of cateList, a comma-separated list of category ids, that hold products); with both the
 * rank of that category. rankData: rank4001's activities, or the guide shopGuideId's products. rankAuthor:
 * the author's guides. rankHome: the share text. rankAbTest: the A version. rankAreaList, rankAreas: the
 * provinces and cities of the data set's regions.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class RankHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("rankHome", RankHandler::home);
        handlers.put("rankList", RankHandler::list);
        handlers.put("rankData", RankHandler::data);
        handlers.put("rankAuthor", RankHandler::author);
        handlers.put("rankAbTest", call -> MallServer.ok().fluentPut("testType", "A"));
        handlers.put("rankAreaList", RankHandler::areaList);
        handlers.put("rankAreas", RankHandler::areas);
    }

    static JSONObject home(MallServer.Call call) {
        return MallServer.ok().fluentPut("rankTitle", "排行榜").fluentPut("shareTitle", "排行榜")
                .fluentPut("shareContent", "看看大家都在买什么").fluentPut("shareUrl", "").fluentPut("areaAbTest", "");
    }

    static JSONObject rank(MallServer.Call call, String rankId) {
        JSONArray ranks = call.data.root.getJSONArray("rankings");
        JSONObject r = MallData.find(ranks, "rankId", rankId);
        return r == null ? ranks.getJSONObject(0) : r;
    }

    /** The first-level categories that hold products. */
    static List<JSONObject> topCategories(MallServer.Call call) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : call.data.categories()) {
            JSONObject c = (JSONObject) o;
            if ("0".equals(c.getString("parent")) && !products(call, "rank3001", c.getString("cid")).isEmpty()) {
                out.add(c);
            }
        }
        return out;
    }

    static int sold(MallServer.Call call, String wareId) {
        int n = 0;
        for (Object o : call.data.orders()) {
            JSONObject msg = ((JSONObject) o).getJSONObject("orderMsg");
            JSONArray wares = msg == null ? null : msg.getJSONArray("wareInfoList");
            for (int i = 0; wares != null && i < wares.size(); i++) {
                if (wareId.equals(wares.getJSONObject(i).getString("wareId"))) {
                    n += wares.getJSONObject(i).getIntValue("buyCount");
                }
            }
        }
        return n;
    }

    /**
     * The products of first-level category cateId in the order of the rank, as the rank's entries;
     * hotScore is a product's share, in percent, of the list's items bought and comments.
     */
    static JSONArray products(MallServer.Call call, String rankId, String cateId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : call.data.products()) {
            JSONObject p = (JSONObject) o;
            JSONObject c = MallData.find(call.data.categories(), "cid", p.getString("cid"));
            if (c != null && (cateId.equals(c.getString("cid")) || cateId.equals(c.getString("parent")))) {
                double jd = p.getDoubleValue("jdPrice");
                double mart = p.getDoubleValue("martPrice");
                JSONObject e = new JSONObject(true);
                e.put("wareId", p.getString("wareId"));
                e.put("wareName", p.getString("wname"));
                e.put("imgPath", p.getString("imageurl"));
                e.put("jdPrice", p.getString("jdPrice"));
                e.put("pcPrice", p.getString("martPrice"));
                e.put("saleScore", String.valueOf(sold(call, p.getString("wareId"))));
                e.put("discountScore", String.format("%.1f", mart > 0 ? jd * 10 / mart : 10));
                e.put("priceDownScore", String.format("%.2f", mart - jd));
                int comments = 0;
                for (Object x : call.data.root.getJSONArray("productComments")) {
                    comments += p.getString("wareId").equals(((JSONObject) x).getString("sku")) ? 1 : 0;
                }
                e.put("hotScore", sold(call, p.getString("wareId")) + comments);
                list.add(e);
            }
        }
        int interest = 0;
        for (JSONObject e : list) {
            interest += e.getIntValue("hotScore");
        }
        for (JSONObject e : list) {
            e.put("hotScore", String.format("%.1f", interest == 0 ? 0 : e.getIntValue("hotScore") * 100.0 / interest));
        }
        Comparator<JSONObject> order;
        if ("rank3002".equals(rankId)) {
            order = Comparator.comparingDouble(e -> e.getDoubleValue("discountScore"));
        } else if ("rank3003".equals(rankId)) {
            order = Comparator.comparingDouble(e -> -e.getDoubleValue("priceDownScore"));
        } else {
            order = Comparator.comparingInt(e -> -e.getIntValue("saleScore"));
        }
        list.sort(order);
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            out.add(list.get(i).fluentPut("currentRank", String.valueOf(i + 1)));
        }
        return out;
    }

    static JSONArray activities(MallServer.Call call) {
        JSONArray out = new JSONArray();
        for (Object o : call.data.root.getJSONArray("shopActivities")) {
            JSONObject a = (JSONObject) o;
            JSONArray wares = new JSONArray();
            for (Object sku : a.getJSONArray("skuIds")) {
                JSONObject p = call.data.product((String) sku);
                wares.add(new JSONObject(true).fluentPut("wareId", sku).fluentPut("imgPath", p == null ? "" : p.getString("imageurl")));
            }
            out.add(new JSONObject(true).fluentPut("activityId", a.getString("activityId")).fluentPut("activityName", a.getString("title"))
                    .fluentPut("activityNote", a.getString("title")).fluentPut("currentRank", String.valueOf(out.size() + 1))
                    .fluentPut("followNum", "0").fluentPut("products", wares).fluentPut("activityEndTimeSpan", String.valueOf(
                            (CouponHandler.time(a.getString("endTime")) + 24 * 60 * 60 * 1000L - System.currentTimeMillis()) / 1000)));
        }
        return out;
    }

    /** A guide (one article) as the floor, author page and topic page read it. */
    static JSONObject guide(JSONObject article) {
        return new JSONObject(true).fluentPut("shopGuideId", article.getString("articleId")).fluentPut("rankTitle", article.getString("title"))
                .fluentPut("rankDesc", article.getString("summary")).fluentPut("rankDes", article.getString("summary"))
                .fluentPut("readCount", article.getString("pageView")).fluentPut("banner", article.getString("indexImage"));
    }

    static JSONObject list(MallServer.Call call) {
        String rankId = call.str("rankId", "");
        String cateId = call.str("cateId", "");
        if (rankId.isEmpty()) {
            JSONArray floors = new JSONArray();
            for (Object o : call.data.root.getJSONArray("rankings")) {
                JSONObject r = (JSONObject) o;
                JSONObject floor = new JSONObject(true).fluentPut("rankId", r.getString("rankId"))
                        .fluentPut("rankTitle", r.getString("rankTitle")).fluentPut("rankDesc", r.getString("rankDesc"));
                JSONArray info = new JSONArray();
                if ("rank4001".equals(r.getString("rankId"))) {
                    info.add(new JSONObject().fluentPut("activities", activities(call)));
                } else if ("rank3007".equals(r.getString("rankId"))) {
                    floor.putAll(guide(call.data.root.getJSONArray("articles").getJSONObject(0)));
                } else {
                    for (JSONObject c : topCategories(call)) {
                        info.add(new JSONObject(true).fluentPut("cateId", c.getString("cid")).fluentPut("cateName", c.getString("name"))
                                .fluentPut("products", products(call, r.getString("rankId"), c.getString("cid"))));
                    }
                }
                floors.add(floor.fluentPut("rankInfo", info));
            }
            return MallServer.ok().fluentPut("rankFloors", floors);
        }
        JSONObject rank = rank(call, rankId);
        if (cateId.isEmpty()) {
            JSONArray tabs = new JSONArray();
            String cateList = call.str("cateList", "");
            List<String> listed = java.util.Arrays.asList(cateList.split(","));
            for (Object o : cateList.isEmpty() ? topCategories(call) : call.data.categories()) {
                JSONObject c = (JSONObject) o;
                if (!cateList.isEmpty() && (!listed.contains(c.getString("cid")) || products(call, rankId, c.getString("cid")).isEmpty())) {
                    continue;
                }
                tabs.add(new JSONObject(true).fluentPut("cateId", c.getString("cid")).fluentPut("cateName", c.getString("name")));
            }
            JSONArray ranks = new JSONArray();
            ranks.add(new JSONObject(true).fluentPut("rankId", rankId).fluentPut("rankName", rank.getString("rankTitle")));
            return MallServer.ok().fluentPut("rankList", ranks).fluentPut("cateList", tabs);
        }
        return MallServer.ok().fluentPut("rankId", rankId).fluentPut("cateId", cateId).fluentPut("rankTitle", rank.getString("rankTitle"))
                .fluentPut("bottomUpdatePrompt", rank.getString("rankDesc"))
                .fluentPut("rankInfo", new JSONObject().fluentPut("products", products(call, rankId, cateId)));
    }

    static JSONObject data(MallServer.Call call) {
        String rankId = call.str("rankId", "");
        JSONObject rank = rank(call, rankId);
        if (!"rank3007".equals(rankId)) {
            return MallServer.ok().fluentPut("rankId", rankId).fluentPut("rankTitle", rank.getString("rankTitle"))
                    .fluentPut("bottom", rank.getString("rankDesc")).fluentPut("rankInfo", new JSONObject().fluentPut("activities", activities(call)));
        }
        JSONArray articles = call.data.root.getJSONArray("articles");
        String id = call.str("shopGuideId", articles.getJSONObject(0).getString("articleId"));
        for (int i = 0; i < articles.size(); i++) {
            JSONObject a = articles.getJSONObject(i);
            if (id.equals(a.getString("articleId"))) {
                JSONArray wares = new JSONArray();
                for (Object sku : a.getJSONArray("skuIds")) {
                    JSONObject p = call.data.product((String) sku);
                    if (p != null) {
                        wares.add(new JSONObject(true).fluentPut("wareId", sku).fluentPut("wareName", p.getString("wname"))
                                .fluentPut("imgPath", p.getString("imageurl")).fluentPut("jdPrice", p.getString("jdPrice"))
                                .fluentPut("author", a.getString("authorName")).fluentPut("currentRank", String.valueOf(wares.size() + 1)));
                    }
                }
                JSONObject reply = MallServer.ok().fluentPut("rankId", rankId);
                reply.putAll(guide(a));
                if (i + 1 < articles.size()) {
                    reply.put("nextShopGuideId", articles.getJSONObject(i + 1).getString("articleId"));
                    reply.put("nextShopGuideName", articles.getJSONObject(i + 1).getString("title"));
                }
                return reply.fluentPut("rankInfo", new JSONObject().fluentPut("products", wares));
            }
        }
        return MallServer.error("1", "no such guide");
    }

    static JSONObject author(MallServer.Call call) {
        String name = call.str("author", "");
        JSONArray guides = new JSONArray();
        String logo = "";
        for (Object o : call.data.root.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            if (name.equals(a.getString("authorName"))) {
                guides.add(guide(a));
                logo = a.getString("authorPic");
            }
        }
        return MallServer.ok().fluentPut("author", name).fluentPut("logoUrl", logo).fluentPut("logoNote", guides.size() + "篇导购")
                .fluentPut("shopuideList", guides);
    }

    static JSONObject areaList(MallServer.Call call) {
        JSONArray regions = call.data.root.getJSONArray("regions");
        JSONArray areas = new JSONArray();
        for (Object o : regions) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("parent") == 0) {
                JSONArray cities = new JSONArray();
                for (Object c : regions) {
                    if (((JSONObject) c).getIntValue("parent") == p.getIntValue("Id")) {
                        cities.add(new JSONObject(true).fluentPut("cityId", ((JSONObject) c).getIntValue("Id")).fluentPut("cityName", ((JSONObject) c).getString("Name")));
                    }
                }
                areas.add(new JSONObject(true).fluentPut("provinceId", p.getString("Id")).fluentPut("provinceName", p.getString("Name")).fluentPut("cityList", cities));
            }
        }
        return MallServer.ok().fluentPut("hotCities", "").fluentPut("areas", areas);
    }

    static JSONObject areas(MallServer.Call call) {
        JSONObject names = new JSONObject(true);
        for (String key : new String[] {"provinceId", "cityId"}) {
            JSONObject r = MallData.find(call.data.root.getJSONArray("regions"), "Id", call.str(key, ""));
            if (r != null) {
                names.put(call.str(key, ""), r.getString("Name"));
            }
        }
        return MallServer.ok().fluentPut("areas", names);
    }
}
