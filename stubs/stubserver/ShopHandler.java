/*
 * Part of the stand-in server (see MallServer): the shop pages (shop search, a shop's home and
 * detail, its product search, follow, member rules, the products, comments and activity page of a
 * shop's activities, its coupons and promotions), from the data set's shops, products, orders,
 * shieldedShops, favorites, shopActivities (praisedBy: the users (pins) who praised one, the signed-in user's praise among them), activityComments, shopPromotions, shopSigns and the coupon centre's batches. A shop owns the products whose venderId is its venderId.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class ShopHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("searchShop", ShopHandler::search);
        handlers.put("getNativeVendorInfo", ShopHandler::vendorInfo);
        handlers.put("followShop", ShopHandler::follow);
        handlers.put("getShopRule", ShopHandler::shopRule);
        handlers.put("getActivityWarePage", ShopHandler::activityWares);
        handlers.put("getActivityComment", ShopHandler::comments);
        handlers.put("activityComment", ShopHandler::addComment);
        handlers.put("deleteActivityComment", ShopHandler::deleteComment);
        handlers.put("searchWare", ShopHandler::searchWare);
        handlers.put("shopDetail", ShopHandler::shopDetail);
        handlers.put("babelGenericChannel", ShopHandler::activityPage);
        handlers.put("getShopActivityPage", ShopHandler::shopActivities);
        handlers.put("getFollows", ShopHandler::follows);
        handlers.put("getFollowsCategories", ShopHandler::followCategories);
        handlers.put("favoriteCatagoryList", ShopHandler::favoriteCategories);
        handlers.put("getShopHomeData", ShopHandler::homeData);
        handlers.put("getShopPromotionTypes", ShopHandler::promotionTypes);
        handlers.put("getShopPromotionDueWares", ShopHandler::promotionDueWares);
        handlers.put("getShopPromotionWareList", ShopHandler::promotionWares);
        handlers.put("getShopSignInfo", ShopHandler::signInfo);
        handlers.put("newWareList", ShopHandler::newWares);
        handlers.put("shopSign", ShopHandler::sign);
        handlers.put("goodShopByCategories", ShopHandler::goodShops);
        handlers.put("signActivityRule", ShopHandler::signRule);
        handlers.put("getSignPrizeType", ShopHandler::signPrizeTypes);
        handlers.put("getSignPrize", ShopHandler::signPrizes);
        handlers.put("getStreetShop", ShopHandler::streetShops);
        handlers.put("priceNotify", ShopHandler::priceNotify);
        handlers.put("getShopHotWares", ShopHandler::hotWares);
        handlers.put("getShopPromotionWares", ShopHandler::promotionTopicWares);
        handlers.put("getFlwAndRcmdShopActivityPage", ShopHandler::followedDynamics);
        handlers.put("getActivitySetPage", ShopHandler::dynamicSet);
        handlers.put("getHotShopActivityPage", ShopHandler::hotDynamics);
        handlers.put("myPraises", ShopHandler::praisedDynamics);
        handlers.put("updateActivityPraiseCount", ShopHandler::praise);
        handlers.put("getGoodShopByCategories", ShopHandler::brandShops);
        handlers.put("shieldShop", ShopHandler::shield);
        handlers.put("getActivityDetail", ShopHandler::activityDetail);
        handlers.put("getCaptcha", ShopHandler::licenseCaptcha);
        handlers.put("checkCaptcha", ShopHandler::checkLicenseCaptcha);
    }

    /**
     * A dynamic's detail of body "activityId": activity (ActivityInfo2: activityId, activityType,
     * showType 1 (shown natively), shopId, venderId, shopName, praiseCount, praised, commentCount,
     * productData, its wares of page "page" (from 1) by "pageSize" (10)), shopInfo {shopName,
     * logoUrl, followCount}, hasNext, commentSwitch "1"; errorMsg without activity when unknown.
     */
    static JSONObject activityDetail(MallServer.Call call) {
        JSONObject a = MallData.find(call.data.root.getJSONArray("shopActivities"), "activityId", call.str("activityId", ""));
        if (a == null) {
            JSONObject o = MallServer.error("1", "动态不存在");
            o.put("errorMsg", "动态不存在");
            return o;
        }
        JSONObject s = MallData.find(call.data.root.getJSONArray("shops"), "venderId", a.getString("venderId"));
        JSONObject item = activityItem(call, s, a);
        JSONArray wares = item.getJSONArray("products");
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray productData = new JSONArray();
        for (int i = (page - 1) * size; i < wares.size() && i < page * size; i++) {
            productData.add(wares.get(i));
        }
        JSONObject activity = new JSONObject(true);
        activity.put("activityId", item.getLongValue("activityId"));
        activity.put("activityType", item.getIntValue("activityType"));
        activity.put("showType", 1);
        activity.put("shopId", item.getLongValue("shopId"));
        activity.put("venderId", item.getLongValue("venderId"));
        activity.put("shopName", item.getString("shopName"));
        activity.put("praiseCount", praises(a));
        activity.put("praised", praised(call, a));
        activity.put("commentCount", item.getIntValue("commentCount"));
        activity.put("followed", item.getBooleanValue("followed"));
        activity.put("productData", productData);
        JSONObject shopInfo = new JSONObject(true);
        shopInfo.put("shopName", s.getString("shopName"));
        shopInfo.put("logoUrl", s.getString("logo"));
        shopInfo.put("followCount", followers(call.data, s));
        JSONObject o = MallServer.ok();
        o.put("activity", activity);
        o.put("shopInfo", shopInfo);
        o.put("hasNext", page * size < wares.size());
        o.put("commentSwitch", "1");
        return o;
    }

    /** The shop details' licence asks for a captcha first: identity and captcha (see CouponHandler.captcha). */
    static JSONObject licenseCaptcha(MallServer.Call call) {
        String identity = "license:" + java.util.UUID.randomUUID();
        JSONObject o = MallServer.ok();
        o.put("captcha", CouponHandler.captcha(call.data, identity));
        o.put("identity", identity);
        return o;
    }

    /** The licence captcha of body "captcha" for body "identity": no e when right, e 9005 (a new one) when wrong. */
    static JSONObject checkLicenseCaptcha(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        if (!CouponHandler.checkCaptcha(call.data, call.str("identity", null), call.str("captcha", null))) {
            o.put("e", "9005");
            o.put("desc", "验证码错误");
        }
        return o;
    }

    /** The shop of body "shopId", else of body "venderId" / "vendorId", or null. */
    static JSONObject shop(MallServer.Call call) {
        JSONArray shops = call.data.root.getJSONArray("shops");
        JSONObject s = MallData.find(shops, "shopId", call.str("shopId", null));
        if (s == null) {
            s = MallData.find(shops, "venderId", call.str("venderId", call.str("vendorId", null)));
        }
        return s;
    }

    /** The products of the shop's vendor, in the data set's order. */
    static JSONArray products(MallData data, JSONObject shop) {
        JSONArray out = new JSONArray();
        JSONArray all = data.products();
        for (int i = 0; i < all.size(); i++) {
            if (shop.getString("venderId").equals(all.getJSONObject(i).getString("venderId"))) {
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    static boolean followed(MallData data, JSONObject shop) {
        return data.root.getJSONArray("followedShops").contains(shop.getString("shopId"));
    }

    /** A shop category's id: 1 + the position of its cateName among the data set's shops' categories. */
    static int categoryId(MallData data, String cateName) {
        JSONArray shops = data.root.getJSONArray("shops");
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < shops.size(); i++) {
            String n = shops.getJSONObject(i).getString("cateName");
            if (!names.contains(n)) {
                names.add(n);
            }
        }
        return names.indexOf(cateName) + 1;
    }

    /** The followed shops, latest first, of category body "catagory" (a categoryId; all when empty). */
    static JSONArray followedShops(MallServer.Call call) {
        JSONArray shops = call.data.root.getJSONArray("shops");
        JSONArray ids = call.data.root.getJSONArray("followedShops");
        String category = call.str("catagory", "");
        JSONArray out = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            JSONObject s = MallData.find(shops, "shopId", ids.getString(i));
            if (s != null && (category.isEmpty()
                    || category.equals(String.valueOf(categoryId(call.data, s.getString("cateName")))))) {
                out.add(s);
            }
        }
        return out;
    }

    /**
     * The user's followed shops (JShopMineActivity), paged by "page" / "pagesize": vendors [{shopId,
     * venderId, shopName, logoUrl, venderType ("0" own shop, "1" other sellers), followCount, score
     * (out of 10), hasActivity}], totalPage. Body "sort" is not applied: the data set keeps no
     * promotion, coupon or new-ware marks for shops.
     */
    static JSONObject follows(MallServer.Call call) {
        JSONArray found = followedShops(call);
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 10));
        JSONArray vendors = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JSONObject s = found.getJSONObject(i);
            JSONObject v = new JSONObject();
            v.put("shopId", s.getLong("shopId"));
            v.put("venderId", s.getLong("venderId"));
            v.put("shopName", s.getString("shopName"));
            v.put("logoUrl", s.getString("logo"));
            v.put("venderType", s.getBooleanValue("isPop") ? "1" : "0");
            v.put("followCount", followers(call.data, s));
            v.put("score", s.getDoubleValue("serviceScore") * 2);
            v.put("hasActivity", hasActivity(call.data, s));
            vendors.add(v);
        }
        JSONObject o = MallServer.ok();
        o.put("vendors", vendors);
        o.put("totalPage", Math.max(1, (found.size() + size - 1) / size));
        return o;
    }

    /** Whether the data set's shopActivities hold one of the shop's. */
    static boolean hasActivity(MallData data, JSONObject shop) {
        JSONArray all = data.root.getJSONArray("shopActivities");
        for (int i = 0; all != null && i < all.size(); i++) {
            if (shop.getString("venderId").equals(all.getJSONObject(i).getString("venderId"))) {
                return true;
            }
        }
        return false;
    }

    /** The categories of the followed shops (the followed-shops filter): items [{cid, name, count}]. */
    static JSONObject followCategories(MallServer.Call call) {
        JSONArray found = followedShops(call);
        JSONArray items = new JSONArray();
        for (int i = 0; i < found.size(); i++) {
            String name = found.getJSONObject(i).getString("cateName");
            JSONObject item = MallData.find(items, "name", name);
            if (item == null) {
                item = new JSONObject();
                item.put("cid", categoryId(call.data, name));
                item.put("name", name);
                item.put("count", 0);
                items.add(item);
            }
            item.put("count", item.getIntValue("count") + 1);
        }
        JSONObject o = MallServer.ok();
        o.put("items", items);
        return o;
    }

    /** The categories of the favourite products, in the favourites' order: items [{cid, name, count}]. */
    static JSONObject favoriteCategories(MallServer.Call call) {
        JSONArray favorites = call.data.root.getJSONArray("favorites");
        JSONArray items = new JSONArray();
        for (int i = 0; i < favorites.size(); i++) {
            JSONObject product = call.data.product(favorites.getJSONObject(i).getString("wareId"));
            JSONObject category = product == null ? null
                    : MallData.find(call.data.root.getJSONArray("categories"), "cid", product.getString("cid"));
            if (category == null) {
                continue;
            }
            JSONObject item = MallData.find(items, "cid", category.getString("cid"));
            if (item == null) {
                item = new JSONObject();
                item.put("cid", category.getString("cid"));
                item.put("name", category.getString("name"));
                item.put("count", 0);
                items.add(item);
            }
            item.put("count", item.getIntValue("count") + 1);
        }
        JSONObject o = MallServer.ok();
        o.put("items", items);
        return o;
    }

    /** The shop's followers: its own count plus the user when the user follows it. */
    static long followers(MallData data, JSONObject shop) {
        return shop.getLongValue("fans") + (followed(data, shop) ? 1 : 0);
    }

    /** Percentage text "97%" as a score out of 5: the mean of the shop's products' good rates. */
    static double wareScore(JSONArray products) {
        double sum = 0;
        for (int i = 0; i < products.size(); i++) {
            sum += Double.parseDouble(products.getJSONObject(i).getString("good").replace("%", ""));
        }
        return products.isEmpty() ? 0 : Math.round(sum / products.size() * 5) / 100.0;
    }

    /**
     * Shops whose name or category name holds body "keyword" (all with none), paged by "page"
     * (from 1) and "pagesize" (10): shopList [SearchShopEntity {shopId, venderId, shopName, logo,
     * cateName, isPop, rating, favCount, wareList (up to three products)}], totalCount.
     */
    static JSONObject search(MallServer.Call call) {
        String keyword = call.str("keyword", "").trim().toLowerCase();
        JSONArray found = new JSONArray();
        JSONArray shops = call.data.root.getJSONArray("shops");
        for (int i = 0; i < shops.size(); i++) {
            JSONObject s = shops.getJSONObject(i);
            if (s.getString("shopName").toLowerCase().contains(keyword) || s.getString("cateName").toLowerCase().contains(keyword)) {
                found.add(s);
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JSONObject s = found.getJSONObject(i);
            JSONArray products = products(call.data, s);
            JSONArray wares = new JSONArray();
            for (int j = 0; j < products.size() && j < 3; j++) {
                wares.add(ProductHandler.wareSummary(products.getJSONObject(j)));
            }
            JSONObject item = new JSONObject(true);
            item.put("shopId", s.getString("shopId"));
            item.put("venderId", s.getString("venderId"));
            item.put("shopName", s.getString("shopName"));
            item.put("logo", s.getString("logo"));
            item.put("cateName", s.getString("cateName"));
            item.put("isPop", s.getBooleanValue("isPop"));
            item.put("rating", wareScore(products));
            item.put("favCount", followers(call.data, s));
            item.put("wareList", wares);
            list.add(item);
        }
        JSONObject o = MallServer.ok();
        o.put("shopList", list);
        o.put("totalCount", found.size());
        return o;
    }

    /**
     * A shop's home: shopInfo (JShopHomeShopInfoBean: shopId, vendorId, shopName, logoUrl,
     * followCount, followed, closed, openShopMember (the shop has member rules), totalNum,
     * shopActivityTotalNum, promotionNum (running promotions), newNum (the new arrivals: all its wares,
     * as newWares lists them) and score (JShopHomeScoresBean)), promSwitch "1" (促销 opens the
     * promotions), category (see categories), dsConfig (see bottomBar), floors
     * [one product floor, templateId 6, with all its products as {wareId, wareName, imgPath,
     * jdPrice, mPrice}]; code "1" without shopInfo when unknown.
     */
    static JSONObject vendorInfo(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray products = products(call.data, s);
        JSONObject score = new JSONObject(true);
        score.put("wareScore", wareScore(products));
        score.put("serviceScore", s.getDoubleValue("serviceScore"));
        score.put("efficiencyScore", s.getDoubleValue("efficiencyScore"));
        JSONObject info = new JSONObject(true);
        info.put("shopId", s.getLongValue("shopId"));
        info.put("vendorId", s.getLongValue("venderId"));
        info.put("shopName", s.getString("shopName"));
        info.put("logoUrl", s.getString("logo"));
        info.put("followCount", followers(call.data, s));
        info.put("followed", followed(call.data, s));
        info.put("isFollowed", followed(call.data, s));
        info.put("closed", false);
        info.put("openShopMember", !s.getJSONArray("memberRules").isEmpty());
        info.put("totalNum", products.size());
        info.put("shopActivityTotalNum", activities(call.data, s).size());
        info.put("promotionNum", promotions(call, s).size());
        info.put("newNum", products.size());
        info.put("score", score);
        JSONArray wares = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            JSONObject w = new JSONObject(true);
            w.put("wareId", p.getString("wareId"));
            w.put("wareName", p.getString("wname"));
            w.put("imgPath", p.getString("imageurl"));
            w.put("jdPrice", p.getString("jdPrice"));
            w.put("mPrice", p.getString("martPrice"));
            wares.add(w);
        }
        JSONObject floor = new JSONObject(true);
        floor.put("templateId", 6);
        floor.put("title", "全部商品");
        floor.put("shopId", s.getString("shopId"));
        floor.put("venderId", s.getString("venderId"));
        floor.put("products", wares);
        JSONArray floors = new JSONArray();
        floors.add(floor);
        JSONObject o = MallServer.ok();
        o.put("shopInfo", info);
        o.put("promSwitch", "1");
        o.put("category", categories(call.data, s, products));
        o.put("floors", floors);
        o.put("dsConfig", bottomBar(call.data, s, products));
        return o;
    }

    static JSONObject menu(String name, JSONObject configs) {
        JSONObject m = new JSONObject(true);
        m.put("menuName", name);
        m.put("configs", configs);
        return m;
    }

    /**
     * The shop home's bottom bar (dsConfig.configs, three menus): 店铺详情 (configType 6,
     * toShopDetail), 商品分类 with one sub-menu per category of the shop's products (configType 3,
     * cid), 联系客服 (configType 7, imtype "0": no chat service here, so it stays off).
     */
    static JSONObject bottomBar(MallData data, JSONObject shop, JSONArray products) {
        JSONObject detail = new JSONObject(true);
        detail.put("configType", 6);
        detail.put("toShopDetail", true);
        JSONArray subMenu = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject c = MallData.find(data.categories(), "cid", products.getJSONObject(i).getString("cid"));
            if (c != null && MallData.find(subMenu, "menuName", c.getString("name")) == null) {
                JSONObject cate = new JSONObject(true);
                cate.put("configType", 3);
                cate.put("cid", c.getString("cid"));
                subMenu.add(menu(c.getString("name"), cate));
            }
        }
        JSONObject categories = menu("商品分类", null);
        categories.put("subMenu", subMenu);
        JSONObject im = new JSONObject(true);
        im.put("configType", 7);
        im.put("imtype", "0");
        JSONArray configs = new JSONArray();
        configs.add(menu("店铺详情", detail));
        configs.add(categories);
        configs.add(menu("联系客服", im));
        JSONObject bar = new JSONObject(true);
        bar.put("configs", configs);
        return bar;
    }

    /** Follows (body "follow" true) or stops following the shop of body "shopId": follow (the state now); code "1" when unknown. */
    static JSONObject follow(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray followedShops = call.data.root.getJSONArray("followedShops");
        followedShops.remove(s.getString("shopId"));
        boolean follow = Boolean.parseBoolean(call.str("follow", "true"));
        if (follow) {
            followedShops.add(0, s.getString("shopId"));
        }
        JSONObject o = MallServer.ok();
        o.put("follow", follow);
        o.put("followCount", followers(call.data, s));
        return o;
    }

    /**
     * The member page of the shop of body "vendorId" (result, JshopMemberInfo): shopRule (the
     * shop's memberRules [{level, discount, orderPrice, orderCount}], lowest first), userinfo
     * {nicknameShow, yun*ImageUrl} and, when the user's orders there (not cancelled) reach a
     * level, member {venderId, customerPin, tradeCount, tradeAmount, lastOrderDate, levelAtShop,
     * discount (of that level), orderPrice / orderCount (what the next level still needs)}.
     */
    static JSONObject shopRule(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray rules = s.getJSONArray("memberRules");
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        String last = "";
        JSONArray orders = call.data.orders();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (s.getString("venderId").equals(order.getString("venderId")) && order.getIntValue("orderStatusId") != 0) {
                count++;
                amount = amount.add(new BigDecimal(order.getString("price")));
                last = order.getString("dataSubmit").compareTo(last) > 0 ? order.getString("dataSubmit") : last;
            }
        }
        int level = 0;
        for (int i = 0; i < rules.size(); i++) {
            JSONObject r = rules.getJSONObject(i);
            if (amount.compareTo(new BigDecimal(r.getString("orderPrice"))) >= 0 && count >= r.getIntValue("orderCount")) {
                level = i + 1;
            }
        }
        JSONObject user = call.data.user();
        JSONObject result = new JSONObject(true);
        result.put("shopRule", rules);
        JSONObject userinfo = new JSONObject(true);
        userinfo.put("nicknameShow", user.getString("petName"));
        userinfo.put("yunSmaImageUrl", user.getString("imgUrl"));
        userinfo.put("yunMidImageUrl", user.getString("imgUrl"));
        userinfo.put("yunBigImageUrl", user.getString("imgUrl"));
        result.put("userinfo", userinfo);
        if (level > 0) {
            JSONObject member = new JSONObject(true);
            member.put("venderId", s.getLongValue("venderId"));
            member.put("customerPin", user.getString("pin"));
            member.put("tradeCount", String.valueOf(count));
            member.put("tradeAmount", amount.toPlainString());
            member.put("lastOrderDate", last);
            member.put("levelAtShop", level);
            member.put("discount", rules.getJSONObject(level - 1).getString("discount"));
            if (level < rules.size()) {
                JSONObject next = rules.getJSONObject(level);
                member.put("orderPrice", new BigDecimal(next.getString("orderPrice")).subtract(amount).max(BigDecimal.ZERO).toPlainString());
                member.put("orderCount", String.valueOf(Math.max(0, next.getIntValue("orderCount") - count)));
            }
            result.put("member", member);
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    static JSONObject activity(MallServer.Call call) {
        return MallData.find(call.data.root.getJSONArray("shopActivities"), "activityId", call.str("activityId", null));
    }

    /**
     * The products of the activity of body "activityId" (else all products of the shop of body
     * "venderId"), paged by "page" (from 1) and "pagesize" (10): activityId, activityType,
     * totalRecord, products [{wareId, wareName, imgPath, jdPrice, status (1 in stock, 0 sold out)}].
     */
    static JSONObject activityWares(MallServer.Call call) {
        JSONObject activity = activity(call);
        JSONArray found = new JSONArray();
        if (activity != null) {
            JSONArray ids = activity.getJSONArray("skuIds");
            for (int i = 0; i < ids.size(); i++) {
                JSONObject p = call.data.product(ids.getString(i));
                if (p != null) {
                    found.add(p);
                }
            }
        } else {
            JSONObject s = shop(call);
            if (s == null) {
                return MallServer.error("1", "活动不存在");
            }
            found = products(call.data, s);
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JSONObject p = found.getJSONObject(i);
            JSONObject w = new JSONObject(true);
            w.put("wareId", p.getString("wareId"));
            w.put("wareName", p.getString("wname"));
            w.put("imgPath", p.getString("imageurl"));
            w.put("jdPrice", p.getString("jdPrice"));
            w.put("status", p.getIntValue("stock") > 0 ? 1 : 0);
            list.add(w);
        }
        JSONObject o = MallServer.ok();
        o.put("activityId", activity == null ? 0 : activity.getLongValue("activityId"));
        o.put("activityType", activity == null ? call.num("activityType", 0) : activity.getIntValue("activityType"));
        o.put("totalRecord", found.size());
        o.put("products", list);
        return o;
    }

    /** A stored comment as JshopDynamicComment reads it, with its parent's fields and mySelf. */
    static JSONObject commentOut(MallData data, JSONObject c) {
        JSONObject out = (JSONObject) c.clone();
        out.remove("pin");
        out.put("mySelf", data.user().getString("pin").equals(c.getString("pin")));
        JSONObject parent = MallData.find(data.root.getJSONArray("activityComments"), "cId", c.getString("pCId"));
        if (parent != null) {
            out.put("pUserName", parent.getString("userName"));
            out.put("pComment", parent.getString("comment"));
            out.put("pCTime", parent.getString("cTime"));
            out.put("pHeadPic", parent.getString("headPic"));
            out.put("pmySelf", data.user().getString("pin").equals(parent.getString("pin")));
        }
        return out;
    }

    /**
     * The comments of the activity of body "activityId", newest first, paged by "page" (from 1)
     * and "pageSize" (10): JshopComment {result [comment], pageIdx, pageSize, totalCount,
     * totalPage, hasNext}; code "1" when the activity is unknown.
     */
    static JSONObject comments(MallServer.Call call) {
        JSONObject activity = activity(call);
        if (activity == null) {
            return MallServer.error("1", "活动不存在");
        }
        JSONArray found = new JSONArray();
        JSONArray all = call.data.root.getJSONArray("activityComments");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (activity.getString("activityId").equals(all.getJSONObject(i).getString("activityId"))) {
                found.add(all.getJSONObject(i));
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            list.add(commentOut(call.data, found.getJSONObject(i)));
        }
        JSONObject o = MallServer.ok();
        o.put("result", list);
        o.put("pageIdx", page);
        o.put("pageSize", size);
        o.put("totalCount", found.size());
        o.put("totalPage", (found.size() + size - 1) / size);
        o.put("hasNext", page * size < found.size());
        return o;
    }

    /**
     * Adds the user's comment body "cNote" to the activity of body "activityId"; with "cType" 2 a
     * reply to the comment of body "replyCId". result {success, msg, comment (the new comment)};
     * success false with msg for an empty note, an unknown activity or an unknown comment replied to.
     */
    static JSONObject addComment(MallServer.Call call) {
        JSONObject activity = activity(call);
        String note = call.str("cNote", "").trim();
        boolean reply = call.num("cType", 1) == 2;
        JSONArray all = call.data.root.getJSONArray("activityComments");
        JSONObject parent = reply ? MallData.find(all, "cId", call.str("replyCId", null)) : null;
        String problem = activity == null ? "活动不存在" : note.isEmpty() ? "评论内容不能为空"
                : reply && (parent == null || !parent.getString("activityId").equals(activity.getString("activityId"))) ? "回复的评论不存在" : null;
        JSONObject result = new JSONObject(true);
        result.put("success", problem == null);
        result.put("msg", problem == null ? "评论成功" : problem);
        if (problem == null) {
            JSONObject c = new JSONObject(true);
            c.put("cId", call.data.nextId("activityComment"));
            c.put("activityId", activity.getLongValue("activityId"));
            c.put("pCId", parent == null ? 0 : parent.getLongValue("cId"));
            c.put("pin", call.data.user().getString("pin"));
            c.put("userName", call.data.user().getString("petName"));
            c.put("headPic", call.data.user().getString("imgUrl"));
            c.put("isVender", 0);
            c.put("comment", note);
            c.put("cTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            all.add(c);
            result.put("comment", commentOut(call.data, c));
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** Deletes the user's own comment of body "cId" (its replies stay): msg says what was done. */
    static JSONObject deleteComment(MallServer.Call call) {
        JSONArray all = call.data.root.getJSONArray("activityComments");
        JSONObject c = MallData.find(all, "cId", call.str("cId", null));
        boolean own = c != null && call.data.user().getString("pin").equals(c.getString("pin"));
        if (own) {
            all.remove(c);
        }
        JSONObject o = own ? MallServer.ok() : MallServer.error("1", c == null ? "评论不存在" : "只能删除自己的评论");
        o.put("msg", own ? "删除成功" : o.getString("message"));
        return o;
    }

    /** The shop's activities of the data set's shopActivities (by venderId). */
    static JSONArray activities(MallData data, JSONObject shop) {
        JSONArray out = new JSONArray();
        JSONArray all = data.root.getJSONArray("shopActivities");
        for (int i = 0; i < all.size(); i++) {
            if (shop.getString("venderId").equals(all.getJSONObject(i).getString("venderId"))) {
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    /** How many of the product skuId the orders (not cancelled) bought. */
    static int sales(MallData data, String skuId) {
        int n = 0;
        JSONArray orders = data.orders();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            JSONArray wares = order.getIntValue("orderStatusId") == 0 ? new JSONArray() : order.getJSONObject("orderMsg").getJSONArray("wareInfoList");
            for (int j = 0; j < wares.size(); j++) {
                if (skuId.equals(wares.getJSONObject(j).getString("wareId"))) {
                    n += wares.getJSONObject(j).getIntValue("buyCount");
                }
            }
        }
        return n;
    }

    /**
     * The products of the shop of body "shopId": searchType "5" those of category "cateId", else
     * those whose name holds "keyWord" (all with none); sorted by "sort" ("0" good rate, "1"
     * sales, "2" price high first, "3" price low first, "5" newest, i.e. highest wareId), with
     * "clickSku" and then the comma-separated "skus" put first; paged by "pageIdx" (from 1) and
     * "pageSize" (10): wareInfo [ware summary + shopId, multiSuppliers], wareCount, category (the shop's
     * categories [{id, title, shopId}]); code "1" when the shop is unknown.
     */
    static JSONObject searchWare(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        MallData data = call.data;
        String keyword = call.str("keyWord", "").trim().toLowerCase();
        String cateId = "5".equals(call.str("searchType", "4")) ? call.str("cateId", "") : "";
        JSONArray products = products(data, s);
        JSONArray found = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if ((cateId.isEmpty() || ProductHandler.inCategory(data, p, cateId)) && p.getString("wname").toLowerCase().contains(keyword)) {
                found.add(p);
            }
        }
        String sort = call.str("sort", "0");
        found.sort((x, y) -> {
            JSONObject a = (JSONObject) x;
            JSONObject b = (JSONObject) y;
            switch (sort) {
                case "1":
                    return sales(data, b.getString("wareId")) - sales(data, a.getString("wareId"));
                case "2":
                    return new BigDecimal(b.getString("jdPrice")).compareTo(new BigDecimal(a.getString("jdPrice")));
                case "3":
                    return new BigDecimal(a.getString("jdPrice")).compareTo(new BigDecimal(b.getString("jdPrice")));
                case "5":
                    return Long.compare(b.getLongValue("wareId"), a.getLongValue("wareId"));
                default:
                    return Double.compare(Double.parseDouble(b.getString("good").replace("%", "")), Double.parseDouble(a.getString("good").replace("%", "")));
            }
        });
        String first = call.str("clickSku", "") + "," + call.str("skus", "");
        String[] firstIds = first.split(",");
        for (int i = firstIds.length - 1; i >= 0; i--) {
            JSONObject p = MallData.find(found, "wareId", firstIds[i].trim());
            if (p != null) {
                found.remove(p);
                found.add(0, p);
            }
        }
        int page = Math.max(1, call.num("pageIdx", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JSONObject w = ProductHandler.wareSummary(found.getJSONObject(i));
            w.put("shopId", s.getString("shopId"));
            w.put("multiSuppliers", ProductHandler.multiSuppliers(data, found.getJSONObject(i)));
            list.add(w);
        }
        JSONObject o = MallServer.ok();
        o.put("wareInfo", list);
        o.put("wareCount", found.size());
        o.put("category", categories(data, s, products));
        return o;
    }

    /** The categories of the shop's products [{id, title, shopId}], each once. */
    static JSONArray categories(MallData data, JSONObject s, JSONArray products) {
        JSONArray category = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject c = MallData.find(data.categories(), "cid", products.getJSONObject(i).getString("cid"));
            if (c != null && MallData.find(category, "id", c.getString("cid")) == null) {
                JSONObject cate = new JSONObject(true);
                cate.put("id", c.getString("cid"));
                cate.put("title", c.getString("name"));
                cate.put("shopId", s.getString("shopId"));
                category.add(cate);
            }
        }
        return category;
    }

    /** How score key of the shop stands to the mean of all shops: trend 1 above, -1 below, 0 level; percent the gap "x.xx%". */
    static void compare(MallData data, JSONObject score, String key, double value) {
        JSONArray shops = data.root.getJSONArray("shops");
        double sum = 0;
        for (int i = 0; i < shops.size(); i++) {
            JSONObject s = shops.getJSONObject(i);
            sum += "wareScore".equals(key) ? wareScore(products(data, s)) : s.getDoubleValue(key);
        }
        double mean = sum / shops.size();
        score.put(key, value);
        score.put(key + "Trend", value > mean ? 1 : value < mean ? -1 : 0);
        score.put(key.replace("Score", "Percent"), String.format("%.2f%%", mean == 0 ? 0 : Math.abs(value - mean) / mean * 100));
    }

    /**
     * The shop page's detail of body "shopId": result {shopInfo {shopName}, logoUrl, brief,
     * openTime, qrCode, venderType, isGlobal, isDiamond, isFollowed (0/1), imSwitch, shareLink,
     * checkChat {code, venderId}, shopDetailCompany {areaName, telephone, the fields of the shop's
     * license (the licence page's: title, name, licenseNo, legalPerson...) where it has one, score {wareScore,
     * serviceScore, efficiencyScore, aggregateScore and each one's *Trend, *Percent against all
     * shops}}}; code "1" without result when unknown.
     */
    static JSONObject shopDetail(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        double ware = wareScore(products(call.data, s));
        JSONObject score = new JSONObject(true);
        compare(call.data, score, "wareScore", ware);
        compare(call.data, score, "serviceScore", s.getDoubleValue("serviceScore"));
        compare(call.data, score, "efficiencyScore", s.getDoubleValue("efficiencyScore"));
        score.put("aggregateScore", Math.round((ware + s.getDoubleValue("serviceScore") + s.getDoubleValue("efficiencyScore")) / 3 * 100) / 100.0);
        JSONObject company = new JSONObject(true);
        company.put("areaName", s.getString("areaName"));
        company.put("telephone", s.getString("telephone"));
        if (s.containsKey("license")) {
            company.putAll(s.getJSONObject("license"));
        }
        company.put("score", score);
        JSONObject shopInfo = new JSONObject(true);
        shopInfo.put("shopName", s.getString("shopName"));
        JSONObject chat = new JSONObject(true);
        chat.put("code", 0);
        chat.put("venderId", s.getString("venderId"));
        JSONObject result = new JSONObject(true);
        result.put("shopInfo", shopInfo);
        result.put("logoUrl", s.getString("logo"));
        result.put("brief", s.getString("brief"));
        result.put("openTime", s.getString("openTime"));
        result.put("qrCode", "");
        result.put("venderType", s.getBooleanValue("isPop") ? 1 : 0);
        result.put("isGlobal", 0);
        result.put("isDiamond", 0);
        result.put("isFollowed", followed(call.data, s) ? 1 : 0);
        result.put("imSwitch", "0");
        result.put("shareLink", "");
        result.put("checkChat", chat);
        result.put("shopDetailCompany", company);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * The activity page of body "activityId" (shopActivities): activityId, pageId (the same id),
     * head {name (its title)}, totalPageNum 1, floorList [one product floor {template
     * "shangpin_putong", styleId "0", floorNum "1", waresList [{groupId, groupInfoList [{skuId,
     * name, pictureUrl, pPrice, canSell Y/N, commentCount (its comments), goodRate}]}]}] (empty past page 1, body "pageNum");
     * subCode "1-1" when the activity is unknown.
     */
    static JSONObject activityPage(MallServer.Call call) {
        JSONObject activity = activity(call);
        if (activity == null) {
            JSONObject o = MallServer.ok();
            o.put("subCode", "1-1");
            return o;
        }
        JSONArray products = new JSONArray();
        JSONArray ids = activity.getJSONArray("skuIds");
        for (int i = 0; call.num("pageNum", 1) <= 1 && i < ids.size(); i++) {
            JSONObject p = call.data.product(ids.getString(i));
            if (p != null) {
                JSONObject w = new JSONObject(true);
                w.put("skuId", p.getString("wareId"));
                w.put("name", p.getString("wname"));
                w.put("pictureUrl", p.getString("imageurl"));
                w.put("pPrice", p.getString("jdPrice"));
                w.put("pcpPrice", p.getString("martPrice"));
                w.put("canSell", p.getIntValue("stock") > 0 ? "Y" : "N");
                w.put("commentCount", String.valueOf(ProductDetailHandler.of(call.data, p.getString("wareId")).size()));
                w.put("goodRate", p.getString("good"));
                products.add(w);
            }
        }
        JSONArray floors = new JSONArray();
        if (!products.isEmpty()) {
            // the carousel (guanggao_lunbo): a page of each product's picture, opening the search for its name
            JSONArray ads = new JSONArray();
            for (int i = 0; i < products.size(); i++) {
                JSONObject params = new JSONObject(true);
                params.put("keyWord", products.getJSONObject(i).getString("name"));
                JSONObject jump = new JSONObject(true);
                jump.put("des", "productList");
                jump.put("params", params.toJSONString());
                JSONObject ad = new JSONObject(true);
                ad.put("pictureUrl", products.getJSONObject(i).getString("pictureUrl"));
                ad.put("name", products.getJSONObject(i).getString("name"));
                ad.put("jump", jump);
                ads.add(ad);
            }
            JSONObject carousel = new JSONObject(true);
            carousel.put("template", "guanggao_lunbo");
            carousel.put("styleId", "0");
            carousel.put("floorNum", "0");
            carousel.put("width", 750);
            carousel.put("height", 300);
            carousel.put("adsList", ads);
            floors.add(carousel);
            floors.add(BabelHandler.quickEntryFloor(call.data));
            JSONObject group = new JSONObject(true);
            group.put("groupId", activity.getString("activityId"));
            group.put("groupInfoList", products);
            JSONArray wares = new JSONArray();
            wares.add(group);
            JSONObject floor = new JSONObject(true);
            floor.put("template", "shangpin_putong");
            floor.put("styleId", "0");
            // a product style of the data set's activityProductStyles (4: a row a product, with its prices and cart button)
            JSONObject style = call.data.root.getJSONObject("activityProductStyles").getJSONObject(activity.getString("activityId"));
            if (style != null) {
                floor.put("styleId", style.getString("styleId"));
                floor.put("waresListConfig", style.getJSONObject("waresListConfig"));
            }
            floor.put("floorNum", "1");
            floor.put("waresList", wares);
            floors.add(floor);
            // the ad floors of the data set's activityAdFloors: a composed ad (guanggao_zuhe) shows the carousel's pictures
            // in the cells of its style, a hot zone (hotzone) the first picture, a column of it a product's jump, the advert
            // words (advertWords_theme) a row each picture with its name, the announcement (gonggao) a line each name, the
            // good stuff (goodStuff) an item each picture with its name at the floor's coordinates, a banner (guanggao_tonglan) the first picture
            JSONArray adFloors = call.data.root.getJSONObject("activityAdFloors").getJSONArray(activity.getString("activityId"));
            for (int f = 0; adFloors != null && f < adFloors.size(); f++) {
                JSONObject ad = new JSONObject(true);
                ad.putAll(adFloors.getJSONObject(f));
                ad.put("floorNum", String.valueOf(2 + f));
                ad.put("adsList", ads);
                JSONArray zones = new JSONArray();
                for (int i = 0; i < ads.size(); i++) {
                    JSONObject zone = new JSONObject(true);
                    zone.put("x", ad.getIntValue("width") * i / ads.size());
                    zone.put("y", 0);
                    zone.put("w", ad.getIntValue("width") / ads.size());
                    zone.put("h", ad.getIntValue("height"));
                    zone.put("jump", ads.getJSONObject(i).getJSONObject("jump"));
                    zones.add(zone);
                }
                JSONObject hotZone = new JSONObject(true);
                hotZone.put("pictureUrl", ads.getJSONObject(0).getString("pictureUrl"));
                hotZone.put("hotZonesList", zones);
                ad.put("hotZone", hotZone);
                if ("custom_product_flexible".equals(ad.getString("template"))) {
                    ad.put("waresList", VoteHandler.freelyWares(products, activity.getString("activityId")));
                }
                // a trial floor (advert_try): the floor's trials, the i-th the i-th product's, with its name, picture, price and jump
                JSONArray trials = ad.getJSONArray("trials");
                if (trials != null) {
                    JSONArray trialList = new JSONArray();
                    for (int i = 0; i < trials.size() && i < products.size(); i++) {
                        JSONObject trial = new JSONObject(true);
                        trial.putAll(trials.getJSONObject(i));
                        trial.put("advertId", products.getJSONObject(i).getString("skuId"));
                        trial.put("name", products.getJSONObject(i).getString("name"));
                        trial.put("pictureUrl", products.getJSONObject(i).getString("pictureUrl"));
                        trial.put("PPrice", products.getJSONObject(i).getString("pPrice"));
                        trial.put("jump", ads.getJSONObject(i).getJSONObject("jump"));
                        trialList.add(trial);
                    }
                    JSONObject trialGroup = new JSONObject(true);
                    trialGroup.put("groupId", activity.getString("activityId"));
                    trialGroup.put("adList", trialList);
                    JSONArray groups = new JSONArray();
                    groups.add(trialGroup);
                    ad.put("tabAdGpList", groups);
                }
                // a flash sale (shangpin_miaosha) or a horizontal product list (shangpin_putong): the activity's products as the group of its tab
                if ("shangpin_miaosha".equals(ad.getString("template")) || "shangpin_putong".equals(ad.getString("template"))) {
                    ad.put("waresList", wares);
                }
                // a presale (preSaleProduct) or group-buying (group_buying) floor: a copy of each product with the floor's product state
                // (presaleStatus, realStock, psDps, psCount; groupPrice, groupCount)
                JSONObject state = ad.getJSONObject("productState");
                if (state != null) {
                    JSONArray copies = new JSONArray();
                    for (int i = 0; i < products.size(); i++) {
                        JSONObject copy = new JSONObject(true);
                        copy.putAll(products.getJSONObject(i));
                        copy.putAll(state);
                        copies.add(copy);
                    }
                    JSONObject stateGroup = new JSONObject(true);
                    stateGroup.put("groupId", activity.getString("activityId"));
                    stateGroup.put("groupInfoList", copies);
                    JSONArray stateWares = new JSONArray();
                    stateWares.add(stateGroup);
                    ad.put("waresList", stateWares);
                }
                // a guide floor (waretheme): each guide shows the data set's products of its skuIds (skuId, name, pictureUrl, pPrice)
                JSONArray guides = ad.getJSONArray("guideInfos");
                if (guides != null) {
                    JSONArray guideInfos = new JSONArray();
                    for (int g = 0; g < guides.size(); g++) {
                        JSONObject guide = new JSONObject(true);
                        guide.putAll(guides.getJSONObject(g));
                        JSONArray guideWares = new JSONArray();
                        for (int i = 0; i < guide.getJSONArray("skuIds").size(); i++) {
                            JSONObject p = call.data.product(guide.getJSONArray("skuIds").getString(i));
                            if (p != null) {
                                JSONObject w = new JSONObject(true);
                                w.put("skuId", p.getString("wareId"));
                                w.put("name", p.getString("wname"));
                                w.put("pictureUrl", p.getString("imageurl"));
                                w.put("pPrice", p.getString("jdPrice"));
                                guideWares.add(w);
                            }
                        }
                        guide.put("waresList", guideWares);
                        guideInfos.add(guide);
                    }
                    ad.put("guideInfos", guideInfos);
                }
                // a countdown (countDown): its clock's status and the time left now
                if (ad.getJSONObject("countDown") != null) {
                    ad.put("countDown", BabelHandler.clock(ad.getJSONObject("countDown")));
                }
                BabelFloorHandler.floor(call.data, ad, activity.getString("activityId"));
                floors.add(ad);
            }
            JSONObject coupons = BabelHandler.couponFloor(call.data, activity.getString("activityId"), ids);
            if (coupons != null) {
                floors.add(coupons);
            }
            floors.add(BabelHandler.endlessFloor(call.data, "3"));
        }
        BabelFloorHandler.anchors(floors);
        JSONObject head = new JSONObject(true);
        head.put("name", activity.getString("title"));
        JSONObject o = MallServer.ok();
        o.put("activityId", activity.getString("activityId"));
        o.put("pageId", activity.getString("activityId"));
        o.put("head", head);
        o.put("totalPageNum", 1);
        o.put("floorList", floors);
        return o;
    }

    /**
     * The activities (dynamics) of the shop of body "shopId" / "venderId" (of body "activityType"
     * when given), paged by "page" (from 1) and "pagesize" (10): shopInfo {isFollowed}, totalRecord,
     * interactDown false, commentSwitch "1", result [ShopActivity {venderId, shopId, shopName,
     * followed, activityId, activityType, activityDesc (its title), totalRecord, commentCount,
     * commentSwitch, products [{wareId, wareName, imgPath, jdPrice, mPrice, status}]}]; code "1"
     * when the shop is unknown.
     */
    static JSONObject shopActivities(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray found = new JSONArray();
        JSONArray all = activities(call.data, s);
        for (int i = 0; i < all.size(); i++) {
            if (call.num("activityType", 0) == 0 || call.num("activityType", 0) == all.getJSONObject(i).getIntValue("activityType")) {
                found.add(all.getJSONObject(i));
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            list.add(activityItem(call, s, found.getJSONObject(i)));
        }
        JSONObject shopInfo = new JSONObject(true);
        shopInfo.put("isFollowed", followed(call.data, s));
        JSONObject o = MallServer.ok();
        o.put("shopInfo", shopInfo);
        o.put("totalRecord", found.size());
        o.put("interactDown", false);
        o.put("commentSwitch", "1");
        o.put("result", list);
        return o;
    }

    /**
     * A ShopActivity of activity a of shop s: venderId, shopId, shopName, followed, activityId,
     * activityType, activityDesc (its title), totalRecord, commentCount(s), viewCount(s) (its pv),
     * commentSwitch, hadPraised, praiseCount(s), products [{wareId, wareName, imgPath, jdPrice, mPrice, status}].
     */
    static JSONObject activityItem(MallServer.Call call, JSONObject s, JSONObject a) {
        MallData data = call.data;
        JSONArray comments = data.root.getJSONArray("activityComments");
        JSONArray products = new JSONArray();
        JSONArray ids = a.getJSONArray("skuIds");
        for (int j = 0; j < ids.size(); j++) {
            JSONObject p = data.product(ids.getString(j));
            if (p != null) {
                JSONObject w = new JSONObject(true);
                w.put("wareId", p.getString("wareId"));
                w.put("wareName", p.getString("wname"));
                w.put("imgPath", p.getString("imageurl"));
                w.put("jdPrice", p.getString("jdPrice"));
                w.put("mPrice", p.getString("martPrice"));
                w.put("status", p.getIntValue("stock") > 0 ? 1 : 0);
                products.add(w);
            }
        }
        int commentCount = 0;
        for (int j = 0; j < comments.size(); j++) {
            if (a.getString("activityId").equals(comments.getJSONObject(j).getString("activityId"))) {
                commentCount++;
            }
        }
        JSONObject item = new JSONObject(true);
        item.put("venderId", s.getLongValue("venderId"));
        item.put("shopId", s.getLongValue("shopId"));
        item.put("shopName", s.getString("shopName"));
        item.put("followed", followed(data, s));
        item.put("activityId", a.getLongValue("activityId"));
        item.put("activityType", a.getIntValue("activityType"));
        item.put("activityDesc", a.getString("title"));
        item.put("totalRecord", products.size());
        item.put("commentCount", commentCount);
        item.put("commentCounts", String.valueOf(commentCount));
        item.put("viewCount", a.getIntValue("pv"));
        item.put("viewCounts", String.valueOf(a.getIntValue("pv")));
        item.put("commentSwitch", "1");
        item.put("products", products);
        item.put("hadPraised", praised(call, a));
        item.put("praiseCount", praises(a));
        item.put("praiseCounts", String.valueOf(praises(a)));
        return item;
    }

    /** The users who praised the dynamic (its praisedBy, made at the first use). */
    static JSONArray praisers(JSONObject a) {
        if (a.getJSONArray("praisedBy") == null) {
            a.put("praisedBy", new JSONArray());
        }
        return a.getJSONArray("praisedBy");
    }

    /** Whether the signed-in user praised the dynamic (never when signed out). */
    static boolean praised(MallServer.Call call, JSONObject a) {
        return call.pin != null && praisers(a).contains(call.pin);
    }

    /** Every user's praises of the dynamic, one a user. */
    static int praises(JSONObject a) {
        return praisers(a).size();
    }

    /**
     * A dynamics page of activities as: body "page" (from 1), "pageSize" (20); result
     * [{shopId, venderId, shopName, logoUrl, activitySrc (1 of a followed shop, else 2), followed,
     * hadPraised, praiseCount, activity (activityItem)}], totalCount, totalPage, commentSwitch "1".
     */
    static JSONObject dynamics(MallServer.Call call, java.util.List<JSONObject> as) {
        JSONArray shops = call.data.root.getJSONArray("shops");
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 20));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < as.size() && i < page * size; i++) {
            JSONObject a = as.get(i);
            JSONObject s = MallData.find(shops, "venderId", a.getString("venderId"));
            JSONObject item = new JSONObject(true);
            item.put("shopId", s.getLongValue("shopId"));
            item.put("venderId", s.getLongValue("venderId"));
            item.put("shopName", s.getString("shopName"));
            item.put("logoUrl", s.getString("logo"));
            item.put("activitySrc", followed(call.data, s) ? 1 : 2);
            item.put("followed", followed(call.data, s));
            item.put("hadPraised", praised(call, a));
            item.put("praiseCount", praises(a));
            item.put("activity", activityItem(call, s, a));
            list.add(item);
        }
        JSONObject o = MallServer.ok();
        o.put("result", list);
        o.put("totalCount", as.size());
        o.put("totalPage", (as.size() + size - 1) / size);
        o.put("commentSwitch", "1");
        return o;
    }

    static java.util.List<JSONObject> allActivities(MallData data) {
        return data.root.getJSONArray("shopActivities").toJavaList(JSONObject.class);
    }

    /** The followed shops' dynamics first, then the other shops' as recommended ones. */
    static JSONObject followedDynamics(MallServer.Call call) {
        java.util.List<JSONObject> as = allActivities(call.data);
        JSONArray shops = call.data.root.getJSONArray("shops");
        as.sort(java.util.Comparator.comparing((JSONObject a) -> !followed(call.data, MallData.find(shops, "venderId", a.getString("venderId")))));
        return dynamics(call, as);
    }

    /** The dynamics of body "activityIds" (comma separated), in that order. */
    static JSONObject dynamicSet(MallServer.Call call) {
        java.util.List<JSONObject> as = new java.util.ArrayList<>();
        for (String id : call.str("activityIds", "").split(",")) {
            JSONObject a = MallData.find(call.data.root.getJSONArray("shopActivities"), "activityId", id.trim());
            if (a != null) {
                as.add(a);
            }
        }
        return dynamics(call, as);
    }

    /** All dynamics, the most praised and commented first. */
    static JSONObject hotDynamics(MallServer.Call call) {
        java.util.List<JSONObject> as = allActivities(call.data);
        JSONArray shops = call.data.root.getJSONArray("shops");
        as.sort(java.util.Comparator.comparing((JSONObject a) -> -activityItem(call,
                MallData.find(shops, "venderId", a.getString("venderId")), a).getIntValue("commentCount")
                - praises(a)));
        return dynamics(call, as);
    }

    /** The dynamics that the user praised. */
    static JSONObject praisedDynamics(MallServer.Call call) {
        java.util.List<JSONObject> as = allActivities(call.data);
        as.removeIf(a -> !praised(call, a));
        return dynamics(call, as);
    }

    /**
     * Body "activityId", "praise": keeps or drops the signed-in user's praise in the dynamic's praisedBy; code "1" when
     * the activity is unknown or nobody is signed in.
     */
    static JSONObject praise(MallServer.Call call) {
        JSONObject a = activity(call);
        if (a == null || call.pin == null) {
            return MallServer.error("1", a == null ? "动态不存在" : "请先登录");
        }
        JSONArray praises = praisers(a);
        praises.remove(call.pin);
        if (Boolean.parseBoolean(call.str("praise", "false"))) {
            praises.add(call.pin);
        }
        return MallServer.ok();
    }

    /** The shop's coupons (JshopCoupon) of the coupon centre's batches of that shop. */
    static JSONArray shopCoupons(MallData data, JSONObject s) {
        JSONArray batches = CouponHandler.centre(data).getJSONArray("coupons");
        JSONArray coupons = new JSONArray();
        for (int i = 0; i < batches.size(); i++) {
            JSONObject b = batches.getJSONObject(i);
            if (s.getString("shopId").equals(b.getString("shopId"))) {
                JSONObject c = new JSONObject(true);
                c.put("couponId", b.getLongValue("batchId"));
                c.put("batchId", b.getLongValue("batchId"));
                c.put("name", b.getString("limitStr"));
                c.put("couponType", 1);
                c.put("discount", b.getIntValue("denomination"));
                c.put("quota", Integer.parseInt(b.getString("quota")));
                c.put("beginTime", b.getString("startTime"));
                c.put("endTime", b.getString("endTime"));
                c.put("applicability", CouponHandler.refusal(data, b) == null);
                c.put("act", b.getString("roleId") + "," + b.getString("key") + ",5");
                coupons.add(c);
            }
        }
        return coupons;
    }

    /**
     * The brand list: goodShopByCategories' categories and shopList without the shops that the
     * user shielded (shieldedShops), each shop with its coupons.
     */
    static JSONObject brandShops(MallServer.Call call) {
        JSONObject o = goodShops(call);
        JSONArray shielded = call.data.root.getJSONArray("shieldedShops");
        JSONArray list = new JSONArray();
        for (Object item : o.getJSONArray("shopList")) {
            JSONObject shop = (JSONObject) item;
            if (!shielded.contains(shop.getString("shopId"))) {
                shop.put("coupons", shopCoupons(call.data, MallData.find(call.data.root.getJSONArray("shops"), "shopId", shop.getString("shopId"))));
                list.add(shop);
            }
        }
        o.put("shopList", list);
        return o;
    }

    /** Body "shopId": the shop leaves the user's brand list (shieldedShops); code "1" when unknown. */
    static JSONObject shield(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray shielded = call.data.root.getJSONArray("shieldedShops");
        if (!shielded.contains(s.getString("shopId"))) {
            shielded.add(s.getString("shopId"));
        }
        return MallServer.ok();
    }

    /**
     * The coupons of the shop of body "shopId": coupons [JshopCoupon {couponId, batchId, name,
     * couponType, discount, quota, beginTime, endTime, applicability, act}] of the coupon centre's
     * batches of that shop (taken through receiveCoupon with the act), crmCoupons []; code "1" when
     * the shop is unknown.
     */
    static JSONObject homeData(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray coupons = shopCoupons(call.data, s);
        JSONObject o = MallServer.ok();
        o.put("coupons", coupons);
        o.put("crmCoupons", new JSONArray());
        return o;
    }

    /**
     * The good-shop page: categories [{cid, name}] (the selected shops, cid "", then each shops'
     * category, cid its categoryId), the shops of body "currentCategory" (all when empty) as shopList
     * [{shopId, venderId, shopName, logoUrl, followed, signNum, wareList (the first three products:
     * wareId, wareName, imgPath, jdPrice, mPrice)}], and updateInfo with their count.
     */
    static JSONObject goodShops(MallServer.Call call) {
        JSONArray shops = call.data.root.getJSONArray("shops");
        String current = call.str("currentCategory", "");
        JSONArray categories = new JSONArray();
        JSONObject selected = new JSONObject(true);
        selected.put("cid", "");
        selected.put("name", "精选");
        categories.add(selected);
        JSONArray list = new JSONArray();
        for (int i = 0; i < shops.size(); i++) {
            JSONObject s = shops.getJSONObject(i);
            String cid = String.valueOf(categoryId(call.data, s.getString("cateName")));
            if (MallData.find(categories, "cid", cid) == null) {
                JSONObject c = new JSONObject(true);
                c.put("cid", cid);
                c.put("name", s.getString("cateName"));
                categories.add(c);
            }
            if (!current.isEmpty() && !current.equals(cid)) {
                continue;
            }
            JSONObject shop = new JSONObject(true);
            shop.put("shopId", s.getString("shopId"));
            shop.put("venderId", s.getLongValue("venderId"));
            shop.put("shopName", s.getString("shopName"));
            shop.put("logoUrl", s.getString("logo"));
            shop.put("followed", followed(call.data, s));
            shop.put("signNum", String.valueOf(s.getIntValue("fans")));
            JSONArray products = products(call.data, s);
            JSONArray wares = new JSONArray();
            for (int j = 0; j < products.size() && j < 3; j++) {
                JSONObject p = products.getJSONObject(j);
                JSONObject w = new JSONObject(true);
                w.put("wareId", p.getString("wareId"));
                w.put("wareName", p.getString("wname"));
                w.put("imgPath", p.getString("imageurl"));
                w.put("jdPrice", p.getString("jdPrice"));
                w.put("mPrice", p.getString("martPrice"));
                wares.add(w);
            }
            shop.put("wareList", wares);
            list.add(shop);
        }
        JSONObject o = MallServer.ok();
        o.put("categories", categories);
        o.put("shopList", list);
        o.put("updateInfo", "为你找到" + list.size() + "家好店");
        return o;
    }

    /** The promotions of the shop of body "shopId" / "vendorId" that have not ended, in the data set's order. */
    static JSONArray promotions(MallServer.Call call, JSONObject shop) {
        JSONArray all = call.data.root.getJSONArray("shopPromotions");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (shop.getString("venderId").equals(p.getString("venderId"))
                    && System.currentTimeMillis() < CouponHandler.time(p.getString("endTime")) + 24 * 60 * 60 * 1000L) {
                out.add(p);
            }
        }
        return out;
    }

    /** A promotion ware {wareId, wareName, imgPath, jdPrice, mPrice, promFlag 1, promName} of a product. */
    static JSONObject promotionWare(JSONObject product, JSONObject promotion) {
        JSONObject w = new JSONObject(true);
        w.put("wareId", product.getLongValue("wareId"));
        w.put("wareName", product.getString("wname"));
        w.put("imgPath", product.getString("imageurl"));
        w.put("jdPrice", product.getString("jdPrice"));
        w.put("mPrice", product.getString("martPrice"));
        w.put("promFlag", 1);
        w.put("promName", promotion.getString("name"));
        return w;
    }

    /** The running promotions of the shop: result {promList [{promoId, type, name, promRule, favorMode 0}]}; code "1" when the shop is unknown. */
    static JSONObject promotionTypes(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray promotions = promotions(call, s);
        JSONArray list = new JSONArray();
        for (int i = 0; i < promotions.size(); i++) {
            JSONObject p = promotions.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("promoId", p.getLongValue("promoId"));
            item.put("type", p.getIntValue("type"));
            item.put("name", p.getString("name"));
            item.put("promRule", p.getString("promRule"));
            item.put("favorMode", 0);
            list.add(item);
        }
        JSONObject result = new JSONObject(true);
        result.put("promList", list);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** The wares of the shop's promotions that end within three days: result {title, wareList}; code "1" when the shop is unknown. */
    static JSONObject promotionDueWares(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray promotions = promotions(call, s);
        JSONArray wares = new JSONArray();
        for (int i = 0; i < promotions.size(); i++) {
            JSONObject p = promotions.getJSONObject(i);
            if (CouponHandler.time(p.getString("endTime")) - System.currentTimeMillis() < 3 * 24 * 60 * 60 * 1000L) {
                JSONArray ids = p.getJSONArray("skuIds");
                for (int j = 0; j < ids.size(); j++) {
                    JSONObject product = call.data.product(ids.getString(j));
                    if (product != null) {
                        wares.add(promotionWare(product, p));
                    }
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("title", "即将结束");
        result.put("wareList", wares);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * The wares of the shop's promotion of body "promoId", paged by "page" (from 1) and "pageSize"
     * (10): wareList, totalCount, page; otherMap {promTitle, promRule}; code "1" when the
     * promotion is not one of the shop's running ones.
     */
    static JSONObject promotionWares(MallServer.Call call) {
        JSONObject s = shop(call);
        JSONObject p = s == null ? null : MallData.find(promotions(call, s), "promoId", call.str("promoId", null));
        if (p == null) {
            return MallServer.error("1", "促销不存在");
        }
        JSONArray ids = p.getJSONArray("skuIds");
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray wares = new JSONArray();
        for (int i = (page - 1) * size; i < ids.size() && i < page * size; i++) {
            JSONObject product = call.data.product(ids.getString(i));
            if (product != null) {
                wares.add(promotionWare(product, p));
            }
        }
        JSONObject otherMap = new JSONObject(true);
        otherMap.put("promTitle", p.getString("name"));
        otherMap.put("promRule", p.getString("promRule"));
        JSONObject o = MallServer.ok();
        o.put("wareList", wares);
        o.put("totalCount", ids.size());
        o.put("page", page);
        o.put("otherMap", otherMap);
        return o;
    }

    /** The days (yyyy-MM-dd) on which the user checked in at the shop, from the data set's shopSigns. */
    static java.util.Set<String> signDays(MallData data, JSONObject shop) {
        JSONArray signs = data.root.getJSONArray("shopSigns");
        java.util.Set<String> days = new java.util.HashSet<>();
        for (int i = 0; i < signs.size(); i++) {
            if (shop.getString("shopId").equals(signs.getJSONObject(i).getString("shopId"))) {
                days.add(signs.getJSONObject(i).getString("day"));
            }
        }
        return days;
    }

    /** How many days in a row the user checked in, up to today (or up to yesterday before today's check-in). */
    static int running(java.util.Set<String> days) {
        java.time.LocalDate day = java.time.LocalDate.now();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (days.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /**
     * The check-in page of the shop: signed (today), signDays, wareList (the shop's products) and,
     * when the shop has a rule (signRules), its signType (0 scratch card, 1 plain) and continueDay
     * (the days of its last prize); code "1" when the shop is unknown.
     */
    static JSONObject signInfo(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        java.util.Set<String> days = signDays(call.data, s);
        JSONArray wares = new JSONArray();
        JSONArray products = products(call.data, s);
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            JSONObject w = new JSONObject(true);
            w.put("wareId", p.getString("wareId"));
            w.put("wareName", p.getString("wname"));
            w.put("imgPath", p.getString("imageurl"));
            w.put("jdPrice", p.getString("jdPrice"));
            wares.add(w);
        }
        JSONObject o = MallServer.ok();
        o.put("signed", days.contains(java.time.LocalDate.now().toString()));
        o.put("signDays", running(days));
        o.put("wareList", wares);
        JSONObject rule = signRule(call.data, s.getString("venderId"));
        if (rule != null) {
            o.put("signType", rule.getIntValue("signType"));
            o.put("continueDay", topPrizeDays(rule));
        }
        return o;
    }

    /** Topic wares [{wareId, wareName, imgPath, jdPrice}] of products. */
    static JSONArray topicWares(java.util.List<JSONObject> products) {
        JSONArray wares = new JSONArray();
        for (JSONObject p : products) {
            JSONObject w = new JSONObject(true);
            w.put("wareId", p.getString("wareId"));
            w.put("wareName", p.getString("wname"));
            w.put("imgPath", p.getString("imageurl"));
            w.put("jdPrice", p.getString("jdPrice"));
            wares.add(w);
        }
        return wares;
    }

    /** The shop's products that orders have sold, most sold first, as result [ware]; code "1" when the shop is unknown. */
    static JSONObject hotWares(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        java.util.List<JSONObject> sold = new java.util.ArrayList<>();
        JSONArray products = products(call.data, s);
        for (int i = 0; i < products.size(); i++) {
            if (sales(call.data, products.getJSONObject(i).getString("wareId")) > 0) {
                sold.add(products.getJSONObject(i));
            }
        }
        sold.sort((x, y) -> Integer.compare(sales(call.data, y.getString("wareId")), sales(call.data, x.getString("wareId"))));
        JSONObject o = MallServer.ok();
        o.put("result", topicWares(sold));
        return o;
    }

    /**
     * The shop's products in one of its running promotions (shopPromotions) as result [{title, wareList [ware]}]
     * (none without such products); code "1" when the shop is unknown.
     */
    static JSONObject promotionTopicWares(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray running = promotions(call, s);
        java.util.List<JSONObject> promoted = new java.util.ArrayList<>();
        JSONArray products = products(call.data, s);
        for (int i = 0; i < products.size(); i++) {
            for (int j = 0; j < running.size(); j++) {
                if (running.getJSONObject(j).getJSONArray("skuIds").contains(products.getJSONObject(i).getString("wareId"))) {
                    promoted.add(products.getJSONObject(i));
                    break;
                }
            }
        }
        JSONArray result = new JSONArray();
        if (!promoted.isEmpty()) {
            JSONObject group = new JSONObject(true);
            group.put("title", "促销商品");
            group.put("wareList", topicWares(promoted));
            result.add(group);
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * Keeps a price or arrival notice for the product of body "skuId" (priceNotices: skuId, hopeDiscount,
     * phoneNo, email), one per product (a new one replaces it); code "1" for an unknown product.
     */
    static JSONObject priceNotify(MallServer.Call call) {
        String skuId = call.str("skuId", "");
        if (MallData.find(call.data.products(), "wareId", skuId) == null) {
            return MallServer.error("1", "商品不存在");
        }
        JSONArray notices = call.data.root.getJSONArray("priceNotices");
        notices.remove(MallData.find(notices, "skuId", skuId));
        JSONObject notice = new JSONObject(true);
        notice.put("skuId", skuId);
        notice.put("hopeDiscount", call.str("hopeDiscount", ""));
        notice.put("phoneNo", call.str("phoneNo", ""));
        notice.put("email", call.str("email", ""));
        notices.add(notice);
        JSONObject o = MallServer.ok();
        o.put("message", "设置成功，降价或到货时通知您");
        return o;
    }

    /** The shop street: every shop of the data set as shopList [{shopId, venderId, shopName, logoUrl}]. */
    static JSONObject streetShops(MallServer.Call call) {
        JSONArray shops = call.data.root.getJSONArray("shops");
        JSONArray list = new JSONArray();
        for (int i = 0; i < shops.size(); i++) {
            JSONObject s = shops.getJSONObject(i);
            JSONObject shop = new JSONObject(true);
            shop.put("shopId", s.getString("shopId"));
            shop.put("venderId", s.getString("venderId"));
            shop.put("shopName", s.getString("shopName"));
            shop.put("logoUrl", s.getString("logo"));
            list.add(shop);
        }
        JSONObject o = MallServer.ok();
        o.put("shopList", list);
        return o;
    }

    /** The check-in rule of the shop of body "vendorId" (signRules), or null. */
    static JSONObject signRule(MallData data, String vendorId) {
        return MallData.find(data.root.getJSONArray("signRules"), "venderId", vendorId);
    }

    /** The rule's time and texts as result {activityTime, activityDescription, awardDescription}; code "1" when the shop has none. */
    static JSONObject signRule(MallServer.Call call) {
        JSONObject rule = signRule(call.data, call.str("vendorId", ""));
        if (rule == null) {
            return MallServer.error("1", "店铺没有签到活动");
        }
        JSONObject result = new JSONObject(true);
        result.put("activityTime", rule.getString("activityTime"));
        result.put("activityDescription", rule.getString("activityDescription"));
        result.put("awardDescription", rule.getJSONArray("awardDescription"));
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * The prizes that the user's running check-in days at the shop of "vendorId" have won (each
     * prize of the rule whose days are reached), of body "type" (0 coupons, 1 special prices; all
     * without it), unused (prizeStatus 0) and valid from today for their expirationTime days.
     */
    static JSONArray wonPrizes(MallServer.Call call, int type) {
        JSONArray won = new JSONArray();
        JSONObject rule = signRule(call.data, call.str("vendorId", ""));
        JSONObject shop = rule == null ? null : MallData.find(call.data.root.getJSONArray("shops"), "venderId", rule.getString("venderId"));
        if (shop == null) {
            return won;
        }
        int days = running(signDays(call.data, shop));
        JSONArray prizes = rule.getJSONArray("prizes");
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int i = 0; i < prizes.size(); i++) {
            JSONObject p = prizes.getJSONObject(i);
            if (days >= p.getIntValue("days") && (type < 0 || type == p.getIntValue("type"))) {
                JSONObject w = new JSONObject(true);
                w.putAll(p);
                w.remove("days");
                w.put("prizeStatus", 0);
                w.put("beginTime", today.toString());
                w.put("endTime", today.plusDays(p.getIntValue("expirationTime")).toString());
                won.add(w);
            }
        }
        return won;
    }

    /** Which kinds of prizes the user has won at the shop: result holds "1" for special prices, "0" for coupons ("" for none). */
    static JSONObject signPrizeTypes(MallServer.Call call) {
        JSONArray won = wonPrizes(call, -1);
        StringBuilder kinds = new StringBuilder();
        for (int type = 1; type >= 0; type--) {
            for (int i = 0; i < won.size(); i++) {
                if (won.getJSONObject(i).getIntValue("type") == type) {
                    kinds.append(type);
                    break;
                }
            }
        }
        JSONObject o = MallServer.ok();
        o.put("result", kinds.toString());
        return o;
    }

    /** The won prizes of body "type" as result [...]. */
    static JSONObject signPrizes(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("result", wonPrizes(call, call.num("type", 0)));
        return o;
    }

    /**
     * Checks the user in at the shop today: code "0" with signDays and result {signDays}, with
     * prizeType, prizeName, prizeExtra (the ware), prizeGrade (1 for the rule's last prize) and
     * continueDay when the running days win a prize of the shop's signRules; code "2" when
     * already checked in today, "1" for an unknown shop.
     */
    static JSONObject sign(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        String today = java.time.LocalDate.now().toString();
        if (signDays(call.data, s).contains(today)) {
            return MallServer.error("2", "今天已签到");
        }
        JSONObject record = new JSONObject(true);
        record.put("shopId", s.getString("shopId"));
        record.put("day", today);
        call.data.root.getJSONArray("shopSigns").add(record);
        JSONObject o = MallServer.ok();
        int days = running(signDays(call.data, s));
        o.put("signDays", days);
        JSONObject result = new JSONObject(true);
        result.put("signDays", days);
        JSONObject rule = signRule(call.data, s.getString("venderId"));
        JSONArray prizes = rule == null ? new JSONArray() : rule.getJSONArray("prizes");
        for (int i = 0; i < prizes.size(); i++) {
            JSONObject p = prizes.getJSONObject(i);
            if (p.getIntValue("days") == days) {
                result.put("prizeType", p.getIntValue("type"));
                result.put("prizeName", p.getString("prizeName"));
                result.put("prizeExtra", p.getString("wareId"));
                result.put("prizeGrade", days == topPrizeDays(rule) ? 1 : 0);
                result.put("continueDay", topPrizeDays(rule));
            }
        }
        o.put("result", result);
        return o;
    }

    /** The running days that the rule's last prize asks for. */
    static int topPrizeDays(JSONObject rule) {
        int top = 0;
        JSONArray prizes = rule.getJSONArray("prizes");
        for (int i = 0; i < prizes.size(); i++) {
            top = Math.max(top, prizes.getJSONObject(i).getIntValue("days"));
        }
        return top;
    }

    /**
     * The shop's new arrivals, newest (highest wareId) first, paged by "pageIdx" (from 1) and
     * "pageSize" (10): result [{title, wareList [{wareId, wareName, imgPath, jdPrice}]}] (one group
     * per page, none past the last); code "1" when the shop is unknown.
     */
    static JSONObject newWares(MallServer.Call call) {
        JSONObject s = shop(call);
        if (s == null) {
            return MallServer.error("1", "店铺不存在");
        }
        JSONArray products = products(call.data, s);
        products.sort((x, y) -> Long.compare(((JSONObject) y).getLongValue("wareId"), ((JSONObject) x).getLongValue("wareId")));
        int page = Math.max(1, call.num("pageIdx", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray wares = new JSONArray();
        for (int i = (page - 1) * size; i < products.size() && i < page * size; i++) {
            JSONObject p = products.getJSONObject(i);
            JSONObject w = new JSONObject(true);
            w.put("wareId", p.getString("wareId"));
            w.put("wareName", p.getString("wname"));
            w.put("imgPath", p.getString("imageurl"));
            w.put("jdPrice", p.getString("jdPrice"));
            wares.add(w);
        }
        JSONArray result = new JSONArray();
        if (!wares.isEmpty()) {
            JSONObject group = new JSONObject(true);
            group.put("title", "新品上架");
            group.put("wareList", wares);
            result.add(group);
        }
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }
}
