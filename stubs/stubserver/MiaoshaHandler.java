/*
 * Part of the stand-in server (see MallServer): the flash sale (秒杀) pages, computed from the clock and
 * the data set's products, shops, categories and shop activities (read only): the page's tabs
 * (seckillTabImg), the time slots and their wares (miaoShaAreaList, seckillListHistory,
 * seckillPersonalCategory, seckillCategory, seckillCategoryGoods), the brand sales of the shops
 * (seckillBrand, seckillBrandGoods, seckillDiscountBrand), the shop activities' banner pages
 * (seckillBannerGoods), the cut-price floors (seckillDiscountShop), the sold-out page of a ware
 * (seckillInnerPage) and the reminders (miaoShaClock, seckillMyAttention).
 * Slots last two hours from midnight; slot s sells the products whose index i in the data set has
 * i % 3 == s % 3, at (70 + 5 * (i % 3))% of jdPrice; gid = the slot's start as yyMMddHH. Shop k's brand
 * sale runs daily from 8 + 2k to 20 + 2k o'clock at (85 - 5 * (k % 3))%. The reminders (skuIds) are
 * kept in the data set under "miaoshaReminders" (made at the first use, not in mall-data.json).
 * Cut price (砍价: cutList, cutSuccessList, cutShare, issueRule, cutGame): every product can be cut
 * down to its flash-sale price in a game of CUT_SECONDS; the user cuts CUT_TIMES products a day, one
 * more after sharing that day. The cut game (cutGame) appends to the data set's "cutRecords" ({wid,
 * wname, pin, cutPrice, day, bsid, verified}), which the lists read, and shares are kept in "cutShareDays"; both are
 * made at the first use. A cut is then verified by a captcha (cutVerifyImage, checkVerificationCode).
 * A brand sale's coupons are the coupon centre's batches of its shop (shopId): the brand page sends
 * their batch ids as moduleIds (babelGetAwardInfo), and taking one (babelAwardCollection, moduleId)
 * gives it to the signed-in user as the coupon centre does (CouponHandler.take), or says why not.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

final class MiaoshaHandler {

    static final long HOUR = 3600000L;
    static final long SLOT = 2 * HOUR;
    /** Slots answered by miaoShaAreaList: the running one and the next ones (the list shows five). */
    static final int SLOTS = 5;
    static final String COLOR = "#f23030";
    /** The cut-price game's length (seconds) and the products a user may cut a day. */
    static final int CUT_SECONDS = 10;
    static final int CUT_TIMES = 3;

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("seckillTabImg", MiaoshaHandler::tabs);
        handlers.put("miaoShaAreaList", MiaoshaHandler::areaList);
        handlers.put("seckillListHistory", MiaoshaHandler::history);
        handlers.put("seckillPersonalCategory", MiaoshaHandler::personalCategory);
        handlers.put("seckillCategory", MiaoshaHandler::category);
        handlers.put("seckillCategoryGoods", MiaoshaHandler::categoryGoods);
        handlers.put("seckillBrand", MiaoshaHandler::brands);
        handlers.put("seckillBrandGoods", MiaoshaHandler::brandGoods);
        handlers.put("seckillBannerGoods", MiaoshaHandler::bannerGoods);
        handlers.put("seckillDiscountShop", MiaoshaHandler::discountShop);
        handlers.put("seckillDiscountBrand", MiaoshaHandler::discountBrand);
        handlers.put("seckillInnerPage", MiaoshaHandler::soldOutPage);
        handlers.put("miaoShaClock", MiaoshaHandler::clock);
        handlers.put("seckillMyAttention", MiaoshaHandler::attention);
        handlers.put("cutList", MiaoshaHandler::cutList);
        handlers.put("cutSuccessList", MiaoshaHandler::cutSuccessList);
        handlers.put("cutShare", MiaoshaHandler::cutShare);
        handlers.put("issueRule", MiaoshaHandler::issueRule);
        handlers.put("cutGame", MiaoshaHandler::cutGame);
        handlers.put("cutVerifyImage", MiaoshaHandler::cutVerifyImage);
        handlers.put("issueVerificationCode", MiaoshaHandler::issueVerificationCode);
        handlers.put("checkVerificationCode", MiaoshaHandler::checkVerificationCode);
        handlers.put("topicList", MiaoshaHandler::topics);
        handlers.put("babelGetAwardInfo", MiaoshaHandler::brandCoupons);
        handlers.put("babelAwardCollection", MiaoshaHandler::takeBrandCoupon);
    }

    /** The start (ms) of the slot running at time now. */
    static long slotStart(long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) / 2 * 2);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The slot's number in its day (0 = 0:00, 11 = 22:00). */
    static int slotOfDay(long start) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        return c.get(Calendar.HOUR_OF_DAY) / 2;
    }

    static int gid(long start) {
        return Integer.parseInt(new SimpleDateFormat("yyMMddHH").format(new Date(start)));
    }

    /** The start of the slot named by gid (-1 or unknown: the running slot). */
    static long startOf(int gid, long now) {
        try {
            if (gid > 0) {
                return new SimpleDateFormat("yyMMddHH").parse(String.valueOf(gid)).getTime();
            }
        } catch (java.text.ParseException e) {
            // an unknown gid falls back to the running slot
        }
        return slotStart(now);
    }

    static String price(String jdPrice, int percent) {
        return new BigDecimal(jdPrice).multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The slot group of miaoShaAreaList / seckillMyAttention: timeRemain seconds, negative while it runs (to its end), else to its start. */
    static JSONObject group(long start, long now) {
        JSONObject g = new JSONObject(true);
        g.put("gid", gid(start));
        g.put("groupTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start)));
        g.put("displayTime", new SimpleDateFormat("HH:mm").format(new Date(start)));
        g.put("timeRemain", start <= now ? -((start + SLOT - now) / 1000) : (start - now) / 1000);
        g.put("sourceValue", "slot_" + slotOfDay(start));
        g.put("headFloors", new JSONArray());
        g.put("operatePics", new JSONArray());
        return g;
    }

    /** One product of the data set as a flash-sale ware of the slot starting at start. */
    static JSONObject ware(MallData data, int index, long start, long now) {
        JSONObject p = data.products().getJSONObject(index);
        JSONObject w = new JSONObject(true);
        w.put("wareId", p.getString("wareId"));
        w.put("spuId", p.getString("wareId"));
        w.put("wname", p.getString("wname"));
        w.put("imageurl", p.getString("imageurl"));
        w.put("jdPrice", p.getString("jdPrice"));
        w.put("martPrice", p.getString("martPrice"));
        w.put("miaoShaPrice", price(p.getString("jdPrice"), 70 + 5 * (index % 3)));
        int stock = p.getIntValue("stock");
        w.put("miaoSha", stock > 0 && start <= now && now < start + SLOT);
        // the sold-out page (seckillInnerPage) is asked with it as activeId
        w.put("msgId", p.getString("wareId"));
        w.put("shopId", p.getString("venderId"));
        w.put("shopName", p.getString("shopName"));
        w.put("good", p.getString("good"));
        w.put("sourceValue", "slot_" + slotOfDay(start));
        if (start > now) {
            w.put("startRemainTime", (start - now) / 1000);
            w.put("startTimeShow", new SimpleDateFormat("HH:mm").format(new Date(start)) + "开抢");
            w.put("soldRate", 0);
        } else {
            w.put("startRemainTime", 0);
            // sold in proportion to the slot's elapsed time; a product out of stock is sold out
            long elapsed = Math.min(SLOT, now - start);
            w.put("soldRate", stock <= 0 ? 100 : (int) (elapsed * 99 / SLOT));
        }
        w.put("tagText", stock <= 0 ? "已抢光" : "");
        return w;
    }

    /** The wares of the slot starting at start; with cid (not null) only those of that category or its children. */
    static JSONArray wares(MallData data, long start, long now, String cid) {
        JSONArray list = new JSONArray();
        int s = slotOfDay(start);
        JSONArray products = data.products();
        for (int i = 0; i < products.size(); i++) {
            if (i % 3 == s % 3 && (cid == null || inCategory(data, products.getJSONObject(i).getString("cid"), cid))) {
                list.add(ware(data, i, start, now));
            }
        }
        return list;
    }

    static boolean inCategory(MallData data, String cid, String wanted) {
        while (cid != null && !"0".equals(cid)) {
            if (cid.equals(wanted)) {
                return true;
            }
            JSONObject c = MallData.find(data.categories(), "cid", cid);
            cid = c == null ? null : c.getString("parent");
        }
        return false;
    }

    /** The data set's first-level category of a product's category. */
    static JSONObject topCategory(MallData data, String cid) {
        JSONObject c = MallData.find(data.categories(), "cid", cid);
        while (c != null && c.getIntValue("cLevel") > 1) {
            c = MallData.find(data.categories(), "cid", c.getString("parent"));
        }
        return c;
    }

    static JSONArray reminders(MallData data) {
        return FaxianHandler.kept(data, "miaoshaReminders");
    }

    /** The page's colours, share text and its three tabs (list, brand, attention) with their badges. */
    static JSONObject tabs(MallServer.Call call) {
        long now = System.currentTimeMillis();
        JSONObject o = MallServer.ok();
        JSONObject detail = new JSONObject(true);
        detail.put("color", COLOR);
        detail.put("titleImg", "");
        detail.put("tabBackground", "#ffffff");
        detail.put("isShare", "0");
        o.put("detail", detail);
        o.put("url", "");
        JSONArray tab = new JSONArray();
        tab.add(tab("list", gid(slotStart(now)), ""));
        int running = 0;
        JSONArray shops = call.data.root.getJSONArray("shops");
        for (int k = 0; k < shops.size(); k++) {
            if (brandStart(k, now) <= now) {
                running++;
            }
        }
        tab.add(tab("brand", running, running > 0 ? String.valueOf(running) : ""));
        int reminded = reminders(call.data).size();
        tab.add(tab("attention", reminded, reminded > 0 ? String.valueOf(reminded) : ""));
        o.put("tab", tab);
        return o;
    }

    static JSONObject tab(String id, int notifyId, String value) {
        JSONObject t = new JSONObject(true);
        t.put("id", id);
        t.put("notifyId", notifyId);
        t.put("value", value);
        t.put("tabImgSix", "");
        t.put("selectTabImgSix", "");
        return t;
    }

    /** The slots (groups) from the running one on, and the wares of the asked one (gid, -1 = running). */
    static JSONObject areaList(MallServer.Call call) {
        long now = System.currentTimeMillis();
        long first = slotStart(now);
        JSONArray groups = new JSONArray();
        for (int i = 0; i < SLOTS; i++) {
            groups.add(group(first + i * SLOT, now));
        }
        long start = startOf(call.num("gid", -1), now);
        JSONObject o = MallServer.ok();
        o.put("gid", gid(start));
        o.put("groups", groups);
        o.put("miaoShaList", wares(call.data, start, now, null));
        JSONObject detail = new JSONObject(true);
        detail.put("color", COLOR);
        detail.put("selectColor", "#ffffff");
        detail.put("nSelectColor", "#333333");
        o.put("detail", detail);
        o.put("sourceValue", "slot_" + slotOfDay(start));
        return o;
    }

    /** The wares of the slot before the running one (goodsList, read as the history row). */
    static JSONObject history(MallServer.Call call) {
        long now = System.currentTimeMillis();
        long start = slotStart(now) - SLOT;
        JSONObject o = MallServer.ok();
        o.put("goodsList", wares(call.data, start, now, null));
        o.put("sourceValue", "slot_" + slotOfDay(start));
        return o;
    }

    /** The first-level categories, as the list tab's (categoryList) and the category page's (categories) rows read them. */
    static JSONArray categoryRows(MallData data) {
        JSONArray rows = new JSONArray();
        JSONArray cats = data.categories();
        for (int i = 0; i < cats.size(); i++) {
            JSONObject c = cats.getJSONObject(i);
            if (c.getIntValue("cLevel") == 1) {
                JSONObject r = new JSONObject(true);
                r.put("cateId", c.getIntValue("cid"));
                r.put("categoryName", c.getString("name"));
                r.put("selectImg", c.getString("imgUrl"));
                r.put("unSelectImg", c.getString("imgUrl"));
                r.put("sourceValue", "cate_" + c.getString("cid"));
                rows.add(r);
            }
        }
        return rows;
    }

    static JSONObject personalCategory(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("categoryList", categoryRows(call.data));
        return o;
    }

    static JSONObject category(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("categories", categoryRows(call.data));
        o.put("categoryList", categoryRows(call.data));
        return o;
    }

    /** The running slot's wares of category id. */
    static JSONObject categoryGoods(MallServer.Call call) {
        long now = System.currentTimeMillis();
        JSONObject o = MallServer.ok();
        o.put("goodsList", wares(call.data, slotStart(now), now, call.str("id", null)));
        return o;
    }

    /** The start (ms) of shop k's brand sale running at now, else of its next one. */
    static long brandStart(int k, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 8 + 2 * k);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();
        if (now >= start + 12 * HOUR) {
            start += 24 * HOUR;
        } else if (now < start - 12 * HOUR) {
            start -= 24 * HOUR;
        }
        return start;
    }

    /** Shop k's brand sale: the brand row (MiaoShaBrand) with its goods (seconds to start / end). */
    static JSONObject brand(MallData data, int k, long now) {
        JSONObject shop = data.root.getJSONArray("shops").getJSONObject(k);
        long start = brandStart(k, now);
        JSONObject b = new JSONObject(true);
        b.put("brandId", shop.getString("shopId"));
        b.put("title", shop.getString("shopName"));
        b.put("subTitle", shop.getString("brief"));
        b.put("brandImg", shop.getString("logo"));
        b.put("discountImg", "");
        b.put("sourceValue", "brand_" + shop.getString("shopId"));
        b.put("startTimeShow", new SimpleDateFormat("HH:mm").format(new Date(start)) + "开始");
        // negative once the sale runs (seconds since its start)
        b.put("startTimeRemain", (start - now) / 1000);
        b.put("endTimeRemain", (start + 12 * HOUR - now) / 1000);
        JSONArray goods = new JSONArray();
        JSONArray products = data.products();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (shop.getString("venderId").equals(p.getString("venderId"))) {
                JSONObject g = new JSONObject(true);
                g.put("wareId", p.getString("wareId"));
                g.put("wname", p.getString("wname"));
                g.put("imageurl", p.getString("imageurl"));
                g.put("jdPrice", p.getString("jdPrice"));
                g.put("martPrice", p.getString("martPrice"));
                g.put("miaoShaPrice", price(p.getString("jdPrice"), 85 - 5 * (k % 3)));
                g.put("miaoSha", start <= now);
                g.put("tagText", p.getIntValue("stock") <= 0 ? "已抢光" : "");
                g.put("tagType", 0);
                goods.add(g);
            }
        }
        b.put("goodsList", goods);
        return b;
    }

    /** The brand tab: the shops that sell something, running sales first. */
    static JSONObject brands(MallServer.Call call) {
        long now = System.currentTimeMillis();
        JSONArray running = new JSONArray();
        JSONArray coming = new JSONArray();
        JSONArray shops = call.data.root.getJSONArray("shops");
        for (int k = 0; k < shops.size(); k++) {
            JSONObject b = brand(call.data, k, now);
            if (b.getJSONArray("goodsList").isEmpty()) {
                continue;
            }
            (b.getLongValue("startTimeRemain") <= 0 ? running : coming).add(b);
        }
        running.addAll(coming);
        JSONObject data = new JSONObject(true);
        data.put("list", running);
        data.put("bannerImage", "");
        data.put("preBannerImage", "");
        data.put("curImg", "");
        data.put("preImg", "");
        data.put("frameColor", COLOR);
        data.put("sourceValue", "brand");
        JSONObject o = MallServer.ok();
        o.put("data", data);
        return o;
    }

    /** One brand sale's page (brandId = shopId): its goods by first-level category, one list per category (tab). */
    static JSONObject brandGoods(MallServer.Call call) {
        long now = System.currentTimeMillis();
        JSONArray shops = call.data.root.getJSONArray("shops");
        String id = call.str("brandId", "");
        for (int k = 0; k < shops.size(); k++) {
            if (id.equals(shops.getJSONObject(k).getString("shopId"))) {
                JSONObject b = brand(call.data, k, now);
                JSONObject info = new JSONObject(true);
                info.put("title", b.getString("title"));
                info.put("brandImg", b.getString("brandImg"));
                info.put("backImg", "");
                info.put("frameColor", COLOR);
                info.put("startTimeRemain", b.getLongValue("startTimeRemain"));
                info.put("endTimeRemain", b.getLongValue("endTimeRemain"));
                info.put("available", b.getLongValue("startTimeRemain") <= 0);
                info.put("activityId", id);
                info.put("moduleId", brandBatches(call.data, id));
                info.put("brandIdOld", id);
                info.put("sourceValue", b.getString("sourceValue"));
                JSONArray categories = new JSONArray();
                JSONArray lists = new JSONArray();
                JSONArray goods = b.getJSONArray("goodsList");
                for (int i = 0; i < goods.size(); i++) {
                    JSONObject top = topCategory(call.data, call.data.product(goods.getJSONObject(i).getString("wareId")).getString("cid"));
                    JSONObject tab = MallData.find(categories, "id", top.getString("cid"));
                    if (tab == null) {
                        tab = new JSONObject(true);
                        tab.put("id", top.getIntValue("cid"));
                        tab.put("categoryName", top.getString("name"));
                        categories.add(tab);
                        lists.add(new JSONArray());
                    }
                    lists.getJSONArray(categories.indexOf(tab)).add(goods.getJSONObject(i));
                }
                info.put("categories", categories);
                info.put("goodsList", lists);
                info.put("isShare", "0");
                JSONObject data = new JSONObject(true);
                data.put("brandInfo", info);
                JSONObject o = MallServer.ok();
                o.put("data", data);
                return o;
            }
        }
        return MallServer.error("1", "no such brand");
    }

    /** A shop activity's banner page (activityId of the data set's shopActivities), at the running slot's prices. */
    static JSONObject bannerGoods(MallServer.Call call) {
        long now = System.currentTimeMillis();
        JSONObject a = MallData.find(call.data.root.getJSONArray("shopActivities"), "activityId", call.str("activityId", null));
        if (a == null) {
            return MallServer.error("1", "no such activity");
        }
        long start = slotStart(now);
        JSONObject info = new JSONObject(true);
        info.put("activityName", a.getString("title"));
        info.put("brandImg", "");
        info.put("frameColor", COLOR);
        info.put("startTimeRemain", (start - now) / 1000);
        info.put("endTimeRemain", (start + SLOT - now) / 1000);
        info.put("available", true);
        info.put("activityId", a.getString("activityId"));
        info.put("moduleId", a.getString("activityId"));
        JSONArray goods = new JSONArray();
        JSONArray products = call.data.products();
        JSONArray skus = a.getJSONArray("skuIds");
        for (int i = 0; i < products.size(); i++) {
            if (skus.contains(products.getJSONObject(i).getString("wareId"))) {
                goods.add(ware(call.data, i, start, now));
            }
        }
        info.put("goodsList", goods);
        JSONObject data = new JSONObject(true);
        data.put("bannerActivityInfo", info);
        JSONObject o = MallServer.ok();
        o.put("data", data);
        return o;
    }

    /**
     * The cut-price tab: categories (the first-level ones; with needCategory) and the floors of
     * categoryId (0 or unknown: the first): today's wares (the running slot) and tomorrow's (the
     * same slot a day later).
     */
    static JSONObject discountShop(MallServer.Call call) {
        long now = System.currentTimeMillis();
        JSONArray cats = new JSONArray();
        JSONArray rows = categoryRows(call.data);
        for (int i = 0; i < rows.size(); i++) {
            JSONObject r = rows.getJSONObject(i);
            JSONObject t = new JSONObject(true);
            t.put("id", r.getIntValue("cateId"));
            t.put("categoryName", r.getString("categoryName"));
            t.put("selectImg", r.getString("selectImg"));
            t.put("unSelectImg", r.getString("unSelectImg"));
            t.put("goodsSize", wares(call.data, slotStart(now), now, r.getString("cateId")).size());
            cats.add(t);
        }
        String cid = String.valueOf(call.num("categoryId", 0));
        if (MallData.find(call.data.categories(), "cid", cid) == null && !rows.isEmpty()) {
            cid = rows.getJSONObject(0).getString("cateId");
        }
        JSONArray floors = new JSONArray();
        long start = slotStart(now);
        floors.add(floor(4, "今日秒杀", wares(call.data, start, now, cid)));
        floors.add(floor(5, "明日预告", wares(call.data, start + 24 * HOUR, now, cid)));
        JSONObject o = MallServer.ok();
        if (call.str("needCategory", "true").equals("true")) {
            o.put("categories", cats);
        }
        o.put("floorList", floors);
        return o;
    }

    static JSONObject floor(int showType, String word, JSONArray goods) {
        JSONObject f = new JSONObject(true);
        f.put("id", showType);
        f.put("showType", showType);
        f.put("featured", 1);
        f.put("floorImg", "");
        f.put("operatingWord", word);
        f.put("goodsList", goods);
        return f;
    }

    /** A brand sale's cut-price page (brandId = shopId): one floor of its goods, counting down to its start, else its end. */
    static JSONObject discountBrand(MallServer.Call call) {
        long now = System.currentTimeMillis();
        JSONArray shops = call.data.root.getJSONArray("shops");
        String id = call.str("brandId", "");
        for (int k = 0; k < shops.size(); k++) {
            if (id.equals(shops.getJSONObject(k).getString("shopId"))) {
                JSONObject b = brand(call.data, k, now);
                long startRemain = Math.max(0, b.getLongValue("startTimeRemain"));
                long remain = startRemain > 0 ? startRemain : b.getLongValue("endTimeRemain");
                JSONArray goods = new JSONArray();
                JSONArray list = b.getJSONArray("goodsList");
                for (int i = 0; i < list.size(); i++) {
                    JSONObject g = list.getJSONObject(i);
                    JSONObject e = new JSONObject(true);
                    e.put("skuId", g.getLongValue("wareId"));
                    e.put("spuId", g.getLongValue("wareId"));
                    e.put("wName", g.getString("wname"));
                    e.put("imageurl", g.getString("imageurl"));
                    e.put("brandName", b.getString("title"));
                    e.put("jdPrice", g.getString("jdPrice"));
                    e.put("miaoShaPrice", g.getString("miaoShaPrice"));
                    e.put("miaoSha", startRemain > 0 ? "0" : "1");
                    e.put("startRemainTime", startRemain);
                    e.put("startTimeShow", b.getString("startTimeShow"));
                    e.put("isChecked", reminders(call.data).contains(g.getString("wareId")));
                    e.put("sourceValue", b.getString("sourceValue"));
                    goods.add(e);
                }
                JSONObject floor = new JSONObject(true);
                floor.put("floorType", 4);
                floor.put("id", k + 1);
                floor.put("floorImage", "");
                floor.put("backgroundColor", COLOR);
                floor.put("bannerImage", "");
                floor.put("goodsList", goods);
                floor.put("startRemainTime", startRemain);
                floor.put("endRemainTime", b.getLongValue("endTimeRemain"));
                floor.put("rightCorner", b.getString("startTimeShow"));
                JSONArray floors = new JSONArray();
                floors.add(floor);
                JSONObject detail = new JSONObject(true);
                detail.put("frameColor", COLOR);
                detail.put("activityId", id);
                detail.put("moduleId", id);
                detail.put("startRemainTime", startRemain);
                JSONObject o = MallServer.ok();
                o.put("detail", detail);
                o.put("timeRemain", remain);
                o.put("floorList", floors);
                return o;
            }
        }
        return MallServer.error("1", "no such brand");
    }

    /** The sold-out page of ware activeId: its shop, and the other wares of its first-level category, each in its running or next slot. */
    static JSONObject soldOutPage(MallServer.Call call) {
        long now = System.currentTimeMillis();
        JSONObject p = call.data.product(call.str("activeId", null));
        if (p == null) {
            return MallServer.error("1", "no such ware");
        }
        JSONObject top = topCategory(call.data, p.getString("cid"));
        JSONArray goods = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = 0; i < products.size(); i++) {
            JSONObject other = products.getJSONObject(i);
            if (!p.getString("wareId").equals(other.getString("wareId")) && top != null && inCategory(call.data, other.getString("cid"), top.getString("cid"))) {
                long start = slotStart(now);
                while (slotOfDay(start) % 3 != i % 3) {
                    start += SLOT;
                }
                goods.add(ware(call.data, i, start, now));
            }
        }
        JSONObject shop = MallData.find(call.data.root.getJSONArray("shops"), "venderId", p.getString("venderId"));
        JSONObject data = new JSONObject(true);
        data.put("shopId", shop == null ? "" : shop.getString("shopId"));
        data.put("shopName", p.getString("shopName"));
        data.put("jumpType", 0);
        data.put("jumpUrl", "");
        data.put("goodsList", goods);
        JSONObject o = MallServer.ok();
        o.put("data", data);
        return o;
    }

    /** Sets (state 1) or clears (state 2) the reminder of spuId. */
    static JSONObject clock(MallServer.Call call) {
        String sku = call.str("spuId", null);
        if (sku == null || call.data.product(sku) == null) {
            return MallServer.error("1", "no such product");
        }
        JSONArray kept = reminders(call.data);
        kept.remove(sku);
        if (call.num("state", 0) == 1) {
            kept.add(sku);
        }
        return MallServer.ok();
    }

    /**
     * The reminded products (body wareId list, and those kept by miaoShaClock), grouped by the
     * slot they sell in next (running or coming, a day ahead at most); nextList: the next slot's
     * other wares.
     */
    static JSONObject attention(MallServer.Call call) {
        long now = System.currentTimeMillis();
        JSONArray asked = new JSONArray();
        JSONArray sent = call.body.getJSONArray("wareId");
        if (sent != null) {
            asked.addAll(sent);
        }
        for (Object sku : reminders(call.data)) {
            if (!asked.contains(sku)) {
                asked.add(sku);
            }
        }
        JSONArray wanted = new JSONArray();
        wanted.addAll(asked);
        long first = slotStart(now);
        JSONArray resultList = new JSONArray();
        for (int n = 0; n < 12; n++) {
            long start = first + n * SLOT;
            JSONArray products = new JSONArray();
            JSONArray all = wares(call.data, start, now, null);
            for (int i = 0; i < all.size(); i++) {
                String sku = all.getJSONObject(i).getString("wareId");
                if (asked.contains(sku)) {
                    products.add(all.getJSONObject(i));
                    asked.remove(sku);
                }
            }
            if (!products.isEmpty()) {
                JSONObject item = new JSONObject(true);
                item.put("group", group(start, now));
                item.put("products", products);
                resultList.add(item);
            }
        }
        JSONArray nextList = new JSONArray();
        JSONArray next = wares(call.data, first + SLOT, now, null);
        for (int i = 0; i < next.size(); i++) {
            if (!wanted.contains(next.getJSONObject(i).getString("wareId"))) {
                nextList.add(next.getJSONObject(i));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("resultList", resultList);
        data.put("nextList", nextList);
        JSONObject o = MallServer.ok();
        o.put("data", data);
        return o;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The cuts a user may still make today. */
    static int cutsLeft(MallData data) {
        String day = today();
        int made = 0;
        for (Object r : FaxianHandler.kept(data, "cutRecords")) {
            if (day.equals(((JSONObject) r).getString("day"))) {
                made++;
            }
        }
        int allowed = CUT_TIMES + (FaxianHandler.kept(data, "cutShareDays").contains(day) ? 1 : 0);
        return Math.max(0, allowed - made);
    }

    /**
     * The products to cut, ten a page (page / pageSize): cutPrice the lowest price a cut reaches
     * (the product's flash-sale price), cutStatus 1 when cut (cutPrice the price reached), else 2 (to cut);
     * star marks the deepest cuts (under 75%); canCut the cuts left today.
     */
    static JSONObject cutList(MallServer.Call call) {
        JSONArray products = call.data.products();
        JSONArray records = FaxianHandler.kept(call.data, "cutRecords");
        int size = Math.max(1, call.num("pageSize", 10));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < products.size() && i < from + size; i++) {
            JSONObject p = products.getJSONObject(i);
            JSONObject cut = MallData.find(records, "wid", p.getString("wareId"));
            int percent = 70 + 5 * (i % 3);
            JSONObject r = new JSONObject(true);
            r.put("wid", p.getString("wareId"));
            r.put("wname", p.getString("wname"));
            r.put("img", p.getString("imageurl"));
            r.put("jdPrice", p.getString("jdPrice"));
            r.put("cutPrice", cut != null ? cut.getString("cutPrice") : price(p.getString("jdPrice"), percent));
            r.put("icon", "0");
            r.put("cutStatus", cut != null ? "1" : "2");
            r.put("seckillactivityId", "cut" + p.getString("wareId"));
            r.put("star", percent < 75 ? "1" : "0");
            int cuts = 0;
            for (Object o : records) {
                if (p.getString("wareId").equals(((JSONObject) o).getString("wid"))) {
                    cuts++;
                }
            }
            r.put("cutCount", String.valueOf(cuts));
            list.add(r);
        }
        JSONObject o = MallServer.ok();
        o.put("canCut", String.valueOf(cutsLeft(call.data)));
        o.put("maxTimes", String.valueOf(CUT_SECONDS));
        o.put("source", "cutList");
        o.put("cutList", list);
        return o;
    }

    /** The cuts made (newest first): pin, product and price reached. */
    static JSONObject cutSuccessList(MallServer.Call call) {
        JSONArray records = FaxianHandler.kept(call.data, "cutRecords");
        JSONArray list = new JSONArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject r = records.getJSONObject(i);
            JSONObject line = new JSONObject(true);
            line.put("pin", r.getString("pin"));
            line.put("wname", r.getString("wname"));
            line.put("cutPrice", r.getString("cutPrice"));
            list.add(line);
        }
        JSONObject o = MallServer.ok();
        o.put("cutList", list);
        o.put("cutWord", "砍价成功");
        // the page's banner and where it leads (jumpType 0: the web page jumpUrl, else the page named by jumpTo)
        JSONObject banner = call.data.root.getJSONObject("cutBanner");
        o.put("bannerUrl", banner.getString("imgUrl"));
        o.put("shareUrl", "");
        o.put("jumpUrl", banner.getString("jumpUrl"));
        o.put("jumpType", banner.getIntValue("jumpType"));
        o.put("jumpTo", banner.getString("jumpTo"));
        return o;
    }

    /** The theme street (pavilion) list: one topic per shop activity (its page, its first ware's picture, its views), tagged with its shop's name. */
    static JSONObject topics(MallServer.Call call) {
        JSONArray list = new JSONArray();
        JSONArray activities = call.data.root.getJSONArray("shopActivities");
        for (int i = 0; i < activities.size(); i++) {
            JSONObject a = activities.getJSONObject(i);
            JSONObject shop = MallData.find(call.data.root.getJSONArray("shops"), "venderId", a.getString("venderId"));
            JSONObject t = new JSONObject(true);
            JSONObject first = call.data.product(a.getJSONArray("skuIds").getString(0));
            t.put("title", a.getString("title"));
            t.put("bigImg", first.getString("imageurl"));
            t.put("smallImg", first.getString("imageurl"));
            t.put("url", "http://" + System.getProperty("jd.host") + "/activity/" + a.getString("activityId"));
            t.put("sourceValue", "topic_" + a.getString("activityId"));
            t.put("pvCopy", a.getIntValue("pv") + "人浏览");
            t.put("tag", shop == null ? "" : shop.getString("shopName"));
            t.put("isShared", 0);
            t.put("tagColor", 0);
            list.add(t);
        }
        JSONObject o = MallServer.ok();
        o.put("topicList", list);
        return o;
    }

    /** A share (type 0) gives one more cut today, once a day: subCode 0 tells the list to reload. */
    static JSONObject cutShare(MallServer.Call call) {
        JSONArray days = FaxianHandler.kept(call.data, "cutShareDays");
        JSONObject o = MallServer.ok();
        if (days.contains(today())) {
            o.put("subCode", "1");
            o.put("message", "今天已分享过");
        } else {
            days.add(today());
            o.put("subCode", "0");
            o.put("message", "分享成功，今天可多砍一次");
        }
        return o;
    }

    /** The rules (type 1), from the limits above. */
    static JSONObject issueRule(MallServer.Call call) {
        JSONArray lines = new JSONArray();
        lines.add("1. 每人每天可砍价" + CUT_TIMES + "件商品，每次限时" + CUT_SECONDS + "秒；");
        lines.add("2. 每天分享一次可多砍一件；");
        lines.add("3. 砍到的价格最低为该商品的秒杀价。");
        JSONObject o = MallServer.ok();
        o.put("messageList", lines);
        return o;
    }

    /**
     * One cut game of body "seckillactivityId" ("cut" + wareId, as cutList gives it): a game with
     * at least one cut ("cutNum") brings the product to the cut price that cutList offered and the page shows, which
     * is appended to cutRecords. cutStatus 0 on a cut, with sec_comp the check the page runs next
     * (bsid names the record); 1 when no cut is left today, 2 when the product was cut already, 3 for an
     * unknown activity or no cut made (cutNum 0), each with its errorMessage.
     */
    static JSONObject cutGame(MallServer.Call call) {
        String activityId = call.str("seckillactivityId", "");
        JSONArray products = call.data.products();
        int index = -1;
        for (int i = 0; i < products.size(); i++) {
            if (activityId.equals("cut" + products.getJSONObject(i).getString("wareId"))) {
                index = i;
            }
        }
        JSONArray records = FaxianHandler.kept(call.data, "cutRecords");
        int cutNum = call.num("cutNum", 0);
        JSONObject o = MallServer.ok();
        if (index < 0 || cutNum <= 0) {
            o.put("cutStatus", "3");
            o.put("errorMessage", index < 0 ? "砍价活动不存在" : "一刀也没砍中");
            return o;
        }
        JSONObject p = products.getJSONObject(index);
        if (MallData.find(records, "wid", p.getString("wareId")) != null) {
            o.put("cutStatus", "2");
            o.put("errorMessage", "这件商品已经砍过了");
            return o;
        }
        if (cutsLeft(call.data) <= 0) {
            o.put("cutStatus", "1");
            o.put("errorMessage", "今天的砍价次数已用完");
            return o;
        }
        BigDecimal reached = new BigDecimal(price(p.getString("jdPrice"), 70 + 5 * (index % 3)));
        JSONObject record = new JSONObject(true);
        record.put("wid", p.getString("wareId"));
        record.put("wname", p.getString("wname"));
        record.put("pin", call.data.user().getString("pin"));
        record.put("cutPrice", reached.setScale(2, RoundingMode.HALF_UP).toPlainString());
        record.put("day", today());
        records.add(record);
        record.put("bsid", "cut" + p.getString("wareId") + "-" + records.size());
        o.put("cutStatus", "0");
        o.put("cutPrice", record.getString("cutPrice"));
        o.put("sec_comp", secComp(record.getString("bsid")));
        return o;
    }

    /** The check a cut asks for: its captcha picture comes from cutVerifyImage, its code goes to checkVerificationCode. */
    static JSONArray secComp(String bsid) {
        JSONObject check = new JSONObject(true);
        check.put("gwfuncId", "cutVerifyImage");
        check.put("funcId", "checkVerificationCode");
        check.put("bsid", bsid);
        check.put("expires", String.valueOf(CUT_SECONDS * 6));
        check.put("interval", String.valueOf(CUT_SECONDS));
        check.put("type", "1");
        JSONArray secComp = new JSONArray();
        secComp.add(check);
        return secComp;
    }

    /** A new captcha (CouponHandler.captcha) for the cut record of body "bsid", sent as the picture itself. */
    static JSONObject cutVerifyImage(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("png", java.util.Base64.getDecoder().decode(CouponHandler.captcha(call.data, "cut:" + call.str("bsid", ""))));
        return o;
    }

    /** The check of the signed-in user's latest cut of today that is not yet verified (sec_comp), else an errorMessage. */
    static JSONObject issueVerificationCode(MallServer.Call call) {
        JSONArray records = FaxianHandler.kept(call.data, "cutRecords");
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject r = records.getJSONObject(i);
            if (call.pin != null && call.pin.equals(r.getString("pin")) && today().equals(r.getString("day")) && !r.getBooleanValue("verified")) {
                JSONObject o = MallServer.ok();
                o.put("sec_comp", secComp(r.getString("bsid")));
                return o;
            }
        }
        JSONObject o = MallServer.error("1", "没有待验证的砍价");
        o.put("errorMessage", "没有待验证的砍价");
        return o;
    }

    /**
     * The captcha of body "verificationCode" for the cut record of body "bsid": receiveState 0 when right (the
     * record is verified), 2 when the record was verified already, else 1 with subcode 2 (a new picture).
     */
    static JSONObject checkVerificationCode(MallServer.Call call) {
        JSONObject record = MallData.find(FaxianHandler.kept(call.data, "cutRecords"), "bsid", call.str("bsid", null));
        JSONObject o = MallServer.ok();
        if (record != null && record.getBooleanValue("verified")) {
            o.put("receiveState", "2");
            o.put("errorMessage", "这次砍价已经验证过了");
        } else if (record != null && CouponHandler.checkCaptcha(call.data, "cut:" + record.getString("bsid"), call.str("verificationCode", null))) {
            record.put("verified", true);
            o.put("receiveState", "0");
        } else {
            o.put("receiveState", "1");
            o.put("subcode", "2");
            o.put("errorMessage", "验证码错误");
        }
        return o;
    }

    /** The batch ids of the coupon centre's coupons of shop shopId, joined by ",". */
    static String brandBatches(MallData data, String shopId) {
        StringBuilder ids = new StringBuilder();
        for (Object o : CouponHandler.centre(data).getJSONArray("coupons")) {
            if (shopId.equals(((JSONObject) o).getString("shopId"))) {
                ids.append(ids.length() == 0 ? "" : ",").append(((JSONObject) o).getString("batchId"));
            }
        }
        return ids.toString();
    }

    /**
     * The coupons of body "moduleIds" (batch ids): moduleStatus 1 before the batch starts, canUserGet N once
     * it has ended, canUserNowGet N while the user holds one, award {value, content, isEmpty Y when none is left}.
     */
    static JSONObject brandCoupons(MallServer.Call call) {
        JSONArray list = new JSONArray();
        for (String id : call.str("moduleIds", "").split(",")) {
            JSONObject batch = MallData.find(CouponHandler.centre(call.data).getJSONArray("coupons"), "batchId", id);
            if (batch != null) {
                String refusal = CouponHandler.refusal(call.data, batch);
                JSONObject award = new JSONObject(true);
                award.put("value", String.valueOf(batch.getIntValue("denomination")));
                award.put("content", "满" + batch.getString("quota") + "可用");
                award.put("isEmpty", "9006".equals(refusal) ? "Y" : "N");
                JSONObject m = new JSONObject(true);
                m.put("moduleId", id);
                m.put("moduleStatus", "9002".equals(refusal) ? "1" : "0");
                m.put("canUserGet", "9003".equals(refusal) ? "N" : "Y");
                m.put("canUserNowGet", call.pin != null && "9007".equals(refusal) ? "N" : "Y");
                m.put("award", award);
                list.add(m);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("subCode", "0");
        o.put("list", list);
        return o;
    }

    /** Takes the coupon of body "moduleId" for the signed-in user: subCode 0, 4-2 held already, 5-1 none left, 3-2 ended, 1-1 else. */
    static JSONObject takeBrandCoupon(MallServer.Call call) {
        if (call.user() == null) {
            return MallServer.error("3", "请先登录");
        }
        JSONObject batch = MallData.find(CouponHandler.centre(call.data).getJSONArray("coupons"), "batchId", call.str("moduleId", null));
        String refusal = batch == null ? "9004" : CouponHandler.refusal(call.data, batch);
        if (refusal == null) {
            CouponHandler.take(call.data, batch);
        }
        JSONObject o = MallServer.ok();
        o.put("subCode", refusal == null ? "0" : Map.of("9007", "4-2", "9006", "5-1", "9003", "3-2").getOrDefault(refusal, "1-1"));
        o.put("subCodeMsg", refusal == null ? "领取成功" : CouponHandler.DESC.get(refusal));
        return o;
    }
}
