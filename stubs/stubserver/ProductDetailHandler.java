/*
 * Part of the stand-in server (see MallServer): the product page's own function ids, answered from
 * the data set's products, productComments and couponCentre: the coupons of a product and whether
 * one can be taken at once, the comment list, pictures and replies of a product (with praise and
 * the user's replies), the video of a comment, and the tabs of the product's description page;
 * commentInfo adds the comment summary to the product detail.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class ProductDetailHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("pdCouponList", ProductDetailHandler::coupons);
        handlers.put("pdCouponControl", ProductDetailHandler::couponControl);
        handlers.put("getMobileCommentList", ProductDetailHandler::comments);
        handlers.put("getShowPictures", ProductDetailHandler::pictures);
        handlers.put("getReplyList", ProductDetailHandler::replies);
        handlers.put("pubReply", ProductDetailHandler::reply);
        handlers.put("praiseComment", ProductDetailHandler::praise);
        handlers.put("videoCommentIos", ProductDetailHandler::video);
        handlers.put("emTab", ProductDetailHandler::tabs);
    }

    /**
     * The coupon centre's batches that fit body "skuId" (its wareId, or its category when the batch
     * names no product) as resMap.couponInfo (PdCouponEntry), isGetCoupon when the user holds one.
     */
    static JSONObject coupons(MallServer.Call call) {
        JSONObject product = call.data.product(call.str("skuId", null));
        JSONArray list = new JSONArray();
        JSONArray batches = CouponHandler.centre(call.data).getJSONArray("coupons");
        for (int i = 0; product != null && i < batches.size(); i++) {
            JSONObject b = batches.getJSONObject(i);
            boolean fits = b.containsKey("wareId") ? product.getString("wareId").equals(b.getString("wareId"))
                    : product.getString("cid").equals(b.getString("cid"));
            if (fits) {
                JSONObject c = new JSONObject(true);
                c.put("batchId", b.getIntValue("batchId"));
                c.put("roleId", b.getIntValue("roleId"));
                c.put("encryptedKey", b.getString("key"));
                c.put("name", b.getString("limitStr"));
                c.put("discount", b.getIntValue("denomination"));
                c.put("quota", b.getIntValue("quota"));
                c.put("beginTime", b.getString("startTime"));
                c.put("endTime", b.getString("endTime"));
                c.put("timeDesc", b.getString("startTime") + "-" + b.getString("endTime"));
                c.put("applicability", true);
                c.put("isGetCoupon", CouponHandler.held(call.data, b.getString("batchId")));
                list.add(c);
            }
        }
        JSONObject resMap = new JSONObject(true);
        resMap.put("couponInfo", list);
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("resMap", resMap);
        return o;
    }

    /** Whether a coupon is taken at once (result true) or on the captcha page: the coupon centre's fast mode. */
    static JSONObject couponControl(MallServer.Call call) {
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("result", CouponHandler.takeMode(call).getJSONObject("result").getBooleanValue("captcha"));
        return o;
    }

    /**
     * One page of body "sku"'s comments (body "offset" from 1, "num" a page, "type" 0 all, 3 good
     * (4-5 stars), 2 medium (2-3), 1 bad (1)) as commentInfoList (CooComment).
     */
    static JSONObject comments(MallServer.Call call) {
        int type = call.num("type", 0);
        JSONArray matching = new JSONArray();
        for (JSONObject c : of(call.data, call.str("sku", null))) {
            int score = c.getIntValue("commentScore");
            if (type == 0 || (type == 3 && score >= 4) || (type == 2 && score >= 2 && score <= 3) || (type == 1 && score <= 1)) {
                matching.add(comment(c));
            }
        }
        JSONObject o = MallServer.ok();
        o.put("commentInfoList", page(matching, call.num("offset", 1), call.num("num", 10)));
        return o;
    }

    /** One page of body "sku"'s comment pictures, one entry per picture (CooCommentPic), as imgComments; its comments with a videoUrl as videoComments (CooCommentVideo). */
    static JSONObject pictures(MallServer.Call call) {
        JSONArray all = new JSONArray();
        JSONArray videos = new JSONArray();
        for (JSONObject c : of(call.data, call.str("sku", null))) {
            if (c.getString("videoUrl") != null) {
                JSONObject v = new JSONObject(true);
                v.put("videoId", c.getString("commentId"));
                v.put("sku", c.getString("sku"));
                v.put("videoUrl", c.getString("videoUrl"));
                v.put("videoImgUrl", c.getString("videoImgUrl"));
                v.put("videoTime", c.getString("videoTime"));
                v.put("commentContentVideo", c.getString("commentData"));
                v.put("commentDateVideo", c.getString("commentDate"));
                v.put("userNameVideo", c.getString("userNickName"));
                v.put("userImgURLVideo", c.getString("userImgURL"));
                videos.add(v);
            }
            JSONArray pics = c.getJSONArray("pictures");
            for (int i = 0; pics != null && i < pics.size(); i++) {
                JSONObject p = comment(c);
                p.remove("pictureInfoList");
                p.put("picURL", pics.getJSONObject(i).getString("picURL"));
                p.put("largePicURL", pics.getJSONObject(i).getString("largePicURL"));
                p.put("commentShareUrl", "");
                all.add(p);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("imgComments", page(all, call.num("offset", 1), call.num("num", 21)));
        o.put("videoComments", videos);
        return o;
    }

    /** One page (10, body "offset" from 1) of body "commentId"'s replies: returnCode 0, pageBean.has_next, replyInfoList. */
    static JSONObject replies(MallServer.Call call) {
        JSONObject c = MallData.find(call.data.root.getJSONArray("productComments"), "commentId", call.str("commentId", null));
        JSONObject o = new JSONObject(true);
        if (c == null) {
            o.put("returnCode", 1);
            o.put("returnTip", "评价不存在");
            return o;
        }
        JSONArray replies = c.getJSONArray("replies");
        JSONArray list = new JSONArray();
        for (int i = 0; i < replies.size(); i++) {
            JSONObject r = (JSONObject) replies.getJSONObject(i).clone();
            r.put("floor", i + 1);
            r.put("cmtReplyId", r.getString("replyId"));
            list.add(r);
        }
        int offset = call.num("offset", 1);
        JSONObject pageBean = new JSONObject(true);
        pageBean.put("has_next", offset * 10 < list.size() ? "Y" : "N");
        o.put("returnCode", 0);
        o.put("pageBean", pageBean);
        o.put("replyCount", list.size());
        o.put("replyInfoList", page(list, offset, 10));
        return o;
    }

    /**
     * The user's reply body "replyData" to body "commentId" (to its reply body "replyedRecordId",
     * "-1" the comment itself): returnCode 0, or 1 with returnTip for an empty reply or an unknown
     * comment.
     */
    static JSONObject reply(MallServer.Call call) {
        JSONObject c = MallData.find(call.data.root.getJSONArray("productComments"), "commentId", call.str("commentId", null));
        String text = call.str("replyData", "").trim();
        JSONObject o = new JSONObject(true);
        if (c == null || text.isEmpty()) {
            o.put("returnCode", 1);
            o.put("returnTip", c == null ? "评价不存在" : "回复内容不能为空");
            return o;
        }
        JSONArray replies = c.getJSONArray("replies");
        JSONObject parent = MallData.find(replies, "replyId", call.str("replyedRecordId", "-1"));
        JSONObject r = new JSONObject(true);
        r.put("replyId", String.valueOf(call.data.nextId("commentReply")));
        r.put("userNickName", call.data.user().getString("petName"));
        r.put("userImgURL", call.data.user().getString("imgUrl"));
        r.put("userLevel", call.data.user().getString("userLevel"));
        r.put("parentNickName", parent == null ? "" : parent.getString("userNickName"));
        r.put("replyData", text);
        r.put("replyDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        replies.add(r);
        o.put("returnCode", 0);
        o.put("returnTip", "回复成功");
        return o;
    }

    /** The user praises the comment of body "guid": code "0" and one more praise, "1" when already praised. */
    static JSONObject praise(MallServer.Call call) {
        JSONObject c = MallData.find(call.data.root.getJSONArray("productComments"), "guid", call.str("guid", null));
        if (c == null) {
            return MallServer.error("2", "评价不存在");
        }
        JSONObject o = MallServer.ok();
        if (c.getBooleanValue("praisedByUser")) {
            o.put("code", "1");
        } else {
            c.put("praisedByUser", true);
            c.put("praiseCnt", c.getIntValue("praiseCnt") + 1);
        }
        return o;
    }

    /** The video of body "sku"'s comments (videoUrl, empty when none). */
    static JSONObject video(MallServer.Call call) {
        String url = "";
        for (JSONObject c : of(call.data, call.str("sku", null))) {
            if (c.getString("videoUrl") != null && url.isEmpty()) {
                url = c.getString("videoUrl");
            }
        }
        JSONObject o = MallServer.ok();
        o.put("videoUrl", url);
        return o;
    }

    /**
     * The tabs of body "wareId"'s description page (tabs of {englishName, tabName, mUrl}): the
     * introduction, the specification (barcode, category, shop, stock) and the after-sale terms, each
     * a page made from the data set; empty for an unknown product.
     */
    static JSONObject tabs(MallServer.Call call) {
        JSONObject p = call.data.product(call.str("wareId", null));
        JSONArray tabs = new JSONArray();
        if (p != null) {
            tabs.add(tab("introduce", "商品介绍", "<h3>" + p.getString("wname") + "</h3><p>" + p.getString("shopName") + "</p>"));
            tabs.add(tab("specification", "规格参数", "<table><tr><td>商品编号</td><td>" + p.getString("wareId")
                    + "</td></tr><tr><td>条形码</td><td>" + p.getString("barcode") + "</td></tr><tr><td>分类</td><td>"
                    + ProductHandler.categoryPath(call.data, p.getString("cid")) + "</td></tr><tr><td>库存</td><td>"
                    + p.getIntValue("stock") + "</td></tr></table>"));
            tabs.add(tab("service", "售后保障", "<p>" + (p.getString("licenseName") == null ? "七天无理由退货" : p.getString("licenseName")) + "</p>"));
        }
        JSONObject o = MallServer.ok();
        o.put("tabs", tabs);
        return o;
    }

    /**
     * The product detail's comment summary (PdCommentInfo): counts of all, good, bad and
     * pictured comments, and the first two comments (PdCommentItemInfo, each with its CooComment
     * JSON for the picture page).
     */
    static JSONObject commentInfo(MallData data, String sku) {
        JSONObject info = new JSONObject(true);
        int all = 0;
        int good = 0;
        int bad = 0;
        int pictured = 0;
        JSONArray first = new JSONArray();
        for (JSONObject c : of(data, sku)) {
            int score = c.getIntValue("commentScore");
            all++;
            good += score >= 4 ? 1 : 0;
            bad += score <= 1 ? 1 : 0;
            pictured += c.getJSONArray("pictures") != null && !c.getJSONArray("pictures").isEmpty() ? 1 : 0;
            if (first.size() < 2) {
                JSONObject item = comment(c);
                item.put("userImgUrl", c.getString("userImgURL"));
                item.put("jsonString", comment(c).toJSONString());
                first.add(item);
            }
        }
        info.put("allCnt", all);
        info.put("goodCnt", good);
        info.put("badCnt", bad);
        info.put("pictureCnt", pictured);
        info.put("consultationCount", 0);
        info.put("canConsultFlag", false);
        info.put("commentInfoList", first);
        return info;
    }

    /**
     * The product page's dynamic part of the product detail (FUNCTION_SKUDYINFO on wareInfo): the
     * stock text and cart flag, the user's default address (defaultAddr, names from the data set's
     * regions), the promotions (the product's gifts and its packs from productPacks) and the
     * comment summary (commentInfo).
     */
    static void dynamicInfo(MallData data, JSONObject p, JSONObject ware) {
        boolean inStock = p.getIntValue("stock") > 0;
        ware.put("stock", inStock ? "有货" : "无货");
        ware.put("cartFlag", String.valueOf(inStock));
        JSONObject address = data.defaultAddress();
        if (address != null) {
            JSONObject addr = new JSONObject(true);
            String[][] levels = {{"IdProvince", "provinceId", "provinceName"}, {"IdCity", "cityId", "cityName"},
                    {"IdArea", "countyId", "countyName"}, {"IdTown", "townId", "townName"}};
            for (String[] level : levels) {
                JSONObject region = MallData.find(data.root.getJSONArray("regions"), "Id", address.getString(level[0]));
                addr.put(level[1], address.getString(level[0]));
                addr.put(level[2], region == null ? "" : region.getString("Name"));
            }
            ware.put("defaultAddr", addr);
        }
        JSONArray gifts = new JSONArray();
        JSONArray giftIds = p.getJSONArray("gifts");
        for (int i = 0; giftIds != null && i < giftIds.size(); i++) {
            JSONObject gift = data.product(giftIds.getString(i));
            JSONObject g = new JSONObject(true);
            g.put("skuId", giftIds.getString(i));
            g.put("text", gift == null ? "" : gift.getString("wname"));
            g.put("num", "1");
            g.put("value", "赠品");
            gifts.add(g);
        }
        JSONArray suit = new JSONArray();
        JSONArray packs = data.root.getJSONArray("productPacks");
        for (int i = 0; i < packs.size(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            if (pack.getJSONArray("skuIds").contains(p.getString("wareId"))) {
                suit.add(pack(data, pack, p));
            }
        }
        if (!gifts.isEmpty() || !suit.isEmpty()) {
            JSONObject promotion = new JSONObject(true);
            promotion.put("domain", suit.isEmpty() ? "gift" : "suit");
            promotion.put("gift", gifts);
            promotion.put("suit", suit);
            promotion.put("activity", new JSONArray());
            ware.put("promotion", promotion);
        }
        ware.put("commentInfo", commentInfo(data, p.getString("wareId")));
    }

    /** A pack as the product page reads it (PdPromotionPackEntry): its price, the list price of its products, its products. */
    private static JSONObject pack(MallData data, JSONObject pack, JSONObject main) {
        JSONObject s = new JSONObject(true);
        s.put("PackId", pack.getLongValue("packId"));
        s.put("PackName", pack.getString("packName"));
        s.put("PackPrice", pack.getString("packPrice"));
        s.put("MainSkuId", main.getLongValue("wareId"));
        s.put("MainSkuName", main.getString("wname"));
        s.put("MainSkuPicUrl", main.getString("imageurl"));
        java.math.BigDecimal list = java.math.BigDecimal.ZERO;
        JSONArray products = new JSONArray();
        for (Object skuId : pack.getJSONArray("skuIds")) {
            JSONObject item = data.product(skuId.toString());
            list = list.add(new java.math.BigDecimal(item.getString("jdPrice")));
            JSONObject product = new JSONObject(true);
            product.put("SkuId", item.getLongValue("wareId"));
            product.put("SkuName", item.getString("wname"));
            product.put("SkuPicUrl", item.getString("imageurl"));
            products.add(product);
        }
        s.put("PackListPrice", list.setScale(2).toPlainString());
        s.put("Discount", "¥" + list.subtract(new java.math.BigDecimal(pack.getString("packPrice"))).setScale(2).toPlainString());
        s.put("ProductList", products);
        return s;
    }

    /** The data set's comments of one product, in order. */
    static java.util.List<JSONObject> of(MallData data, String sku) {
        java.util.List<JSONObject> out = new java.util.ArrayList<JSONObject>();
        JSONArray all = data.root.getJSONArray("productComments");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("sku").equals(sku)) {
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    /** A comment as the app reads it (CooComment): its pictures as pictureInfoList, its reply count. */
    private static JSONObject comment(JSONObject c) {
        JSONObject o = new JSONObject(true);
        for (String key : new String[] {"commentId", "guid", "userNickName", "userImgURL", "userLevel", "commentScore",
                "commentData", "commentDate", "orderDate", "praiseCnt"}) {
            o.put(key, c.get(key));
        }
        o.put("replyCnt", c.getJSONArray("replies").size());
        o.put("pictureInfoList", c.getJSONArray("pictures") == null ? new JSONArray() : c.getJSONArray("pictures"));
        return o;
    }

    /** Page "offset" (from 1) of "num" entries. */
    private static JSONArray page(JSONArray list, int offset, int num) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, (offset - 1) * num); i < Math.min(list.size(), offset * num); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JSONObject tab(String englishName, String tabName, String html) {
        JSONObject t = new JSONObject(true);
        t.put("englishName", englishName);
        t.put("tabName", tabName);
        t.put("mUrl", "data:text/html;charset=utf-8," + URLEncoder.encode("<html><body>" + html + "</body></html>",
                StandardCharsets.UTF_8).replace("+", "%20"));
        return t;
    }
}
