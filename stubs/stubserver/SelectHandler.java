/*
 * Part of the stand-in server (see MallServer): the search part's select screens, the "值得买"
 * selection (its banner and its list of picked products) and the recommended articles (the
 * page's banners and classes, each class's articles), from the data set's products, articles
 * and articleTypes. Lists page by a cursor: body "type" 0 asks for the first page, 1 for the
 * items after body "offset" (the offset of the last item received), newest first.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

final class SelectHandler {

    static final String SELECTION = "jingxuan-zhidemai";

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("promotionBanner", SelectHandler::banner);
        handlers.put("selectionBrandList", SelectHandler::selection);
        handlers.put("recommendPage", SelectHandler::recommendPage);
        handlers.put("recommendList", SelectHandler::recommendList);
    }

    /** A carousel slide (Commercial): id, title, images, sourceValue, no link of its own (action ""). */
    static JSONObject slide(String id, String title, String img, String summary) {
        JSONObject c = new JSONObject(true);
        c.put("id", id);
        c.put("title", title);
        c.put("horizontalImg", img);
        c.put("verticalImg", img);
        c.put("action", "");
        c.put("sourceValue", summary);
        c.put("ynShare", 0);
        return c;
    }

    /** The banner of body "type" (only the selection's, jingxuan-zhidemai): title and data [its products as slides]. */
    static JSONObject banner(MallServer.Call call) {
        if (!SELECTION.equals(call.str("type", ""))) {
            return MallServer.error("1", "no banner of type " + call.str("type", ""));
        }
        JSONArray slides = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = 0; i < products.size() && slides.size() < 5; i++) {
            JSONObject p = products.getJSONObject(i);
            slides.add(slide(p.getString("wareId"), p.getString("wname"), p.getString("imageurl"), p.getString("shopName")));
        }
        JSONObject o = MallServer.ok();
        o.put("title", "值得买");
        o.put("data", slides);
        return o;
    }

    /** True when an item of offset is on the page that body "type" and "offset" ask for. */
    static boolean after(MallServer.Call call, long offset) {
        return call.num("type", 0) == 0 || offset < Long.parseLong(call.str("offset", "0"));
    }

    /**
     * The selection (RecommendItem2), the data set's products in stock, the last first, each with
     * offset its place (10, 20...): data [{id, offset, createTime, title, tag (the shop), toUrl,
     * p (the price, "-1" for none), img, hasLiked, likeCnt, actionType 2 / toNative ware_detail / skuId (opens
     * the product), share, ctag}], paged by type / offset and body "pageSize".
     */
    static JSONObject selection(MallServer.Call call) {
        int size = Math.max(1, call.num("pageSize", 10));
        JSONArray items = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = products.size() - 1; i >= 0 && items.size() < size; i--) {
            JSONObject p = products.getJSONObject(i);
            long offset = (i + 1) * 10L;
            if (p.getIntValue("stock") <= 0 || !after(call, offset)) {
                continue;
            }
            JSONObject share = new JSONObject(true);
            share.put("summary", p.getString("shopName"));
            share.put("title", p.getString("wname"));
            share.put("img", p.getString("imageurl"));
            JSONObject ctag = new JSONObject(true);
            boolean cheaper = p.getString("martPrice") != null && p.getDoubleValue("martPrice") > p.getDoubleValue("jdPrice");
            ctag.put("style", cheaper ? 1 : 0);
            ctag.put("ctnt", cheaper ? "降价" : "");
            JSONObject item = new JSONObject(true);
            item.put("id", p.getIntValue("wareId"));
            item.put("offset", offset);
            item.put("createTime", "");
            item.put("title", p.getString("wname"));
            item.put("tag", p.getString("shopName"));
            item.put("toUrl", "");
            item.put("p", p.getString("jdPrice") == null || p.getString("jdPrice").isEmpty() ? "-1" : p.getString("jdPrice"));
            item.put("img", p.getString("imageurl"));
            item.put("hasLiked", 0);
            item.put("likeCnt", 0);
            item.put("actionType", 2);
            item.put("toNative", "ware_detail");
            item.put("skuId", p.getLongValue("wareId"));
            item.put("share", share);
            item.put("ctag", ctag);
            items.add(item);
        }
        JSONObject o = MallServer.ok();
        o.put("data", items);
        return o;
    }

    /** The article's showTime in milliseconds: its offset in the lists. */
    static long offset(JSONObject article) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(article.getString("showTime")).getTime();
        } catch (ParseException | NullPointerException e) {
            return article.getLongValue("articleId");
        }
    }

    /**
     * The recommend page: data {banners (the newest articles as slides), clas (the article types
     * [{id, title}]), title}.
     */
    static JSONObject recommendPage(MallServer.Call call) {
        JSONArray articles = call.data.root.getJSONArray("articles");
        JSONArray banners = new JSONArray();
        for (int i = 0; i < articles.size() && banners.size() < 3; i++) {
            JSONObject a = articles.getJSONObject(i);
            banners.add(slide(a.getString("articleId"), a.getString("title"), a.getString("indexImage"), a.getString("summary")));
        }
        JSONArray clas = new JSONArray();
        JSONArray types = call.data.root.getJSONArray("articleTypes");
        for (int i = 0; i < types.size(); i++) {
            JSONObject c = new JSONObject(true);
            c.put("id", types.getJSONObject(i).getString("id"));
            c.put("title", types.getJSONObject(i).getString("name"));
            clas.add(c);
        }
        JSONObject data = new JSONObject(true);
        data.put("banners", banners);
        data.put("clas", clas);
        data.put("title", "发现好货");
        JSONObject o = MallServer.ok();
        o.put("data", data);
        return o;
    }

    /**
     * The articles (Article) of the class body "clas", newest first, paged by type / offset and
     * "pageSize": data {articles [{id, title, summary, time, img, toUrl (the article's page), offset, likeCnt,
     * hasLiked, tag {style, ctnt (the class)}, share}]}.
     */
    static JSONObject recommendList(MallServer.Call call) {
        int size = Math.max(1, call.num("pageSize", 10));
        JSONObject type = MallData.find(call.data.root.getJSONArray("articleTypes"), "id", call.str("clas", null));
        JSONArray sorted = new JSONArray(call.data.root.getJSONArray("articles"));
        sorted.sort((a, b) -> Long.compare(offset((JSONObject) b), offset((JSONObject) a)));
        JSONArray list = new JSONArray();
        for (int i = 0; type != null && i < sorted.size() && list.size() < size; i++) {
            JSONObject a = sorted.getJSONObject(i);
            if (a.getIntValue("typeId") != type.getIntValue("id") || !after(call, offset(a))) {
                continue;
            }
            JSONObject tag = new JSONObject(true);
            tag.put("style", 1);
            tag.put("ctnt", type.getString("name"));
            JSONObject share = new JSONObject(true);
            share.put("summary", a.getString("summary"));
            share.put("title", a.getString("title"));
            share.put("img", a.getString("indexImage"));
            JSONObject item = new JSONObject(true);
            item.put("id", a.getIntValue("articleId"));
            item.put("title", a.getString("title"));
            item.put("summary", a.getString("summary"));
            item.put("time", a.getString("showTime"));
            item.put("img", a.getString("indexImage"));
            item.put("toUrl", "http://" + System.getProperty("jd.host") + "/article/" + a.getIntValue("articleId"));
            item.put("offset", offset(a));
            item.put("likeCnt", a.getIntValue("likes"));
            item.put("hasLiked", 0);
            item.put("tag", tag);
            item.put("share", share);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("articles", list);
        JSONObject o = MallServer.ok();
        o.put("data", data);
        return o;
    }
}
