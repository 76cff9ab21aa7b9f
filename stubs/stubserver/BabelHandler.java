/*
 * Part of the stand-in server (see MallServer): the activity page's quick entries (quickEntryFloor:
 * the data set's second-level categories, four a row, each opening the search for its name) and its coupon floor (couponFloor, a
 * coupon_new floor, or the template that mall-data.json's activityCouponFloors names, that ShopHandler's activity page shows) holds the coupon centre's batches for
 * the activity's products; taking one (newBabelAwardCollection, args: the batch id) gives it to the
 * user as the coupon centre does (CouponHandler.take), or says why not: subCode A1 taken, A15 none
 * left (the floor marks it done), A2 the user holds one already, A3 not yet or no longer, A4 no
 * such batch. The endless product floor (endlessFloor, shangpin_wuxianxiala) has a tab per
 * first-level category, whose second tabs are the category itself and its second-level ones; its
 * products come a page at a time (getBabelProductPaged, args secondTabId and pageNum from 1): the
 * data set's products of that category, PAGE_SIZE a page, with totalPageNum. A price-reduce notice
 * (priceReduceNotify, skuId and hopePrice) is kept in priceReduceNotices, one a product. A wheel
 * lottery floor (choujiang_wheel, its lotteryGuaGuaLe in mall-data.json's activityAdFloors) is drawn
 * by babelGetLottery (lotteryCode: the floor's awardNum): each draw takes one of its chances and stops
 * on its prizes in turn (kept in lotteryDraws); a prize of type 0 wins nothing; with no chance left
 * the draw is refused (subCode 3, its noChanceTips). A code typed into a load-input floor
 * (getSpecialFlow: actCode the code, actId the floor's activity) is checked against mall-data.json's
 * loadInputCodes: right, it gives the activity's flow (data) once a user (kept in loadInputTaken);
 * else errorCode 1 (a wrong code) or 2 (taken already). A countdown floor's clock (clock: its countDown's
 * daily clockStart and clockEnd, "HH:mm") counts, at the time asked, to today's start (C1) or end (C2),
 * or, once today's has ended, to tomorrow's start; remainMillis is in seconds, as the floor reads it.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Map;

final class BabelHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("newBabelAwardCollection", BabelHandler::takeCoupon);
        handlers.put("getBabelProductPaged", BabelHandler::productPage);
        handlers.put("priceReduceNotify", BabelHandler::priceReduceNotify);
        handlers.put("babelGetLottery", BabelHandler::drawLottery);
        handlers.put("getSpecialFlow", BabelHandler::specialFlow);
    }

    /** A quickentry floor (one row of four) of the data set's second-level categories. */
    static JSONObject quickEntryFloor(MallData data) {
        JSONArray entries = new JSONArray();
        for (Object o : data.categories()) {
            JSONObject category = (JSONObject) o;
            if (category.getIntValue("cLevel") != 2 || entries.size() == 4) {
                continue;
            }
            JSONObject params = new JSONObject(true);
            params.put("keyWord", category.getString("name"));
            JSONObject jump = new JSONObject(true);
            jump.put("des", "productList");
            jump.put("params", params.toJSONString());
            JSONObject entry = new JSONObject(true);
            entry.put("name", category.getString("name"));
            entry.put("pictureUrl", category.getString("imgUrl"));
            entry.put("jump", jump);
            entries.add(entry);
        }
        JSONObject config = new JSONObject(true);
        config.put("lineCount", 1);
        config.put("bgColor", "#ffffff");
        config.put("titleColor", "#333333");
        JSONObject floor = new JSONObject(true);
        floor.put("template", "quickentry");
        floor.put("styleId", "4");
        floor.put("floorNum", "1");
        floor.put("config", config);
        floor.put("adsList", entries);
        return floor;
    }

    static JSONObject clock(JSONObject countDown) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = now.toLocalDate().atTime(LocalTime.parse(countDown.getString("clockStart")));
        LocalDateTime end = now.toLocalDate().atTime(LocalTime.parse(countDown.getString("clockEnd")));
        if (!now.isBefore(end)) {
            start = start.plusDays(1);
            end = end.plusDays(1);
        }
        JSONObject clock = new JSONObject(true);
        clock.putAll(countDown);
        clock.put("clockStatus", now.isBefore(start) ? "C1" : "C2");
        JSONObject toStart = new JSONObject(true);
        toStart.putAll(countDown.getJSONObject("countDown1"));
        toStart.put("remainMillis", Duration.between(now, start).getSeconds());
        clock.put("countDown1", toStart);
        JSONObject toEnd = new JSONObject(true);
        toEnd.putAll(countDown.getJSONObject("countDown2"));
        toEnd.put("remainMillis", Duration.between(now, end).getSeconds());
        clock.put("countDown2", toEnd);
        return clock;
    }

    /** A floor of the coupon centre's batches for the given products (a text coupon each, two a row), or null. */
    static JSONObject couponFloor(MallData data, String activityId, JSONArray skuIds) {
        JSONArray coupons = new JSONArray();
        for (Object o : CouponHandler.centre(data).getJSONArray("coupons")) {
            JSONObject batch = (JSONObject) o;
            if (batch.getString("wareId") == null || !skuIds.contains(batch.getString("wareId"))) {
                continue;
            }
            String refusal = CouponHandler.refusal(data, batch);
            JSONObject c = new JSONObject(true);
            c.put("type", "1-1");
            c.put("moduleId", activityId);
            c.put("moduleStatus", "0");
            c.put("scene", "1");
            c.put("args", batch.getString("batchId"));
            c.put("val", String.valueOf(batch.getIntValue("denomination")));
            c.put("limit", "满" + batch.getString("quota") + "可用");
            c.put("scope", batch.getString("limitStr"));
            c.put("illus", batch.getString("startTime") + "-" + batch.getString("endTime"));
            c.put("color", "0");
            c.put("canUserGet", "9006".equals(refusal) ? "N" : "Y");
            c.put("canUserNowGet", "9007".equals(refusal) ? "N" : "Y");
            c.put("isEmpty", "N");
            coupons.add(c);
        }
        if (coupons.isEmpty()) {
            return null;
        }
        JSONObject floor = new JSONObject(true);
        floor.put("template", "coupon_new");
        floor.put("styleId", "2");
        // the template of the data set's activityCouponFloors (coupon_yijianlingqu: the one-tap coupons)
        JSONObject template = data.root.getJSONObject("activityCouponFloors").getJSONObject(activityId);
        if (template != null) {
            floor.putAll(template);
        }
        floor.put("floorNum", "2");
        floor.put("couponList", coupons);
        return floor;
    }

    static final int PAGE_SIZE = 2;

    /** The endless product floor: a tab per first-level category, its second tabs the category and its children. */
    static JSONObject endlessFloor(MallData data, String floorNum) {
        JSONArray tabs = new JSONArray();
        for (Object o : data.categories()) {
            JSONObject first = (JSONObject) o;
            if (first.getIntValue("cLevel") != 1) {
                continue;
            }
            JSONArray secondTabs = new JSONArray();
            for (Object c : data.categories()) {
                JSONObject category = (JSONObject) c;
                if (category == first || first.getString("cid").equals(category.getString("parent"))) {
                    JSONObject second = new JSONObject(true);
                    second.put("secondTabId", category.getString("cid"));
                    second.put("name", category.getString("name"));
                    second.put("type", "1");
                    secondTabs.add(second);
                }
            }
            JSONObject tab = new JSONObject(true);
            tab.put("name", first.getString("name"));
            tab.put("secondTabList", secondTabs);
            tabs.add(tab);
        }
        JSONObject floor = new JSONObject(true);
        floor.put("template", "shangpin_wuxianxiala");
        floor.put("floorNum", floorNum);
        floor.put("tabList", tabs);
        return floor;
    }

    /** A page of the products of the category secondTabId (or of its children). */
    static JSONObject productPage(MallServer.Call call) {
        String cid = call.str("secondTabId", "");
        JSONArray matching = new JSONArray();
        for (Object o : call.data.products()) {
            JSONObject p = (JSONObject) o;
            JSONObject category = MallData.find(call.data.categories(), "cid", p.getString("cid"));
            if (cid.equals(p.getString("cid")) || category != null && cid.equals(category.getString("parent"))) {
                matching.add(p);
            }
        }
        int page = Math.max(call.num("pageNum", 1), 1);
        JSONArray wares = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, matching.size()); i++) {
            JSONObject p = matching.getJSONObject(i);
            JSONObject w = new JSONObject(true);
            w.put("skuId", p.getString("wareId"));
            w.put("name", p.getString("wname"));
            w.put("pictureUrl", p.getString("imageurl"));
            w.put("pPrice", p.getString("jdPrice"));
            w.put("pcpPrice", p.getString("martPrice"));
            w.put("canSell", p.getIntValue("stock") > 0 ? "Y" : "N");
            wares.add(w);
        }
        JSONObject o = MallServer.ok();
        o.put("totalPageNum", Math.max((matching.size() + PAGE_SIZE - 1) / PAGE_SIZE, 1));
        o.put("waresPagedList", wares);
        return o;
    }

    static JSONObject takeCoupon(MallServer.Call call) {
        JSONObject batch = MallData.find(CouponHandler.centre(call.data).getJSONArray("coupons"), "batchId", call.str("args", null));
        String refusal = batch == null ? "9004" : CouponHandler.refusal(call.data, batch);
        JSONObject o = MallServer.ok();
        if (refusal == null) {
            CouponHandler.take(call.data, batch);
            o.put("subCode", "A1");
            o.put("subCodeMsg", "领取成功");
        } else {
            o.put("subCode", Map.of("9006", "A15", "9007", "A2", "9004", "A4").getOrDefault(refusal, "A3"));
            o.put("subCodeMsg", CouponHandler.DESC.get(refusal));
        }
        return o;
    }

    static JSONObject priceReduceNotify(MallServer.Call call) {
        String skuId = call.str("skuId", null);
        JSONObject o = MallServer.ok();
        if (call.data.product(skuId) == null) {
            o.put("message", "商品不存在");
            return o;
        }
        JSONArray notices = MovieHandler.list(call.data, "priceReduceNotices");
        notices.remove(MallData.find(notices, "skuId", skuId));
        JSONObject notice = new JSONObject(true);
        notice.put("skuId", skuId);
        notice.put("hopePrice", call.str("hopePrice", null));
        notices.add(notice);
        o.put("message", "降价通知设置成功");
        return o;
    }

    static JSONObject drawLottery(MallServer.Call call) {
        String code = call.str("lotteryCode", null);
        JSONObject lottery = null;
        JSONObject pages = call.data.root.getJSONObject("activityAdFloors");
        for (String activityId : pages.keySet()) {
            for (Object floor : pages.getJSONArray(activityId)) {
                JSONObject candidate = ((JSONObject) floor).getJSONObject("lotteryGuaGuaLe");
                if (candidate != null && candidate.getString("awardNum").equals(code)) {
                    lottery = candidate;
                }
            }
        }
        if (lottery == null) {
            return MallServer.error("1", "抽奖活动不存在");
        }
        JSONArray draws = MovieHandler.list(call.data, "lotteryDraws");
        int made = 0;
        for (Object draw : draws) {
            made += code.equals(draw) ? 1 : 0;
        }
        JSONObject o = MallServer.ok();
        int left = lottery.getIntValue("chances") - made;
        if (left <= 0) {
            o.put("subCode", "3");
            o.put("chances", 0);
            o.put("promptMsg", lottery.getString("noChanceTips"));
            return o;
        }
        draws.add(code);
        JSONArray prizes = lottery.getJSONArray("prizeList");
        JSONObject prize = prizes.getJSONObject(made % prizes.size());
        boolean won = prize.getIntValue("prizeType") > 0;
        o.put("subCode", "0");
        o.put("chances", left - 1);
        o.put("winner", String.valueOf(won));
        o.put("prizeId", prize.getString("prizeId"));
        o.put("prizeType", prize.getIntValue("prizeType"));
        o.put("prizeName", prize.getString("prizeName"));
        o.put("promptMsg", won ? "恭喜您抽中" + prize.getString("prizeName") : "很遗憾，没有抽中");
        return o;
    }

    static JSONObject specialFlow(MallServer.Call call) {
        JSONObject flow = call.data.root.getJSONObject("loadInputCodes").getJSONObject(call.str("actId", ""));
        JSONObject o = MallServer.ok();
        JSONArray taken = MovieHandler.list(call.data, "loadInputTaken");
        if (flow == null || !flow.getString("code").equals(call.str("actCode", null))) {
            o.put("errorCode", "1");
            o.put("errorMessage", "口令错误，请重新输入");
        } else if (taken.contains(call.str("actId", ""))) {
            o.put("errorCode", "2");
            o.put("errorMessage", "您已领取过该活动的流量");
        } else {
            taken.add(call.str("actId", ""));
            o.put("message", flow.getString("message"));
            o.put("data", flow.getString("data"));
        }
        return o;
    }
}
