/*
 * Part of the stand-in server (see MallServer): the guangguang (stroll) service, appGuangguang/index.php,
 * whose body's act names the operation. getSimilar: the data set's products of the same third-level
 * category (cid) as body "sku" (or of body "c3" when it is not 0), the sku itself left out, as data
 * [{t, type, id, sku, c3, img, jdjp, scjp, index}] with the request's monitorHead.
 * The stroll pages, from the data set's articleTypes (the labels), articles (an article's
 * authorName is its account) and products: getLabelList, the labels as data [{id, name}];
 * getList (mod product), the products of the articles of label "sp"; getArticle, the article "id"
 * with its products; getAccountHead, the account "accountid" with its article types as categories;
 * getList (mod recommend), that account's articles of one category from "offset". Lists are paged
 * by "floor" (from 1) and "pageSize". batchIsFollow answers the accounts that the signed-in user
 * follows (the discovery tab's authorFollowers).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class GuangguangHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("appGuangguang/index.php", GuangguangHandler::index);
        handlers.put("batchIsFollow", GuangguangHandler::batchIsFollow);
    }

    static JSONObject index(MallServer.Call call) {
        String act = call.str("act", "");
        if ("getSimilar".equals(act)) {
            return similar(call);
        }
        if ("getLabelList".equals(act)) {
            return labels(call);
        }
        if ("getList".equals(act)) {
            return "product".equals(call.str("mod", "")) ? products(call) : accountList(call);
        }
        if ("getArticle".equals(act)) {
            return article(call);
        }
        if ("getAccountHead".equals(act)) {
            return accountHead(call);
        }
        return MallServer.error("1", "unknown act " + act);
    }

    static JSONObject similar(MallServer.Call call) {
        String sku = call.str("sku", "");
        String c3 = String.valueOf(call.num("c3", 0));
        JSONArray products = call.data.products();
        if ("0".equals(c3)) {
            c3 = null;
            for (int i = 0; i < products.size(); i++) {
                if (sku.equals(products.getJSONObject(i).getString("wareId"))) {
                    c3 = products.getJSONObject(i).getString("cid");
                }
            }
        }
        JSONArray data = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (p.getString("cid").equals(c3) && !sku.equals(p.getString("wareId"))) {
                JSONObject row = new JSONObject(true);
                row.put("t", p.getString("wname"));
                row.put("type", 1);
                row.put("id", p.getString("wareId"));
                row.put("sku", p.getString("wareId"));
                row.put("c3", Integer.parseInt(p.getString("cid")));
                row.put("img", p.getString("imageurl"));
                row.put("jdjp", p.getString("jdPrice"));
                row.put("scjp", p.getString("martPrice"));
                row.put("index", data.size());
                data.add(row);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("monitorHead", call.str("biz", "") + "_" + call.str("mod", "") + "_" + call.str("act", ""));
        o.put("data", data);
        return o;
    }

    static JSONObject labels(MallServer.Call call) {
        JSONArray data = new JSONArray();
        for (Object t : call.data.root.getJSONArray("articleTypes")) {
            JSONObject label = new JSONObject(true);
            label.put("id", ((JSONObject) t).getIntValue("id"));
            label.put("name", ((JSONObject) t).getString("name"));
            data.add(label);
        }
        JSONObject o = MallServer.ok();
        o.put("data", data);
        return o;
    }

    /** The rows of page "floor" (from 1) of pageSize rows. */
    static JSONArray page(MallServer.Call call, JSONArray rows, int from) {
        int size = Math.max(1, call.num("pageSize", 10));
        int start = from + (Math.max(1, call.num("floor", 1)) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = start; i < rows.size() && i < start + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** A product of an article as a row: {sku, t, img, jdjp}. */
    static JSONObject product(MallServer.Call call, String sku) {
        JSONObject p = call.data.product(sku);
        JSONObject row = new JSONObject(true);
        row.put("sku", sku);
        row.put("t", p == null ? "" : p.getString("wname"));
        row.put("img", p == null ? "" : p.getString("imageurl"));
        row.put("jdjp", p == null ? "" : p.getString("jdPrice"));
        return row;
    }

    static JSONObject products(MallServer.Call call) {
        JSONArray rows = new JSONArray();
        for (Object a : FaxianHandler.articles(call.data, call.num("sp", -1))) {
            JSONObject article = (JSONObject) a;
            for (Object sku : article.getJSONArray("skuIds")) {
                JSONObject row = product(call, (String) sku);
                row.put("id", article.getString("articleId"));
                row.put("lx", "1");
                row.put("anid", article.getString("authorName"));
                rows.add(row);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("data", page(call, rows, 0));
        return o;
    }

    static JSONObject article(MallServer.Call call) {
        JSONObject a = MallData.find(call.data.root.getJSONArray("articles"), "articleId", call.str("id", null));
        if (a == null) {
            return MallServer.error("1", "no article");
        }
        JSONObject data = new JSONObject(true);
        data.put("img", a.getString("indexImage"));
        data.put("t", a.getString("title"));
        data.put("desc", a.getString("summary"));
        data.put("type", "2");
        data.put("anid", a.getString("authorName"));
        data.put("an", a.getString("authorName"));
        JSONArray list = new JSONArray();
        for (Object sku : a.getJSONArray("skuIds")) {
            list.add(product(call, (String) sku));
        }
        JSONObject o = MallServer.ok();
        o.put("data", data);
        o.put("list", list);
        return o;
    }

    static JSONObject accountHead(MallServer.Call call) {
        String account = call.str("accountid", "");
        JSONArray articles = FaxianHandler.authorArticles(call.data, account);
        if (articles.isEmpty()) {
            return MallServer.error("1", "no account");
        }
        JSONArray clas = new JSONArray();
        for (Object t : call.data.root.getJSONArray("articleTypes")) {
            int id = ((JSONObject) t).getIntValue("id");
            for (Object a : articles) {
                if (((JSONObject) a).getIntValue("typeId") == id && !clas.contains(t)) {
                    clas.add(t);
                }
            }
        }
        JSONArray categories = new JSONArray();
        for (Object t : clas) {
            JSONObject c = new JSONObject(true);
            c.put("id", ((JSONObject) t).getIntValue("id"));
            c.put("t", ((JSONObject) t).getString("name"));
            categories.add(c);
        }
        JSONObject data = new JSONObject(true);
        data.put("afocus", FaxianHandler.followers(call.data, account) + "人关注");
        data.put("aicon", articles.getJSONObject(0).getString("authorPic"));
        data.put("aname", account);
        data.put("desc", articles.size() + "篇文章");
        data.put("img", articles.getJSONObject(0).getString("indexImage"));
        data.put("clas", categories);
        JSONObject o = MallServer.ok();
        o.put("data", data);
        o.put("offset", "0");
        return o;
    }

    static JSONObject accountList(MallServer.Call call) {
        JSONArray rows = new JSONArray();
        boolean followed = FaxianHandler.follows(call, call.str("accountid", ""));
        for (Object a : FaxianHandler.authorArticles(call.data, call.str("accountid", ""))) {
            JSONObject article = (JSONObject) a;
            if (article.getIntValue("typeId") != call.num("type", -1)) {
                continue;
            }
            long time = java.sql.Timestamp.valueOf(article.getString("showTime")).getTime() / 1000;
            JSONObject row = new JSONObject(true);
            row.put("lx", "1");
            row.put("id", article.getIntValue("articleId"));
            row.put("sku", article.getJSONArray("skuIds").getString(0));
            row.put("t", article.getString("title"));
            row.put("type", article.getIntValue("typeId"));
            row.put("img", article.getString("indexImage"));
            row.put("bn", article.getString("summary"));
            row.put("ct", time);
            row.put("ut", time);
            row.put("time", article.getString("showTime"));
            row.put("hs", article.getJSONArray("skuIds").size());
            row.put("hf", followed ? 1 : 0);
            row.put("fc", article.getIntValue("likes"));
            row.put("rid", rows.size());
            row.put("monitorParam", call.str("act", "") + "_" + article.getString("articleId"));
            rows.add(row);
        }
        int offset = call.num("offset", 0);
        JSONArray data = page(call, rows, offset);
        JSONObject o = MallServer.ok();
        o.put("data", data);
        o.put("offset", String.valueOf(offset));
        return o;
    }

    static JSONObject batchIsFollow(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("followed", FaxianHandler.followedAuthors(call));
        return o;
    }
}
