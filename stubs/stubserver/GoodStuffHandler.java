/*
 * Part of the stand-in server (see MallServer): good stuff (goodstuff). jdDiscoveryNiceGoodsOutList: the feed of
 * the data set's niceGoods (products "niceGoods" and subjects "subject") by page (page, 10 a page), each product
 * with hasLiked for the user, and offSet (the id of the page's last entry). jdDiscoveryZan: likes (cancel 0) or
 * takes back (cancel 1) the like of a feed entry by id; data.status 0 when done, 1 when there was nothing to do,
 * with the entry's count (cnt). The liked ids are kept in the data set's likedNiceGoods (made at the first use).
 * jdDiscoveryNiceGoodsDetail: one product entry by id, with its product's price and good rate, hasLiked for the
 * user, the other products as similarRecommend and the first subject as relevantSubject; an unknown id answers
 * subCode 1 (the page closes). jdDiscoverySubjectGoodsList: a subject's products (its skus) by page, with the
 * subject's title; an unknown subject answers subCode 1. jdDiscoveryUserZanList: the user's liked products
 * (likedNiceGoods, in the feed's order) by page (pagesize).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class GoodStuffHandler {

    static final int PAGE_SIZE = 10;

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("jdDiscoveryNiceGoodsOutList", GoodStuffHandler::feed);
        handlers.put("jdDiscoveryZan", GoodStuffHandler::zan);
        handlers.put("jdDiscoveryNiceGoodsDetail", GoodStuffHandler::detail);
        handlers.put("jdDiscoverySubjectGoodsList", GoodStuffHandler::subject);
        handlers.put("jdDiscoveryUserZanList", GoodStuffHandler::likes);
    }

    static JSONArray liked(MallData data) {
        JSONArray list = data.root.getJSONArray("likedNiceGoods");
        if (list == null) {
            list = new JSONArray();
            data.root.put("likedNiceGoods", list);
        }
        return list;
    }

    static JSONObject feed(MallServer.Call call) {
        JSONArray goods = call.data.root.getJSONArray("niceGoods");
        int page = Math.max(1, call.num("page", 1));
        JSONArray content = new JSONArray();
        String offSet = "";
        for (int i = (page - 1) * PAGE_SIZE; i < goods.size() && i < page * PAGE_SIZE; i++) {
            JSONObject entry = new JSONObject(true);
            entry.putAll(goods.getJSONObject(i));
            entry.put("likeNum", String.valueOf(entry.getIntValue("likeNum")));
            if ("niceGoods".equals(entry.getString("modelType"))) {
                entry.put("hasLiked", liked(call.data).contains(entry.getString("id")) ? 1 : 0);
            }
            content.add(entry);
            offSet = entry.getString("id");
        }
        JSONObject o = MallServer.ok();
        o.put("content", content);
        o.put("offSet", offSet);
        o.put("clk", "goodstuff_p" + page);
        return o;
    }

    static JSONObject zan(MallServer.Call call) {
        JSONObject entry = MallData.find(call.data.root.getJSONArray("niceGoods"), "id", call.str("id", ""));
        if (entry == null) {
            return MallServer.error("3", "no such entry");
        }
        JSONArray liked = liked(call.data);
        boolean cancel = call.num("cancel", 0) == 1;
        int status = 1;
        if (!cancel && !liked.contains(entry.getString("id"))) {
            liked.add(entry.getString("id"));
            entry.put("likeNum", entry.getIntValue("likeNum") + 1);
            status = 0;
        } else if (cancel && liked.contains(entry.getString("id"))) {
            liked.remove(entry.getString("id"));
            entry.put("likeNum", entry.getIntValue("likeNum") - 1);
            status = 0;
        }
        JSONObject result = new JSONObject(true);
        result.put("status", status);
        result.put("cnt", entry.getIntValue("likeNum"));
        JSONObject o = MallServer.ok();
        o.put("data", result);
        return o;
    }

    static JSONObject detail(MallServer.Call call) {
        JSONArray goods = call.data.root.getJSONArray("niceGoods");
        JSONObject entry = MallData.find(goods, "id", call.str("id", ""));
        JSONObject o = MallServer.ok();
        if (entry == null || !"niceGoods".equals(entry.getString("modelType"))) {
            o.put("subCode", 1);
            return o;
        }
        JSONObject product = call.data.product(entry.getString("sku"));
        JSONObject data = new JSONObject(true);
        data.putAll(entry);
        data.put("skuId", entry.getString("sku"));
        data.put("skuPrice", product == null ? "-1" : product.getString("jdPrice"));
        data.put("goodRate", product == null ? "" : product.getString("good"));
        data.put("hasLiked", liked(call.data).contains(entry.getString("id")) ? 1 : 0);
        data.put("subPics", new JSONArray());
        JSONArray similar = new JSONArray();
        for (int i = 0; i < goods.size(); i++) {
            JSONObject other = goods.getJSONObject(i);
            if ("subject".equals(other.getString("modelType")) && !data.containsKey("relevantSubject")) {
                data.put("relevantSubject", other);
            } else if ("niceGoods".equals(other.getString("modelType")) && other != entry) {
                JSONObject otherProduct = call.data.product(other.getString("sku"));
                JSONObject row = new JSONObject(true);
                row.put("skuId", other.getString("sku"));
                row.put("recommendTheme", other.getString("recommendTheme"));
                row.put("goodsPic", other.getString("goodsPic"));
                row.put("price", otherProduct == null ? "-1" : otherProduct.getString("jdPrice"));
                similar.add(row);
            }
        }
        data.put("similarRecommend", similar);
        o.put("data", data);
        return o;
    }

    static JSONObject subject(MallServer.Call call) {
        JSONObject subject = MallData.find(call.data.root.getJSONArray("niceGoods"), "id", call.str("id", ""));
        JSONObject o = MallServer.ok();
        if (subject == null || !"subject".equals(subject.getString("modelType"))) {
            o.put("subCode", 1);
            return o;
        }
        JSONArray skus = subject.getJSONArray("skus");
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", PAGE_SIZE));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < skus.size() && i < page * size; i++) {
            JSONObject product = call.data.product(skus.getString(i));
            if (product == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", subject.getString("id") + "_" + skus.getString(i));
            row.put("sku", skus.getString(i));
            row.put("recommendTheme", product.getString("wname"));
            row.put("goodsPic", product.getString("imageurl"));
            row.put("skuPrice", product.getString("jdPrice"));
            row.put("likeNum", 0);
            row.put("hasLiked", 0);
            list.add(row);
        }
        o.put("subjectTitle", subject.getString("mainTitle"));
        o.put("list", list);
        return o;
    }

    static JSONObject likes(MallServer.Call call) {
        JSONArray liked = liked(call.data);
        JSONArray mine = new JSONArray();
        for (Object o : call.data.root.getJSONArray("niceGoods")) {
            JSONObject entry = (JSONObject) o;
            if (liked.contains(entry.getString("id"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(entry);
                row.put("hasLiked", 1);
                row.put("likeNum", String.valueOf(entry.getIntValue("likeNum")));
                mine.add(row);
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 20));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            list.add(mine.get(i));
        }
        JSONObject o = MallServer.ok();
        o.put("list", list);
        return o;
    }
}
