/*
 * Part of the stand-in server (see MallServer): worth buying (worthbuy). discZdmGoodsListHead: the list page's head,
 * its tabs (the data set's zdmTabs). discZdmGoodsList: the data set's niceGoods products as the rows of "list" by page
 * (page, pageSize), each with hasLiked for the user, and the list's share (zdmShare). discZdmGoodsDetail: one product entry by id with its product's
 * price, hasLiked for the user and the other products as similarRecommend; an unknown id answers subCode 1 (the page
 * closes). discAlbumDetail: an album of the data set's zdmAlbums by id (with or without its "a_"), a page per
 * product of its skus and its like count; an unknown id answers subCode 1. discZdmAuthorMsg: an author of the data
 * set's zdmAuthors by authorId, with the count of its goods (typeNums type 0); a detail names the author whose goods
 * hold its entry; discAuthorRelaseList (FaxianHandler) lists such an author's goods. Likes go through jdDiscoveryZan
 * (GoodStuffHandler), which keeps them in likedNiceGoods.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class WorthbuyHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("discZdmGoodsListHead", WorthbuyHandler::head);
        handlers.put("discZdmGoodsList", WorthbuyHandler::list);
        handlers.put("discZdmGoodsDetail", WorthbuyHandler::detail);
        handlers.put("discAlbumDetail", WorthbuyHandler::album);
        handlers.put("discZdmAuthorMsg", WorthbuyHandler::author);
    }

    static JSONObject head(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("titleImg", "");
        o.put("tabList", call.data.root.getJSONArray("zdmTabs"));
        return o;
    }

    static JSONObject list(MallServer.Call call) {
        return page(call, products(call.data));
    }

    /** Page "page" (from 1, "pageSize" or "pagesize" 15 a page) of the entries goods as the rows of "list", and totalPage. */
    static JSONObject page(MallServer.Call call, JSONArray goods) {
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", call.num("pagesize", 15)));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < goods.size() && i < page * size; i++) {
            JSONObject row = new JSONObject(true);
            row.putAll(goods.getJSONObject(i));
            row.put("hasLiked", GoodStuffHandler.liked(call.data).contains(row.getString("id")) ? 1 : 0);
            list.add(row);
        }
        JSONObject o = MallServer.ok();
        o.put("list", list);
        o.put("totalPage", (goods.size() + size - 1) / size);
        o.put("shareInfo", call.data.root.getJSONObject("zdmShare"));
        return o;
    }

    static JSONObject detail(MallServer.Call call) {
        JSONArray goods = products(call.data);
        JSONObject entry = MallData.find(goods, "id", call.str("id", ""));
        JSONObject o = MallServer.ok();
        if (entry == null) {
            o.put("subCode", 1);
            return o;
        }
        JSONObject product = call.data.product(entry.getString("sku"));
        JSONObject data = new JSONObject(true);
        data.putAll(entry);
        data.put("skuId", entry.getString("sku"));
        data.put("skuPrice", product == null ? "-1" : product.getString("jdPrice"));
        data.put("mainTitle", entry.getString("recommendTheme"));
        data.put("hasLiked", GoodStuffHandler.liked(call.data).contains(entry.getString("id")) ? 1 : 0);
        JSONArray authors = call.data.root.getJSONArray("zdmAuthors");
        for (int i = 0; i < authors.size(); i++) {
            if (authors.getJSONObject(i).getJSONArray("goods").contains(entry.getString("id"))) {
                data.put("authorId", authors.getJSONObject(i).getString("authorId"));
                data.put("authorName", authors.getJSONObject(i).getString("authorName"));
                data.put("authorPic", authors.getJSONObject(i).getString("authorPic"));
            }
        }
        JSONArray similar = new JSONArray();
        for (int i = 0; i < goods.size(); i++) {
            JSONObject other = goods.getJSONObject(i);
            if (other != entry) {
                JSONObject row = new JSONObject(true);
                row.put("id", other.getString("id"));
                row.put("skuId", other.getString("sku"));
                row.put("goodsPic", other.getString("goodsPic"));
                row.put("likeNum", other.getString("likeNum"));
                similar.add(row);
            }
        }
        data.put("similarRecommend", similar);
        o.put("data", data);
        return o;
    }

    static JSONObject album(MallServer.Call call) {
        String id = call.str("id", "");
        JSONObject album = MallData.find(call.data.root.getJSONArray("zdmAlbums"), "id", id.startsWith("a_") ? id : "a_" + id);
        JSONObject o = MallServer.ok();
        if (album == null) {
            o.put("subCode", 1);
            return o;
        }
        JSONObject data = new JSONObject(true);
        data.putAll(album);
        data.put("imghost", "");
        data.put("hasLiked", GoodStuffHandler.liked(call.data).contains(album.getString("id")) ? 1 : 0);
        JSONArray skus = album.getJSONArray("skus");
        JSONArray pages = new JSONArray();
        for (int i = 0; i < skus.size(); i++) {
            JSONObject product = call.data.product(skus.getString(i));
            if (product != null) {
                JSONObject page = new JSONObject(true);
                page.put("sku", skus.getString(i));
                page.put("title", product.getString("wname"));
                page.put("img", "");
                page.put("price", product.getString("jdPrice"));
                pages.add(page);
            }
        }
        data.put("skuList", pages);
        o.put("data", data);
        return o;
    }

    static JSONObject author(MallServer.Call call) {
        JSONObject author = MallData.find(call.data.root.getJSONArray("zdmAuthors"), "authorId", call.str("authorId", ""));
        JSONObject o = MallServer.ok();
        if (author == null) {
            return o;
        }
        JSONObject data = new JSONObject(true);
        data.putAll(author);
        data.remove("goods");
        int count = author.getJSONArray("goods").size();
        JSONObject typeNum = new JSONObject(true);
        typeNum.put("type", 0);
        typeNum.put("count", String.valueOf(count));
        JSONArray typeNums = new JSONArray();
        typeNums.add(typeNum);
        data.put("typeNums", typeNums);
        o.put("data", data);
        return o;
    }

    /** discAuthorRelaseList of a zdmAuthors author: the author's goods, as list rows by page. */
    static JSONObject authorGoods(MallServer.Call call, JSONObject author) {
        JSONArray goods = new JSONArray();
        for (Object entry : products(call.data)) {
            if (author.getJSONArray("goods").contains(((JSONObject) entry).getString("id"))) {
                goods.add(entry);
            }
        }
        return page(call, goods);
    }

    /** The product entries of niceGoods (its subjects left out). */
    static JSONArray products(MallData data) {
        JSONArray goods = data.root.getJSONArray("niceGoods");
        JSONArray out = new JSONArray();
        for (int i = 0; i < goods.size(); i++) {
            if ("niceGoods".equals(goods.getJSONObject(i).getString("modelType"))) {
                out.add(goods.getJSONObject(i));
            }
        }
        return out;
    }
}
