/*
 * Part of the stand-in server (see MallServer): the function ids of the start chain, the main frame
 * and the home tab (start image, version check, config, navigation versions, search box words,
 * home floors, news, the font list), answered from the data set.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class HomeHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("start", HomeHandler::startImage);
        handlers.put("version", HomeHandler::version);
        handlers.put("kvConfig", HomeHandler::kvConfig);
        handlers.put("apkList", HomeHandler::apkList);
        handlers.put("changeNotity", HomeHandler::changeNotify);
        handlers.put("checkChange", HomeHandler::checkChange);
        handlers.put("searchBoxWord", HomeHandler::searchBoxWord);
        handlers.put("homeFloor", HomeHandler::homeFloors);
        handlers.put("newcrash", HomeHandler::crashReport);
        handlers.put("serverConfig", HomeHandler::serverConfig);
        handlers.put("getCacheTime", HomeHandler::cacheTime);
        handlers.put("firstLvlMsgList", HomeHandler::messageBoxes);
        handlers.put("getUsid", HomeHandler::usid);
        handlers.put("queryNative", HomeHandler::queryNative);
        handlers.put("redPoint", HomeHandler::redPoint);
        handlers.put("urlFilterRule", HomeHandler::urlFilterRule);
        handlers.put("widget", HomeHandler::widget);
        handlers.put("jdNews", HomeHandler::jdNews);
        handlers.put("appFont", HomeHandler::appFont);
        handlers.put("lifeTravel", HomeHandler::lifeTravel);
        handlers.put("appCenter", HomeHandler::appCenter);
        handlers.put("welcomeCoupon", HomeHandler::welcomeCoupon);
    }

    /**
     * The new user's coupons (home.HomeFloorManager.receiveCoupon): the user takes one coupon of each of the data set's
     * newUserCoupons batches (see CouponHandler.take), statusCode 0; -8 where the user holds one already. xViewUrl (the
     * page shown after) is empty: this host serves none.
     */
    static JSONObject welcomeCoupon(MallServer.Call call) {
        JSONArray batches = call.data.root.getJSONArray("newUserCoupons");
        JSONObject o = MallServer.ok();
        o.put("xViewUrl", "");
        for (int i = 0; i < batches.size(); i++) {
            if (CouponHandler.held(call.data, batches.getJSONObject(i).getString("batchId"))) {
                o.put("statusCode", -8);
                return o;
            }
        }
        for (int i = 0; i < batches.size(); i++) {
            CouponHandler.take(call.data, batches.getJSONObject(i));
        }
        o.put("statusCode", 0);
        return o;
    }

    /**
     * The app centre (appcenter.AppCenterActivity): the data set's appCenter floors (one named hotFloor), each with its
     * apps {id, appCode, title, img, jump}, and the server's time in ms, from which the page dates the launches it sends
     * back as body "appLastTime".
     */
    static JSONObject appCenter(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("time", System.currentTimeMillis());
        o.put("data", call.data.root.getJSONArray("appCenter"));
        return o;
    }

    /**
     * The life assistant's services (home.slide.LifeAssistantActivity): the data set's lifeTravels
     * [{name, functionId, url}], the url the page a service opens.
     */
    static JSONObject lifeTravel(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("lifeTravels", call.data.root.getJSONArray("lifeTravels"));
        return o;
    }

    /**
     * The font page's list (font.FontSettingActivity): the data set's appFonts, activitySwitch and
     * fontList [{fontId, fontName, fontDesc, fontSize, image}], each with fontUrl on this server (a zip of the font: MallServer.font).
     */
    static JSONObject appFont(MallServer.Call call) {
        JSONObject fonts = call.data.root.getJSONObject("appFonts");
        JSONObject o = MallServer.ok();
        o.put("activitySwitch", fonts.getBooleanValue("activitySwitch"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < fonts.getJSONArray("fontList").size(); i++) {
            JSONObject font = new JSONObject(true);
            font.putAll(fonts.getJSONArray("fontList").getJSONObject(i));
            font.put("fontUrl", "http://" + System.getProperty("jd.host") + "/font/" + font.getIntValue("fontId") + ".zip");
            list.add(font);
        }
        o.put("fontList", list);
        return o;
    }

    /**
     * The mall's news (the data set's jdNews, newest first): with body "jdNewsId" that item as jdNews
     * {title, time, content} (code "1" when unknown); else one page of "pagesize" (10) at "page" (1)
     * as jdNewsList [{jdNewsId, title, time}], a page past the end empty.
     */
    static JSONObject jdNews(MallServer.Call call) {
        JSONArray all = call.data.root.getJSONArray("jdNews");
        String id = call.str("jdNewsId", null);
        JSONObject o = MallServer.ok();
        if (id != null) {
            JSONObject news = MallData.find(all, "jdNewsId", id);
            if (news == null) {
                return MallServer.error("1", "资讯不存在");
            }
            o.put("jdNews", news);
            return o;
        }
        int size = Math.max(1, call.num("pagesize", 10));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < all.size() && page.size() < size; i++) {
            JSONObject item = new JSONObject(true);
            item.put("jdNewsId", all.getJSONObject(i).getLongValue("jdNewsId"));
            item.put("title", all.getJSONObject(i).getString("title"));
            item.put("time", all.getJSONObject(i).getString("time"));
            page.add(item);
        }
        o.put("jdNewsList", page);
        return o;
    }

    /** The message channel's badge (common.message.PersonalMessageManager): num = unread messages of the data set, redDot when any. */
    static JSONObject redPoint(MallServer.Call call) {
        JSONArray messages = call.data.root.getJSONArray("messages");
        int unread = 0;
        for (int i = 0; i < messages.size(); i++) {
            if (!messages.getJSONObject(i).getBooleanValue("read")) {
                unread++;
            }
        }
        JSONObject message = new JSONObject(true);
        message.put("num", unread);
        message.put("redDot", unread > 0);
        JSONObject channels = new JSONObject(true);
        channels.put("message", message);
        JSONObject o = MallServer.ok();
        o.put("channels", channels);
        return o;
    }

    /** The web view's address rules (common.utils.WebViewHelper: rule kind -> patterns) from the data set; none when it has none. */
    static JSONObject urlFilterRule(MallServer.Call call) {
        JSONObject rules = call.data.root.getJSONObject("urlFilterRules");
        JSONObject o = MallServer.ok();
        o.put("rules", rules == null ? new JSONObject() : rules);
        return o;
    }

    /** The session id of an opening link: derived from its unionId and subunionId, the same for the same pair. */
    static JSONObject usid(MallServer.Call call) {
        String key = call.str("unionId", "") + "_" + call.str("subunionId", "");
        JSONObject o = MallServer.ok();
        o.put("usid", Integer.toHexString(key.hashCode()));
        return o;
    }

    /** Whether an activity page opens natively ("0"): only the activity ids that the data set lists as native. */
    static JSONObject queryNative(MallServer.Call call) {
        JSONArray natives = call.data.root.getJSONArray("nativeActivities");
        JSONObject o = MallServer.ok();
        o.put("subCode", "0");
        o.put("isNative", natives != null && natives.contains(call.str("activityId", "")) ? "0" : "1");
        return o;
    }

    /** Start-up advert: the images of the data set (none: the app shows no advert). */
    static JSONObject startImage(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("countdown", 0);
        o.put("images", call.data.root.getJSONArray("startImages"));
        return o;
    }

    /** Version check: 301 (an upgrade) when the client's buildId is older than the data set's build, else 300. */
    static JSONObject version(MallServer.Call call) {
        JSONObject v = call.data.root.getJSONObject("version");
        int clientBuild = call.num("buildId", 0);
        boolean newer = clientBuild > 0 && clientBuild < v.getIntValue("build");
        JSONObject o = MallServer.ok();
        o.put("upgrade", newer ? 301 : 300);
        o.put("version", v.getString("version"));
        o.put("changes", v.getString("changes"));
        o.put("url", "");
        o.put("curTimestamp", System.currentTimeMillis());
        return o;
    }

    /** Key/value configuration of the requested type ("type"), an empty object when the data set has none. */
    static JSONObject kvConfig(MallServer.Call call) {
        JSONObject configs = call.data.root.getJSONObject("kvConfigs").getJSONObject(call.str("type", ""));
        JSONObject o = MallServer.ok();
        o.put("configs", configs == null ? new JSONObject() : configs);
        return o;
    }

    /**
     * The navigation bar's icon set (IconConfigJsonModel): dataVersion of the data set's widgets
     * and, when body "dataVersion" is older, data.widget (its icons [{id, url...}]).
     */
    static JSONObject widget(MallServer.Call call) {
        JSONObject widgets = call.data.root.getJSONObject("widgets");
        JSONObject o = MallServer.ok();
        o.put("dataVersion", widgets.getLongValue("dataVersion"));
        if (call.num("dataVersion", 0) < widgets.getLongValue("dataVersion")) {
            JSONObject data = new JSONObject(true);
            data.put("widget", widgets.getJSONArray("widget"));
            o.put("data", data);
        }
        return o;
    }

    /** Patch list: no patches are published. */
    static JSONObject apkList(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("apkList", new JSONArray());
        return o;
    }

    /** Server switches (serverConfig: key -> value) from the data set; none means every switch at its default. */
    static JSONObject serverConfig(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("serverConfig", call.data.root.getJSONObject("serverConfig"));
        return o;
    }

    /** Local cache times per function id (cacheTime: functionId -> ms) from the data set. */
    static JSONObject cacheTime(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("cacheTime", call.data.root.getJSONObject("cacheTimes"));
        return o;
    }

    /**
     * Message centre boxes (MessageSummary): one per containerId of the data set's messages, with
     * the newest message's title, content and date and bubblesCount = its unread messages.
     */
    static JSONObject messageBoxes(MallServer.Call call) {
        Map<Integer, JSONObject> boxes = new java.util.LinkedHashMap<Integer, JSONObject>();
        JSONArray messages = call.data.root.getJSONArray("messages");
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            JSONObject box = boxes.get(m.getIntValue("containerId"));
            if (box == null || box.getString("newMsgDate").compareTo(m.getString("newMsgDate")) < 0) {
                int unread = box == null ? 0 : box.getIntValue("bubblesCount");
                box = new JSONObject(true);
                box.put("containerId", m.getIntValue("containerId"));
                box.put("containerName", m.getString("containerName"));
                box.put("title", m.getString("title"));
                box.put("content", m.getString("content"));
                box.put("newMsgDate", m.getString("newMsgDate"));
                box.put("bubblesCount", unread);
                boxes.put(m.getIntValue("containerId"), box);
            }
            if (!m.getBooleanValue("read")) {
                box.put("bubblesCount", box.getIntValue("bubblesCount") + 1);
            }
        }
        for (JSONObject box : boxes.values()) {
            box.put("redPoint", box.getIntValue("bubblesCount") > 0);
        }
        JSONObject o = MallServer.ok();
        o.put("firstLevelList", new JSONArray(new java.util.ArrayList<Object>(boxes.values())));
        return o;
    }

    /** Crash report upload (lib/crash/CrashFileManager): the body is kept in the data set's crashReports; count. */
    static JSONObject crashReport(MallServer.Call call) {
        JSONArray reports = call.data.root.getJSONArray("crashReports");
        reports.add(call.body);
        JSONObject o = MallServer.ok();
        o.put("count", reports.size());
        return o;
    }

    /** Versions of home, navigation, "more" and the personal red point (ChangeNotifyEntry). */
    static JSONObject changeNotify(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("dataVersion", call.data.root.getJSONObject("dataVersion"));
        return o;
    }

    /** Modify times of the personal home and "more" pages (CheckChangeEntity: home, more), from dataVersion. */
    static JSONObject checkChange(MallServer.Call call) {
        JSONObject versions = call.data.root.getJSONObject("dataVersion");
        JSONObject o = MallServer.ok();
        o.put("home", versions.getLongValue("home"));
        o.put("more", versions.getLongValue("more"));
        return o;
    }

    /** Words for the home search box, from the hot words (SearchWordEntity: showWord, realWord, sourceValue), and the data set's searchBox iconType (the icon beside the box: 1 photo buy, 2 the assistant, else none). */
    static JSONObject searchBoxWord(MallServer.Call call) {
        JSONArray words = new JSONArray();
        JSONArray hot = call.data.hotWords();
        for (int i = 0; i < hot.size(); i++) {
            JSONObject w = new JSONObject(true);
            w.put("showWord", hot.getString(i));
            w.put("realWord", hot.getString(i));
            w.put("sourceValue", "searchBox_" + i);
            words.add(w);
        }
        JSONObject o = MallServer.ok();
        o.put("rate", "5");
        o.put("iconType", call.data.searchBox().getString("iconType"));
        o.put("searchWordList", words);
        return o;
    }

    /**
     * Home floors (HomeFloorNewModel list, as the home tab reads them): a "banner" floor (content: the
     * first-level categories as pictures {showName, img, horizontalImg, jump}), an "appcenter" floor (content.data:
     * every category as an app {id, title, img, sourceValue, jump}; its name also as showName, which the SH home's icon floor reads), an "announcement" floor
     * (content.announcement: the newest news titles), a "countdown" floor (content: the seconds left until
     * the first live sale's next showTime, its title), a "hybrid" floor (content.subFloors: tpl 05003, two columns of the products in stock) and a
     * "recommend" floor (content.data and skuList: the products in stock), then the newer floors (newerFloors) and variantFloors. Elements: showName, img,
     * jump {des, params, srv}.
     */
    static JSONObject homeFloors(MallServer.Call call) {
        JSONArray floors = new JSONArray();
        JSONArray all = call.data.categories();
        JSONArray carousel = new JSONArray();
        JSONArray apps = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject c = all.getJSONObject(i);
            String cid = c.getString("cid");
            JSONObject jump = jump("productList", "{\"cid\":\"" + cid + "\"}", "home_category_" + cid);
            if ("0".equals(c.getString("parent"))) {
                JSONObject picture = element(c.getString("name"), c.getString("imgUrl"), jump);
                picture.put("horizontalImg", c.getString("imgUrl"));
                carousel.add(picture);
            }
            JSONObject app = new JSONObject(true);
            app.put("id", cid);
            app.put("title", c.getString("name"));
            app.put("showName", c.getString("name"));
            app.put("img", c.getString("imgUrl"));
            app.put("sourceValue", "home_category_" + cid);
            app.put("jump", jump);
            apps.add(app);
        }
        floors.add(floor("banner", "1", "", carousel));
        JSONObject appContent = new JSONObject(true);
        appContent.put("data", apps);
        floors.add(floor("appcenter", "2", "分类", appContent));

        JSONArray news = new JSONArray();
        JSONArray allNews = call.data.root.getJSONArray("jdNews");
        for (int i = 0; i < allNews.size() && i < 3; i++) {
            news.add(element(allNews.getJSONObject(i).getString("title"), "", null));
        }
        JSONObject announcementContent = new JSONObject(true);
        announcementContent.put("rotate", 4);
        announcementContent.put("announcement", news);
        floors.add(floor("announcement", "4", "商城快报", announcementContent).fluentPut("showLines", 1));

        JSONObject sale = call.data.root.getJSONArray("seckillLives").getJSONObject(0);
        java.time.LocalTime showTime = java.time.LocalTime.parse(sale.getString("showTime"));
        long remain = java.time.Duration.between(java.time.LocalTime.now(), showTime).getSeconds();
        JSONObject countdownContent = new JSONObject(true);
        countdownContent.put("timeRemain", remain > 0 ? remain : remain + 24 * 3600);
        countdownContent.put("inCountdownText", sale.getString("title"));
        countdownContent.put("afterCountdownText", sale.getString("desc"));
        countdownContent.put("jump", jump("productDetail", "{\"skuId\":\"" + sale.getJSONArray("skuIds").getString(0) + "\"}", "home_seckill_" + sale.getString("id")));
        floors.add(floor("countdown", "5", "", countdownContent));

        JSONArray wares = new JSONArray();
        JSONArray skus = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (p.getIntValue("stock") > 0) {
                String id = p.getString("wareId");
                wares.add(element(p.getString("wname") + " ¥" + p.getString("jdPrice"), p.getString("imageurl"), jump("productDetail", "{\"skuId\":\"" + id + "\"}", "home_sku_" + id)));
                skus.add(ProductHandler.wareSummary(p));
            }
        }
        JSONArray subFloors = new JSONArray();
        subFloors.add(new JSONObject(true).fluentPut("tpl", "05003").fluentPut("data", new JSONArray(wares.subList(0, Math.min(2, wares.size())))));
        JSONObject hybridContent = new JSONObject(true);
        hybridContent.put("subFloors", subFloors);
        floors.add(floor("hybrid", "6", "", hybridContent));

        JSONObject recommendContent = new JSONObject(true);
        recommendContent.put("data", wares);
        JSONObject recommend = floor("recommend", "3", "为你推荐", recommendContent);
        recommend.put("skuList", skus);
        floors.add(recommend);
        newerFloors(call, floors, wares);
        floors.add(myChannelFloor(call));
        variantFloors(call, floors, wares, appContent);

        JSONObject o = MallServer.ok();
        o.put("floorList", floors);
        o.put("tipsIdleTime", -1);
        o.put("tipsFunction", -1);
        o.put("firework", 0);
        o.put("naviVer", call.data.root.getJSONObject("dataVersion").getLongValue("navigation"));
        o.put("personalSourceValue", "");
        return o;
    }

    /**
     * The newer floors, each with content.data from the data set: "exchangeAdvert" (the products in stock as ads in
     * turn), "itemList" (cards of three products: title, picList),
     * "ladyTag" (three first-level categories as tags), "ladyActivity" (the products as activity cards: label, subtitle),
     * "ladyShop" (the shops: showName, subTitle), "exclusiveOffer" (the first product: showName, slogan, brandName),
     * "rank" (the products by price, minNum 3, rcJump the dearest), "upperTitle" (two products), "liveV62" and
     * "liveV712" (the live shows: status, type, title; a show opens its first sku, else the product of its index) and
     * "plusReCharge" (text segments naming the cheapest product, its jump); with life services (lifeTravels) a "float"
     * floor, the search box's right icon, opens them (des lifetravel).
     */
    private static void newerFloors(MallServer.Call call, JSONArray floors, JSONArray wares) {
        floors.add(floor("exchangeAdvert", "7", "", data(wares)));
        JSONArray cards = new JSONArray();
        for (int i = 0; i + 3 <= wares.size(); i += 3) {
            JSONArray pictures = new JSONArray();
            for (int j = i; j < i + 3; j++) {
                pictures.add(wares.getJSONObject(j).getString("img"));
            }
            cards.add(new JSONObject(true).fluentPut("title", wares.getJSONObject(i).getString("showName")).fluentPut("picList", pictures)
                    .fluentPut("jump", wares.getJSONObject(i).getJSONObject("jump")));
        }
        floors.add(floor("itemList", "9", "", data(cards)));
        JSONArray tags = new JSONArray();
        JSONArray categories = call.data.categories();
        for (int i = 0; i < categories.size() && tags.size() < 3; i++) {
            JSONObject c = categories.getJSONObject(i);
            if ("0".equals(c.getString("parent"))) {
                tags.add(new JSONObject(true).fluentPut("subTitle", c.getString("name")).fluentPut("img", c.getString("imgUrl"))
                        .fluentPut("jump", jump("productList", "{\"cid\":\"" + c.getString("cid") + "\"}", "home_tag_" + c.getString("cid"))));
            }
        }
        floors.add(floor("ladyTag", "10", "", data(tags)));
        JSONArray activities = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = 0; i < wares.size(); i++) {
            JSONObject ware = wares.getJSONObject(i);
            activities.add(new JSONObject(true).fluentPut("img", ware.getString("img")).fluentPut("bgImg", "")
                    .fluentPut("label", ware.getString("showName")).fluentPut("subtitle", "").fluentPut("jump", ware.getJSONObject("jump")));
        }
        floors.add(floor("ladyActivity", "11", "", data(activities)));
        JSONArray shops = new JSONArray();
        JSONArray allShops = call.data.root.getJSONArray("shops");
        for (int i = 0; i < allShops.size(); i++) {
            JSONObject shop = allShops.getJSONObject(i);
            JSONObject shopJump = null;
            for (int j = 0; j < products.size() && shopJump == null; j++) {
                if (shop.getString("shopName").equals(products.getJSONObject(j).getString("shopName"))) {
                    shopJump = jump("productDetail", "{\"skuId\":\"" + products.getJSONObject(j).getString("wareId") + "\"}", "home_shop_" + shop.getString("shopId"));
                }
            }
            shops.add(new JSONObject(true).fluentPut("showName", shop.getString("shopName")).fluentPut("subTitle", shop.getString("brief"))
                    .fluentPut("logoUrl", shop.getString("logo")).fluentPut("img", "").fluentPut("jump", shopJump));
        }
        floors.add(floor("ladyShop", "12", "", data(shops)));
        JSONObject offer = wares.getJSONObject(0);
        floors.add(floor("exclusiveOffer", "13", "", data(new JSONArray().fluentAdd(new JSONObject(true).fluentPut("showName", offer.getString("showName"))
                .fluentPut("slogan", "").fluentPut("brandName", "").fluentPut("brandLogo", "").fluentPut("jump", offer.getJSONObject("jump"))))));
        JSONArray ranked = new JSONArray(new java.util.ArrayList<Object>(wares));
        ranked.sort((a, b) -> Double.compare(price((JSONObject) b), price((JSONObject) a)));
        floors.add(floor("rank", "14", "", data(ranked).fluentPut("minNum", 3).fluentPut("rcJump", ranked.getJSONObject(0).getJSONObject("jump"))));
        JSONArray upper = new JSONArray();
        for (int i = 0; i < 2 && i < wares.size(); i++) {
            JSONObject module = new JSONObject(true);
            module.putAll(wares.getJSONObject(i));
            upper.add(module.fluentPut("bgType", 1).fluentPut("img2", ""));
        }
        floors.add(floor("upperTitle", "15", "", data(upper)));
        JSONArray shows = new JSONArray();
        JSONArray lives = call.data.root.getJSONArray("lives");
        for (int i = 0; i < lives.size(); i++) {
            JSONObject live = lives.getJSONObject(i);
            JSONArray liveSkus = live.getJSONArray("skuIds");
            JSONObject showJump = liveSkus == null ? wares.getJSONObject(i % wares.size()).getJSONObject("jump")
                    : jump("productDetail", "{\"skuId\":\"" + liveSkus.getString(0) + "\"}", "home_live_" + live.getString("id"));
            shows.add(new JSONObject(true).fluentPut("id", live.getIntValue("id")).fluentPut("status", live.getIntValue("status"))
                    .fluentPut("type", live.getString("userName")).fluentPut("title", live.getString("title")).fluentPut("image", "")
                    .fluentPut("atImg", "").fluentPut("jump", showJump));
        }
        floors.add(floor("liveV62", "16", "", data(shows)));
        floors.add(floor("liveV712", "17", "", data(shows)));
        JSONObject cheapest = ranked.getJSONObject(ranked.size() - 1);
        JSONArray text = new JSONArray();
        text.add(new JSONObject(true).fluentPut("text", "PLUS 特价 "));
        text.add(new JSONObject(true).fluentPut("text", cheapest.getString("showName")).fluentPut("color", "#E4393C"));
        floors.add(floor("plusReCharge", "18", "", new JSONObject(true).fluentPut("text", text).fluentPut("imgBg", "").fluentPut("icon", "")
                .fluentPut("jump", cheapest.getJSONObject("jump"))));
        laterFloors(call, floors, wares, shows);
        ladySecKillFloors(call, floors);
        bannerV662Floor(floors, wares);
        countdownFloor(call, floors);
        tabFloors(call, floors);
        if (!call.data.root.getJSONArray("lifeTravels").isEmpty()) {
            JSONObject lifeIcon = floor("float", "19", "", null);
            lifeIcon.put("img", "");
            lifeIcon.put("jump", jump("lifetravel", "", "home_float"));
            floors.add(lifeIcon);
        }
    }

    /**
     * The floors built later, from the data set: "shop" (content.result: the shops with their category and
     * products, the last one the "more" entry), "live" (the live shows), "marquee" (the products in stock as
     * pictures, the content itself the arrow to the first), "shortVideo" (five products as cells, the first with an
     * empty videoUrl: nothing to download), "hotProduct" (the first three products' pictures with their prices, the
     * first's name and jump), "horizonSlideAdvert" (the first product's pictures as background and strip, its jump), "answer" (a card
     * per product comment: the product's name as question, the comment as answer, its author), "transporter" (the products in stock
     * as entries with their prices, still), "scaleCarousel" (the products in stock as pictures) and "newUserCoupon" (the data
     * set's newUserCoupons as tickets, amount and name; its rule opens the coupon centre). The data set
     * holds no pictures: the picture floors name each product's picture on this host, which serves none.
     */
    private static void laterFloors(MallServer.Call call, JSONArray floors, JSONArray wares, JSONArray shows) {
        JSONArray products = call.data.products();
        JSONArray categories = call.data.categories();
        JSONArray shops = new JSONArray();
        JSONArray allShops = call.data.root.getJSONArray("shops");
        for (int i = 0; i < allShops.size(); i++) {
            JSONObject shop = allShops.getJSONObject(i);
            JSONObject category = new JSONObject(true).fluentPut("name", shop.getString("cateName"));
            for (int j = 0; j < categories.size(); j++) {
                if (shop.getString("cateName").equals(categories.getJSONObject(j).getString("name"))) {
                    category.put("cid", categories.getJSONObject(j).getString("cid"));
                }
            }
            JSONArray shopWares = new JSONArray();
            for (int j = 0; j < products.size(); j++) {
                JSONObject p = products.getJSONObject(j);
                if (shop.getString("shopName").equals(p.getString("shopName"))) {
                    shopWares.add(new JSONObject(true).fluentPut("wareId", p.getString("wareId")).fluentPut("imgPath", p.getString("imageurl")));
                }
            }
            shops.add(new JSONObject(true).fluentPut("shopName", shop.getString("shopName")).fluentPut("shopImage", shop.getString("logo"))
                    .fluentPut("sourceValue", "home_shop_" + shop.getString("shopId")).fluentPut("shopCategories", category).fluentPut("wareList", shopWares));
        }
        floors.add(floor("shop", "20", "好店", new JSONObject(true).fluentPut("result", shops)));
        floors.add(floor("live", "21", "", data(shows)));
        JSONArray pictures = new JSONArray();
        for (int i = 0; i < wares.size(); i++) {
            JSONObject ware = wares.getJSONObject(i);
            pictures.add(new JSONObject(true).fluentPut("img", ware.getString("img")).fluentPut("expo", ware.getJSONObject("jump").getString("srv"))
                    .fluentPut("jump", ware.getJSONObject("jump")));
        }
        floors.add(floor("marquee", "22", "", data(pictures).fluentPut("img", "").fluentPut("jump", wares.getJSONObject(0).getJSONObject("jump"))));
        JSONArray cells = new JSONArray();
        for (int i = 0; i < 5 && i < wares.size(); i++) {
            JSONObject ware = wares.getJSONObject(i);
            JSONObject cell = new JSONObject(true).fluentPut("title", ware.getString("showName")).fluentPut("img", ware.getString("img"))
                    .fluentPut("jump", ware.getJSONObject("jump"));
            cells.add(i == 0 ? cell.fluentPut("videoId", ware.getJSONObject("jump").getString("srv")).fluentPut("videoUrl", "") : cell);
        }
        floors.add(floor("shortVideo", "23", "", data(cells).fluentPut("biimpr", "home_short_video")));
        JSONObject hot = new JSONObject(true);
        JSONArray prices = new JSONArray();
        for (int i = 0; i < 3 && i < wares.size(); i++) {
            hot.put(i == 0 ? "img" : "img" + (i + 1), picture(wares.getJSONObject(i)));
            prices.add("¥" + price(wares.getJSONObject(i)));
        }
        JSONObject first = wares.getJSONObject(0);
        hot.fluentPut("bgImg", "").fluentPut("showName", first.getString("showName")).fluentPut("subTitle", "")
                .fluentPut("sourceValue", first.getJSONObject("jump").getString("srv")).fluentPut("jump", first.getJSONObject("jump"));
        floors.add(floor("hotProduct", "24", "", data(new JSONArray().fluentAdd(hot)).fluentPut("liYiText", prices)));
        // the ceiling floor: floats below the bar once the banner floor (its anchor, ceilingId) has scrolled away
        JSONArray ceiling = new JSONArray().fluentAdd(new JSONObject(true).fluentPut("id", "26").fluentPut("img", picture(first))
                .fluentPut("showName", first.getString("showName")).fluentPut("jump", first.getJSONObject("jump")));
        floors.add(floor("photoCeiling", "26", "", new JSONObject(true).fluentPut("subFloors",
                new JSONArray().fluentAdd(new JSONObject(true).fluentPut("tpl", "").fluentPut("data", ceiling)))));
        floors.getJSONObject(0).put("ceilingId", "26");
        floors.add(floor("horizonSlideAdvert", "25", "", data(new JSONArray().fluentAdd(new JSONObject(true)
                .fluentPut("sourceValue", first.getJSONObject("jump").getString("srv")).fluentPut("jump", first.getJSONObject("jump"))))
                .fluentPut("bg", picture(first)).fluentPut("slideImg", picture(first))));
        JSONArray answers = new JSONArray();
        JSONArray comments = call.data.root.getJSONArray("productComments");
        for (int i = 0; i < comments.size(); i++) {
            JSONObject comment = comments.getJSONObject(i);
            for (int j = 0; j < products.size(); j++) {
                JSONObject p = products.getJSONObject(j);
                if (p.getString("wareId").equals(comment.getString("sku"))) {
                    answers.add(new JSONObject(true).fluentPut("question", p.getString("wname")).fluentPut("answer", comment.getString("commentData"))
                            .fluentPut("authorName", comment.getString("userNickName")).fluentPut("authorPic", comment.getString("userImgURL"))
                            .fluentPut("authorArea", "").fluentPut("expo", "home_answer_" + comment.getString("commentId"))
                            .fluentPut("jump", jump("productDetail", "{\"skuId\":\"" + p.getString("wareId") + "\"}", "home_answer_" + comment.getString("commentId"))));
                }
            }
        }
        floors.add(floor("answer", "26", "", data(answers)));
        JSONArray entries = new JSONArray();
        JSONArray carousel = new JSONArray();
        for (int i = 0; i < wares.size(); i++) {
            JSONObject ware = wares.getJSONObject(i);
            entries.add(new JSONObject(true).fluentPut("showType", 1).fluentPut("img", picture(ware)).fluentPut("bgImg", "").fluentPut("itemBgImg", "")
                    .fluentPut("showName", ware.getString("showName")).fluentPut("titleColor", "#333333").fluentPut("subTitle", "¥" + price(ware))
                    .fluentPut("subTitleColor", "#E4393C").fluentPut("expo", ware.getJSONObject("jump").getString("srv")).fluentPut("jump", ware.getJSONObject("jump")));
            carousel.add(new JSONObject(true).fluentPut("img", picture(ware)).fluentPut("jump", ware.getJSONObject("jump")));
        }
        floors.add(floor("transporter", "27", "", data(entries).fluentPut("hasAnimation", 0).fluentPut("scrollGravity", 0).fluentPut("scrollDuration", 0)));
        floors.add(floor("scaleCarousel", "28", "", data(carousel).fluentPut("img2", "").fluentPut("img3", "").fluentPut("entranceAnimation", 0)
                .fluentPut("scrollDuration", 0)));
        JSONArray tickets = new JSONArray();
        JSONArray batches = call.data.root.getJSONArray("newUserCoupons");
        for (int i = 0; i < batches.size(); i++) {
            tickets.add(new JSONObject(true).fluentPut("amount", batches.getJSONObject(i).getString("denomination"))
                    .fluentPut("name", batches.getJSONObject(i).getString("limitStr")));
        }
        floors.add(floor("newUserCoupon", "29", "新人专享", data(tickets).fluentPut("img", "").fluentPut("ruleText", "活动规则").fluentPut("drawUrl", ""))
                .fluentPut("moduleId", "29").fluentPut("jump", jump("couponCenter", "{}", "home_new_user_coupon")));
    }

    /**
     * The lady flash-sale floors, from the data set's first live sale: "ladySecKill", "ladySecKill1To1" and "ladySecKill1To1V668" (content.nameText
     * its show time, timeRemain the seconds to it, data: the title (the sale's title and desc, opening its first product) and
     * the right panel (the next sale's title, desc and its first two products' pictures, imageType and templateType 1);
     * skuList the products in stock at the sale's discount (miaoShaPrice), each opening its page).
     */
    private static void ladySecKillFloors(MallServer.Call call, JSONArray floors) {
        JSONArray sales = call.data.root.getJSONArray("seckillLives");
        JSONObject sale = sales.getJSONObject(0);
        JSONObject next = sales.getJSONObject(sales.size() > 1 ? 1 : 0);
        long remain = java.time.Duration.between(java.time.LocalTime.now(), java.time.LocalTime.parse(sale.getString("showTime"))).getSeconds();
        JSONArray skus = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (p.getIntValue("stock") > 0) {
                JSONObject sku = ProductHandler.wareSummary(p);
                sku.put("imageurl", productPicture(p));
                sku.put("miaoShaPrice", String.format("%.2f", p.getDoubleValue("jdPrice") * sale.getDoubleValue("discount")));
                sku.put("jump", jump("productDetail", "{\"skuId\":\"" + p.getString("wareId") + "\"}", "home_seckill_" + sale.getString("id") + "_" + p.getString("wareId")));
                skus.add(sku);
            }
        }
        JSONArray nextSkus = next.getJSONArray("skuIds");
        JSONObject title = new JSONObject(true).fluentPut("showName", sale.getString("title")).fluentPut("rightCorner", sale.getString("desc"))
                .fluentPut("jump", jump("productDetail", "{\"skuId\":\"" + sale.getJSONArray("skuIds").getString(0) + "\"}", "home_seckill_" + sale.getString("id")));
        JSONObject panel = new JSONObject(true).fluentPut("showName", next.getString("title")).fluentPut("subTitle", next.getString("desc"))
                .fluentPut("imageType", 1).fluentPut("templateType", 1)
                .fluentPut("img", productPicture(MallData.find(products, "wareId", nextSkus.getString(0))))
                .fluentPut("img2", productPicture(MallData.find(products, "wareId", nextSkus.getString(nextSkus.size() - 1))))
                .fluentPut("jump", jump("productDetail", "{\"skuId\":\"" + nextSkus.getString(0) + "\"}", "home_seckill_" + next.getString("id")));
        String[][] types = {{"ladySecKill", "30"}, {"ladySecKill1To1", "31"}, {"ladySecKill1To1V668", "40"}};
        for (String[] type : types) {
            JSONObject content = data(new JSONArray().fluentAdd(title).fluentAdd(panel))
                    .fluentPut("nameText", sale.getString("showTime")).fluentPut("timeRemain", remain > 0 ? remain : remain + 24 * 3600);
            if (type[0].endsWith("V668")) {
                // the 668 form: the next sale's title flips with the countdown, and the products' pages flip, as many times a day as the sale gives
                content.fluentPut("operateWord", next.getString("title")).fluentPut("playCount", sale.getIntValue("playCount"))
                        .fluentPut("flipperMaxPlayTimes", sale.getIntValue("flipperMaxPlayTimes"));
            }
            JSONObject floor = floor(type[0], type[1], "", content);
            floor.put("skuList", skus);
            floors.add(floor);
        }
    }

    /** A product's picture in the data set, or its address on this host (which serves no pictures). */
    private static String productPicture(JSONObject p) {
        String img = p.getString("imageurl");
        return img == null || img.isEmpty() ? "http://" + System.getProperty("jd.host") + "/ware/" + p.getString("wareId") + ".jpg" : img;
    }

    /**
     * The "bannerV662" floor from the products in stock: two slots side by side (skuPosXY, skuSize on the 750 design),
     * the products taking turns in them (a product's number from 1 in skuImgPos.index, its wareId in the element's
     * skuIds), no cover picture, the first product's jump.
     */
    private static void bannerV662Floor(JSONArray floors, JSONArray wares) {
        JSONArray skuIds = new JSONArray();
        JSONArray slots = new JSONArray().fluentAdd(new JSONObject(true).fluentPut("skuPosXY", "40,30").fluentPut("skuImgPos", new JSONArray()))
                .fluentAdd(new JSONObject(true).fluentPut("skuPosXY", "410,30").fluentPut("skuImgPos", new JSONArray()));
        for (int i = 0; i < wares.size(); i++) {
            String srv = wares.getJSONObject(i).getJSONObject("jump").getString("srv");
            skuIds.add(srv.substring(srv.lastIndexOf('_') + 1));
            slots.getJSONObject(i % 2).getJSONArray("skuImgPos").add(new JSONObject(true).fluentPut("img", picture(wares.getJSONObject(i))).fluentPut("index", i + 1));
        }
        JSONObject element = new JSONObject(true).fluentPut("img", "").fluentPut("skuIds", skuIds).fluentPut("jump", wares.getJSONObject(0).getJSONObject("jump"));
        floors.add(floor("bannerV662", "32", "", data(new JSONArray().fluentAdd(element)).fluentPut("animStyle", 0).fluentPut("skuSize", 300)
                .fluentPut("skuInfo", slots)));
    }

    /**
     * "myChannel": the user's channels (the often browsed ones of oftenBrowseChannel, the most visited first) as
     * content.data {showName, img, expo, jump: the channel's protocol}.
     */
    private static JSONObject myChannelFloor(MallServer.Call call) {
        JSONArray channels = new JSONArray();
        JSONArray all = UserHandler.channels(call).getJSONArray("channelList");
        for (int i = 0; i < all.size(); i++) {
            JSONObject c = all.getJSONObject(i);
            String srv = "home_channel_" + c.getString("channelNumber");
            JSONObject protocol = c.getJSONObject("protocol");
            channels.add(element(c.getString("labelName"), c.getString("labelImage"), jump(protocol.getString("des"), protocol.getString("params"), srv))
                    .fluentPut("expo", srv));
        }
        return floor("myChannel", "33", "我的频道", data(channels));
    }

    /**
     * The floors that share a type or carry no content: "empty" (a gap of the floor's own margins), "productHead" (the
     * first first-level category's title bar, its logo named on this host with its size in the path (no picture is served:
     * the name shows), the corner opening its list), "announcement" with
     * showLines 2 (two rows a page: a news title, then the product in stock of its index and its jump) and "appcenter"
     * with isNewStyle 1 (the plain icon floor, the categories as apps).
     */
    private static void variantFloors(MallServer.Call call, JSONArray floors, JSONArray wares, JSONObject appContent) {
        floors.add(floor("empty", "34", "", new JSONObject(true)).fluentPut("marginTop", 20).fluentPut("bottomMargin", 20));
        JSONArray categories = call.data.categories();
        for (int i = 0; i < categories.size(); i++) {
            JSONObject c = categories.getJSONObject(i);
            if ("0".equals(c.getString("parent"))) {
                floors.add(floor("productHead", "35", c.getString("name"), null).fluentPut("head", "1")
                        .fluentPut("logoImage", "http://" + System.getProperty("jd.host") + "/mobilecms/s240x60_jfs/category/" + c.getString("cid") + ".png")
                        .fluentPut("rightCorner", "更多").fluentPut("jump", jump("productList", "{\"cid\":\"" + c.getString("cid") + "\"}", "home_head_" + c.getString("cid"))));
                break;
            }
        }
        JSONArray news = call.data.root.getJSONArray("jdNews");
        JSONArray pages = new JSONArray();
        for (int i = 0; i < news.size() && i < wares.size(); i++) {
            JSONObject ware = wares.getJSONObject(i);
            pages.add(new JSONObject(true).fluentPut("slogan", "快报").fluentPut("showName", news.getJSONObject(i).getString("title"))
                    .fluentPut("content", "热卖").fluentPut("contentName", ware.getString("showName")).fluentPut("jump", ware.getJSONObject("jump")));
        }
        floors.add(floor("announcement", "36", "", new JSONObject(true).fluentPut("rotate", 4).fluentPut("img", "").fluentPut("announcement", pages))
                .fluentPut("showLines", 2));
        floors.add(floor("appcenter", "37", "", appContent).fluentPut("isNewStyle", 1));
    }

    /**
     * The tab floor, from the data set: "multiTab" (a tab per first-level category: tabName its name, srv and expo
     * "home_tab_" and its cid, moduleId "tab_" and its cid), then per tab a floor of that moduleId with the tab's
     * products in stock (subcategories' included), which the home shows while its tab is selected.
     */
    private static void tabFloors(MallServer.Call call, JSONArray floors) {
        JSONArray categories = call.data.categories();
        JSONArray products = call.data.products();
        JSONArray tabs = new JSONArray();
        JSONArray tabFloors = new JSONArray();
        for (int i = 0; i < categories.size(); i++) {
            JSONObject c = categories.getJSONObject(i);
            if (!"0".equals(c.getString("parent"))) {
                continue;
            }
            String cid = c.getString("cid");
            tabs.add(new JSONObject(true).fluentPut("tabName", c.getString("name")).fluentPut("srv", "home_tab_" + cid).fluentPut("expo", "home_tab_" + cid)
                    .fluentPut("moduleId", "tab_" + cid).fluentPut("selectImg", "").fluentPut("unSelectImg", ""));
            JSONArray items = new JSONArray();
            for (int j = 0; j < products.size(); j++) {
                JSONObject p = products.getJSONObject(j);
                String id = p.getString("wareId");
                if (p.getIntValue("stock") > 0 && (cid.equals(p.getString("cid")) || cid.equals(parentOf(categories, p.getString("cid"))))) {
                    items.add(element(p.getString("wname") + " ¥" + p.getString("jdPrice"), p.getString("imageurl"), jump("productDetail", "{\"skuId\":\"" + id + "\"}", "home_tab_sku_" + id)));
                }
            }
            tabFloors.add(floor("recommend", "tab" + cid, c.getString("name"), data(items)).fluentPut("moduleId", "tab_" + cid));
        }
        floors.add(floor("multiTab", "38", "", new JSONObject(true).fluentPut("tabList", tabs).fluentPut("shadowColor", "#FFFFFF,#F6F6F6")));
        floors.addAll(tabFloors);
    }

    /**
     * "countdownXView": a countdown per seckill live still to come (status 3), to its showTime ("MM-dd HH:mm" or
     * "HH:mm", the next such time from now): timeRemain in seconds, an hour on air from then, its title as the text,
     * the clock shown; a tap before the start opens its first product.
     */
    private static void countdownFloor(MallServer.Call call, JSONArray floors) {
        JSONArray items = new JSONArray();
        JSONArray lives = call.data.root.getJSONArray("seckillLives");
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        for (int i = 0; i < lives.size(); i++) {
            JSONObject live = lives.getJSONObject(i);
            if (live.getIntValue("status") != 3) {
                continue;
            }
            String showTime = live.getString("showTime");
            java.time.LocalTime time = java.time.LocalTime.parse(showTime.substring(showTime.length() - 5));
            java.time.LocalDateTime start = showTime.length() > 5
                    ? java.time.MonthDay.parse("--" + showTime.substring(0, 5)).atYear(now.getYear()).atTime(time) : now.toLocalDate().atTime(time);
            if (start.isBefore(now)) {
                start = showTime.length() > 5 ? start.plusYears(1) : start.plusDays(1);
            }
            long startMillis = start.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            String id = live.getString("id");
            items.add(new JSONObject(true).fluentPut("timestamp", System.currentTimeMillis())
                    .fluentPut("timeRemain", java.time.Duration.between(now, start).getSeconds()).fluentPut("xviewUrl", "")
                    .fluentPut("inCountdownImg", "").fluentPut("afterCountdownImg", "").fluentPut("inCountdownText", live.getString("title"))
                    .fluentPut("inCountdownDigitColor", "#FFFFFF").fluentPut("inCountdownTextColor", "#333333").fluentPut("showClock", 1)
                    .fluentPut("jump", jump("productDetail", "{\"skuId\":\"" + live.getJSONArray("skuIds").getString(0) + "\"}", "home_countdown_" + id))
                    .fluentPut("expo", "home_countdown_" + id).fluentPut("activityStartTime", startMillis).fluentPut("activityEndTime", startMillis + 3600000L));
        }
        floors.add(floor("countdownXView", "39", "", data(items).fluentPut("height", 160)));
    }

    private static String parentOf(JSONArray categories, String cid) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.getJSONObject(i).getString("cid").equals(cid)) {
                return categories.getJSONObject(i).getString("parent");
            }
        }
        return null;
    }

    /** A product's picture: its img, or where the data set has none its address on this host (which serves no pictures). */
    private static String picture(JSONObject ware) {
        String img = ware.getString("img");
        String srv = ware.getJSONObject("jump").getString("srv");
        return img == null || img.isEmpty() ? "http://" + System.getProperty("jd.host") + "/ware/" + srv.substring(srv.lastIndexOf('_') + 1) + ".jpg" : img;
    }

    private static JSONObject data(JSONArray items) {
        return new JSONObject(true).fluentPut("data", items);
    }

    /** The price of an element named "name ¥price". */
    private static double price(JSONObject element) {
        String name = element.getString("showName");
        return Double.parseDouble(name.substring(name.lastIndexOf('¥') + 1));
    }

    private static JSONObject element(String showName, String img, JSONObject jump) {
        JSONObject e = new JSONObject(true);
        e.put("showName", showName);
        e.put("img", img);
        e.put("jump", jump);
        return e;
    }

    private static JSONObject floor(String type, String floorId, String showName, Object content) {
        JSONObject f = new JSONObject(true);
        f.put("type", type);
        f.put("floorId", floorId);
        f.put("showName", showName);
        f.put("content", content);
        return f;
    }

    /** A JumpEntity: des names the target, params its JSON text, srv the source value. */
    static JSONObject jump(String des, String params, String srv) {
        JSONObject j = new JSONObject(true);
        j.put("des", des);
        j.put("params", params);
        j.put("srv", srv);
        return j;
    }
}
