/*
 * Part of the stand-in server (see MallServer): the activity page's shop floors and its sign floor,
 * that ShopHandler's activity page fills through floor(). A shop floor (template shopping_guide or
 * shop_entrance in mall-data.json's activityAdFloors) lists the data set's shops that its shopIds
 * name: shopId, name, logo, followers (atten; the entrance's "count\n人关注"), brief (slogan),
 * hasFollowed Y/N (followedShops, which followShop changes), its jump to the shop's home (jshopMain)
 * and the shop's products (skuInfoList, each opening its product page). A sign floor (template sign,
 * its signDays and rule) shows a box a day, the days signed so far set, today's state (signStat 1 may sign,
 * 2 signed today) and its button's text; babelSign (body activityId) signs the user in for today,
 * kept in babelSigns, and answers the floor's signInfos then, or errorCode 1 when signed today. A
 * timeline floor (template timeline, its timeline's points) gets a point a day from yesterday on, today's active. A
 * multi-module floor (template multiModuleTab) gets a tab an activity, a second tab a category of its products, their products;
 * a sliding multi floor (multiModuleSideslipTab) a tab a first-level category; a feeds floor (feeds) the endless floor's tabs:
 * a tab a first-level category, its second tabs the category and its children, a second tab's page its products.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Map;

final class BabelFloorHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("babelSign", BabelFloorHandler::sign);
        handlers.put("babelAdvertProducts", BabelFloorHandler::advertProducts);
    }

    /** Fills an activity page's floor ad of activity activityId: a shop floor's shopList, a sign floor's signInfos. */
    static void floor(MallData data, JSONObject ad, String activityId) {
        String template = ad.getString("template");
        if ("shopping_guide".equals(template) || "shop_entrance".equals(template)) {
            JSONArray shops = new JSONArray();
            for (Object shopId : ad.getJSONArray("shopIds")) {
                JSONObject s = MallData.find(data.root.getJSONArray("shops"), "shopId", (String) shopId);
                shops.add(shop(data, s, "shop_entrance".equals(template)));
            }
            ad.put("shopList", shops);
        } else if ("sign".equals(template)) {
            ad.put("signInfos", signInfos(data, ad, activityId));
        } else if ("timeline".equals(template)) {
            ad.put("timelineConfig", timeline(ad.getJSONObject("timeline")));
        } else if ("multiModuleTab".equals(template)) {
            multiModules(data, ad);
        } else if ("multiModuleSideslipTab".equals(template)) {
            ad.put("tabList", categoryTabs(data));
        } else if ("feeds".equals(template)) {
            ad.put("tabList", BabelHandler.endlessFloor(data, ad.getString("moduleId")).getJSONArray("tabList"));
        } else if ("product_auction".equals(template)) {
            auctions(ad);
        } else if ("advertProduct_theme".equals(template)) {
            JSONArray ads = new JSONArray();
            for (int i = 0; i < ad.getJSONArray("adsList").size(); i++) {
                JSONObject copy = new JSONObject(true);
                copy.putAll(ad.getJSONArray("adsList").getJSONObject(i));
                copy.put("advertId", activityId + "_" + ad.getString("floorNum") + "_" + i);
                ads.add(copy);
            }
            ad.put("adsList", ads);
        }
    }

    /**
     * An auction floor (template product_auction, its products the copies that its productState gives): each product an
     * auction (paimaiId its skuId, its jump its product page) on the floor's daily clock "auction" {start, end}: status 0
     * before the start (remainTime to it), 1 till the end (remainTime to it), 2 after; startTime, endTime, startPrice and
     * currentPrice (its price) with them.
     */
    static void auctions(JSONObject ad) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = now.toLocalDate().atTime(LocalTime.parse(ad.getJSONObject("auction").getString("start")));
        LocalDateTime end = now.toLocalDate().atTime(LocalTime.parse(ad.getJSONObject("auction").getString("end")));
        int status = now.isBefore(start) ? 0 : now.isBefore(end) ? 1 : 2;
        for (Object group : ad.getJSONArray("waresList")) {
            for (Object o : ((JSONObject) group).getJSONArray("groupInfoList")) {
                JSONObject product = (JSONObject) o;
                product.put("paimaiId", product.getString("skuId"));
                product.put("status", status);
                product.put("startTime", start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                product.put("endTime", end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                product.put("remainTime", status == 2 ? 0 : Duration.between(now, status == 0 ? start : end).toMillis());
                product.put("startPrice", product.getString("pPrice"));
                product.put("currentPrice", product.getString("pPrice"));
                product.put("jump", jump("productDetail", new JSONObject(true).fluentPut("skuId", product.getString("skuId"))));
            }
        }
    }

    /**
     * An anchor bar (template anchor_nav, its anchors' names and templates): an anchor a floor after the bar, the first of its
     * template (its moduleId, or "F" and its floorNum), its jump babelfloor to that module; isLast the page's last floor.
     */
    static void anchors(JSONArray floors) {
        for (int i = 0; i < floors.size(); i++) {
            JSONObject bar = floors.getJSONObject(i);
            if (!"anchor_nav".equals(bar.getString("template"))) {
                continue;
            }
            JSONArray anchorList = new JSONArray();
            for (Object o : bar.getJSONArray("anchors")) {
                JSONObject config = (JSONObject) o;
                for (int j = i + 1; j < floors.size(); j++) {
                    JSONObject floor = floors.getJSONObject(j);
                    if (config.getString("template").equals(floor.getString("template"))) {
                        if (floor.getString("moduleId") == null) {
                            floor.put("moduleId", "F" + floor.getString("floorNum"));
                        }
                        JSONObject params = new JSONObject(true);
                        params.put("floor", floor.getString("moduleId"));
                        JSONObject anchor = new JSONObject(true);
                        anchor.put("name", config.getString("name"));
                        anchor.put("jump", jump("babelfloor", params));
                        anchorList.add(anchor);
                        break;
                    }
                }
            }
            bar.put("anchorList", anchorList);
            bar.put("isLast", floors.size() - 1);
        }
    }

    /**
     * babelAdvertProducts (body activityId, advertIds): each product ad of the activity's advertProduct_theme floor gets the
     * data set's products of the floor's skuIds (skuId, name, pictureUrl, pPrice; hideCart 1 when out of stock).
     */
    static JSONObject advertProducts(MallServer.Call call) {
        JSONArray floors = call.data.root.getJSONObject("activityAdFloors").getJSONArray(call.str("activityId", ""));
        JSONArray products = new JSONArray();
        for (int i = 0; floors != null && i < floors.size(); i++) {
            if ("advertProduct_theme".equals(floors.getJSONObject(i).getString("template"))) {
                for (Object id : floors.getJSONObject(i).getJSONArray("skuIds")) {
                    JSONObject p = call.data.product((String) id);
                    JSONObject w = new JSONObject(true);
                    w.put("skuId", p.getString("wareId"));
                    w.put("name", p.getString("wname"));
                    w.put("pictureUrl", p.getString("imageurl"));
                    w.put("pPrice", p.getString("jdPrice"));
                    w.put("hideCart", p.getIntValue("stock") > 0 ? 0 : 1);
                    products.add(w);
                }
            }
        }
        JSONObject list = new JSONObject(true);
        for (String advertId : call.str("advertIds", "").split(",")) {
            list.put(advertId, products);
        }
        JSONObject o = MallServer.ok();
        o.put("list", list);
        return o;
    }

    /** A sliding multi floor: a tab a first-level category of the data set (secondTabId its cid), its page the category's products (getBabelProductPaged). */
    static JSONArray categoryTabs(MallData data) {
        JSONArray tabs = new JSONArray();
        for (Object o : data.categories()) {
            JSONObject category = (JSONObject) o;
            if (category.getIntValue("cLevel") == 1) {
                JSONObject tab = new JSONObject(true);
                tab.put("groupId", category.getString("cid"));
                tab.put("secondTabId", category.getString("cid"));
                tab.put("name", category.getString("name"));
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /**
     * A multi-module floor: a tab an activity of the data set (groupId its activityId, name its title), a second tab a
     * category of its products (groupId activityId_cid), and a module a second tab, a product floor of those products.
     */
    static void multiModules(MallData data, JSONObject ad) {
        JSONArray tabs = new JSONArray();
        JSONArray modules = new JSONArray();
        for (Object a : data.root.getJSONArray("shopActivities")) {
            JSONObject activity = (JSONObject) a;
            JSONArray secondTabs = new JSONArray();
            for (Object id : activity.getJSONArray("skuIds")) {
                JSONObject p = data.product((String) id);
                String groupId = activity.getString("activityId") + "_" + p.getString("cid");
                JSONObject module = MallData.find(modules, "groupId", groupId);
                if (module == null) {
                    JSONObject second = new JSONObject(true);
                    second.put("groupId", groupId);
                    second.put("name", MallData.find(data.categories(), "cid", p.getString("cid")).getString("name"));
                    secondTabs.add(second);
                    JSONObject group = new JSONObject(true);
                    group.put("groupId", groupId);
                    group.put("groupInfoList", new JSONArray());
                    JSONArray wares = new JSONArray();
                    wares.add(group);
                    JSONObject floor = new JSONObject(true);
                    floor.put("template", "shangpin_putong");
                    floor.put("styleId", "2");
                    floor.put("floorNum", ad.getString("floorNum") + "_" + modules.size());
                    floor.put("waresList", wares);
                    JSONArray floors = new JSONArray();
                    floors.add(floor);
                    module = new JSONObject(true);
                    module.put("groupId", groupId);
                    module.put("multiModuleFloorList", floors);
                    modules.add(module);
                }
                JSONObject w = new JSONObject(true);
                w.put("skuId", p.getString("wareId"));
                w.put("name", p.getString("wname"));
                w.put("pictureUrl", p.getString("imageurl"));
                w.put("pPrice", p.getString("jdPrice"));
                w.put("canSell", p.getIntValue("stock") > 0 ? "Y" : "N");
                module.getJSONArray("multiModuleFloorList").getJSONObject(0).getJSONArray("waresList").getJSONObject(0)
                        .getJSONArray("groupInfoList").add(w);
            }
            JSONObject tab = new JSONObject(true);
            tab.put("groupId", activity.getString("activityId"));
            tab.put("name", activity.getString("title"));
            tab.put("secondTabList", secondTabs);
            tabs.add(tab);
        }
        ad.put("tabList", tabs);
        ad.put("multiModuleList", modules);
    }

    /** A timeline of a day a point, its first point yesterday: today's point is active (isActive 0), the others not (1). */
    static JSONObject timeline(JSONObject timeline) {
        JSONObject config = new JSONObject(true);
        config.putAll(timeline);
        JSONArray points = new JSONArray();
        JSONArray texts = timeline.getJSONArray("points");
        for (int i = 0; i < texts.size(); i++) {
            String day = LocalDate.now().plusDays(i - 1).format(java.time.format.DateTimeFormatter.ofPattern("MM.dd"));
            JSONObject point = new JSONObject(true);
            point.put("startTime", day);
            point.put("endTime", day);
            point.put("pointText1", texts.getString(i));
            point.put("isActive", i == 1 ? 0 : 1);
            points.add(point);
        }
        config.remove("points");
        config.put("pointList", points);
        return config;
    }

    static JSONObject shop(MallData data, JSONObject s, boolean entrance) {
        JSONArray skus = new JSONArray();
        for (Object o : data.root.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            if (s.getString("venderId").equals(p.getString("venderId"))) {
                JSONObject params = new JSONObject(true);
                params.put("skuId", p.getString("wareId"));
                JSONObject sku = new JSONObject(true);
                sku.put("skuId", p.getString("wareId"));
                sku.put("name", p.getString("wname"));
                sku.put("pictureUrl", p.getString("imageurl"));
                sku.put("jump", jump("productDetail", params));
                skus.add(sku);
            }
        }
        JSONObject params = new JSONObject(true);
        params.put("shopId", s.getString("shopId"));
        JSONObject shop = new JSONObject(true);
        shop.put("shopId", s.getString("shopId"));
        shop.put("name", s.getString("shopName"));
        shop.put("logo", s.getString("logo"));
        long followers = ShopHandler.followers(data, s);
        shop.put("atten", entrance ? followers + "\n人关注" : followers + "人关注");
        shop.put("slogan", s.getString("brief"));
        shop.put("hasFollowed", ShopHandler.followed(data, s) ? "Y" : "N");
        shop.put("jump", jump("jshopMain", params));
        shop.put("skuInfoList", skus);
        return shop;
    }

    static JSONObject jump(String des, JSONObject params) {
        JSONObject jump = new JSONObject(true);
        jump.put("des", des);
        jump.put("params", params.toJSONString());
        return jump;
    }

    /** The sign floor's state: a box a day of its signDays, the days signed so far set (state 1). */
    static JSONObject signInfos(MallData data, JSONObject floor, String activityId) {
        JSONArray signs = data.babelSigns();
        int signed = 0;
        for (Object o : signs) {
            if (((String) o).startsWith(activityId + ":")) {
                signed++;
            }
        }
        boolean today = signs.contains(activityId + ":" + LocalDate.now());
        JSONArray days = new JSONArray();
        for (int i = 0; i < floor.getIntValue("signDays"); i++) {
            JSONObject day = new JSONObject(true);
            day.put("text", "第" + (i + 1) + "天");
            day.put("state", i < signed ? 1 : 0);
            days.add(day);
        }
        JSONObject params = new JSONObject(true);
        params.put("activityId", activityId);
        JSONObject infos = new JSONObject(true);
        infos.put("rule", floor.getString("rule"));
        infos.put("params", params.toJSONString());
        infos.put("signStat", today ? "2" : "1");
        infos.put("signText", today ? "今日已签到" : "签到");
        infos.put("list", days);
        return infos;
    }

    static JSONObject sign(MallServer.Call call) {
        String activityId = call.str("activityId", "");
        JSONObject floor = null;
        JSONArray floors = call.data.root.getJSONObject("activityAdFloors").getJSONArray(activityId);
        for (int i = 0; floors != null && i < floors.size(); i++) {
            if ("sign".equals(floors.getJSONObject(i).getString("template"))) {
                floor = floors.getJSONObject(i);
            }
        }
        JSONObject o = MallServer.ok();
        JSONArray signs = call.data.babelSigns();
        if (floor == null) {
            o.put("errorCode", "2");
            o.put("errorMessage", "签到活动不存在");
        } else if (signs.contains(activityId + ":" + LocalDate.now())) {
            o.put("errorCode", "1");
            o.put("errorMessage", "今日已签到");
        } else {
            signs.add(activityId + ":" + LocalDate.now());
            o.put("errorCode", "0");
            o.put("errorMessage", "签到成功");
        }
        if (floor != null) {
            o.put("signInfos", signInfos(call.data, floor, activityId));
        }
        return o;
    }
}
