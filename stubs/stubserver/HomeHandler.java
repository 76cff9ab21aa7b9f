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
     * fontList [{fontId, fontName, fontDesc, fontSize, image}], each with fontUrl on this server.
     */
    static JSONObject appFont(MallServer.Call call) {
        JSONObject fonts = call.data.root.getJSONObject("appFonts");
        JSONObject o = MallServer.ok();
        o.put("activitySwitch", fonts.getBooleanValue("activitySwitch"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < fonts.getJSONArray("fontList").size(); i++) {
            JSONObject font = new JSONObject(true);
            font.putAll(fonts.getJSONArray("fontList").getJSONObject(i));
            font.put("fontUrl", "http://" + System.getProperty("jd.host") + "/font/" + font.getIntValue("fontId") + ".ttf");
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
     * every category as an app {id, title, img, sourceValue, jump}), an "announcement" floor
     * (content.announcement: the newest news titles), a "countdown" floor (content: the seconds left until
     * the first live sale's next showTime, its title), a "hybrid" floor (content.subFloors: tpl 05003, two columns of the products in stock) and a
     * "recommend" floor (content.data and skuList: the products in stock). Elements: showName, img,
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
        floors.add(floor("announcement", "4", "商城快报", announcementContent));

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

        JSONObject o = MallServer.ok();
        o.put("floorList", floors);
        o.put("tipsIdleTime", -1);
        o.put("tipsFunction", -1);
        o.put("firework", 0);
        o.put("naviVer", call.data.root.getJSONObject("dataVersion").getLongValue("navigation"));
        o.put("personalSourceValue", "");
        return o;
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
