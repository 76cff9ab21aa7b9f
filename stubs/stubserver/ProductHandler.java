/*
 * Part of the stand-in server (see MallServer): categories, search (list, hot words, tips),
 * product detail and lookup by barcode, answered from the data set's categories and products; the
 * sellers of a ware (multiSuppliers: the products of the same barcode; oldWares: the same, as used
 * wares) and the shop activities
 * of a search (searchActivity: the data set's shopActivities holding a found product); lower prices
 * reported for a product (priceReport, kept in priceReports).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

final class ProductHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("goodsCategory", ProductHandler::goodsCategory);
        handlers.put("catelogy", ProductHandler::catelogy);
        handlers.put("search", ProductHandler::search);
        handlers.put("searchCatelogy", ProductHandler::search);
        handlers.put("hotWords", ProductHandler::hotWords);
        handlers.put("hotKeyword", ProductHandler::hotKeyword);
        handlers.put("tip", ProductHandler::tip);
        handlers.put("productDetail", ProductHandler::productDetail);
        handlers.put("uniformRecommend", ProductHandler::recommend);
        handlers.put("barcode", ProductHandler::barcode);
        handlers.put("multiSuppliers", ProductHandler::multiSuppliers);
        handlers.put("oldWares", ProductHandler::oldWares);
        handlers.put("searchActivity", ProductHandler::searchActivity);
        handlers.put("priceReport", ProductHandler::priceReport);
    }

    /** The products whose barcode is body "barcode" (the data set's products' barcode): wareList of their summaries, empty when none. */
    static JSONObject barcode(MallServer.Call call) {
        String code = call.str("barcode", "").trim();
        JSONArray wares = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = 0; i < products.size(); i++) {
            if (code.equals(products.getJSONObject(i).getString("barcode"))) {
                wares.add(wareSummary(products.getJSONObject(i)));
            }
        }
        JSONObject o = MallServer.ok();
        o.put("wareList", wares);
        return o;
    }

    /**
     * Recommended products (common.recommend: itemType 0 = a product, addCart 1 = it can go to the cart): the data
     * set's products in stock, one page of "pageSize" (10) at "page" (1), each followed by its coupon rows; a page
     * past the end is empty. Asked with body "skus" (the combine-order pages' checked cart lines), none that is in the
     * cart, and with body "venderId" (a shop's combine-order page) only that shop's, without coupon rows. Source 1
     * (找相似) lists the products in stock of the categories of body "skus" (comma list), those aside.
     */
    static JSONObject recommend(MallServer.Call call) {
        if (call.num("source", 0) == 1) {
            return similar(call);
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pageSize", 10));
        boolean toAdd = call.body.containsKey("skus");
        String vender = call.str("venderId", "");
        JSONArray inStock = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (p.getIntValue("stock") > 0 && !(toAdd && CartHandler.line(call.data, p.getString("wareId")) != null)
                    && (vender.isEmpty() || vender.equals(p.getString("venderId")))) {
                JSONObject item = new JSONObject(true);
                item.put("itemType", 0);
                item.put("wareId", p.getString("wareId"));
                item.put("addCart", 1);
                item.put("wname", p.getString("wname"));
                item.put("imageurl", p.getString("imageurl"));
                item.put("jdPrice", p.getString("jdPrice"));
                inStock.add(item);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(inStock.size(), page * size); i++) {
            list.add(inStock.get(i));
            if (vender.isEmpty()) {
                list.addAll(recommendCoupons(call.data, ((JSONObject) inStock.get(i)).getString("wareId")));
            }
        }
        JSONObject o = MallServer.ok();
        o.put("wareInfoList", list);
        return o;
    }

    /** uniformRecommend's 找相似: wareInfoList [{wareId, wname, imageurl, jdPrice}] as recommend() gives them. */
    static JSONObject similar(MallServer.Call call) {
        java.util.List<String> asked = java.util.Arrays.asList(call.str("skus", "").split(","));
        java.util.Set<String> cids = new java.util.HashSet<String>();
        for (String id : asked) {
            JSONObject p = call.data.product(id);
            if (p != null) {
                cids.add(p.getString("cid"));
            }
        }
        JSONArray list = new JSONArray();
        for (Object o : call.data.products()) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("stock") > 0 && cids.contains(p.getString("cid")) && !asked.contains(p.getString("wareId"))) {
                JSONObject item = new JSONObject(true);
                item.put("wareId", p.getString("wareId"));
                item.put("wname", p.getString("wname"));
                item.put("imageurl", p.getString("imageurl"));
                item.put("jdPrice", p.getString("jdPrice"));
                list.add(item);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("wareInfoList", list);
        return o;
    }

    /**
     * The coupon rows that follow a recommended product (itemType 4, as RecommendCoupon reads them): the coupon
     * centre's running batches for that product, couponSort 1 (东券) or 2 (店铺券, a shop's), isReceived when the
     * user holds one.
     */
    static JSONArray recommendCoupons(MallData data, String wareId) {
        JSONArray out = new JSONArray();
        for (Object o : data.root.getJSONObject("couponCentre").getJSONArray("coupons")) {
            JSONObject b = (JSONObject) o;
            String refusal = CouponHandler.refusal(data, b);
            if (wareId.equals(b.getString("wareId")) && (refusal == null || "9007".equals(refusal))) {
                boolean shop = b.getString("shopId") != null && !b.getString("shopId").isEmpty();
                JSONObject c = new JSONObject(true);
                c.put("itemType", 4);
                c.put("couponId", b.getString("batchId"));
                c.put("couponKey", b.getString("key"));
                c.put("couponRoleId", b.getString("roleId"));
                c.put("shopId", b.getString("shopId"));
                c.put("couponSort", shop ? 2 : 1);
                c.put("type", shop ? "店铺券" : "东券");
                c.put("denomination", String.valueOf(b.getIntValue("denomination")));
                c.put("quota", b.getString("quota"));
                c.put("limitStr", b.getString("limitStr"));
                c.put("startTime", CartHandler.couponTime(b.getString("startTime"), "00:00"));
                c.put("endTime", CartHandler.couponTime(b.getString("endTime"), "23:59"));
                c.put("isReceived", refusal != null);
                out.add(c);
            }
        }
        return out;
    }

    /** The categories whose parent is cid ("0" or empty: the first level); hasRankingList: its title row links its ranking. */
    static JSONArray children(MallData data, String cid) {
        String parent = cid == null || cid.isEmpty() ? "0" : cid;
        JSONArray out = new JSONArray();
        JSONArray all = data.categories();
        for (int i = 0; i < all.size(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (parent.equals(c.getString("parent"))) {
                JSONObject item = new JSONObject(true);
                item.put("cid", c.getString("cid"));
                item.put("name", c.getString("name"));
                item.put("cLevel", c.getIntValue("cLevel"));
                item.put("levelFirst", "0".equals(parent) ? c.getString("cid") : parent);
                item.put("imgUrl", c.getString("imgUrl"));
                item.put("hasRankingList", c.getBooleanValue("hasRankingList"));
                out.add(item);
            }
        }
        return out;
    }

    /** Sub-categories of body "cid" as catelogyList. */
    static JSONObject goodsCategory(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("catelogyList", children(call.data, call.str("cid", "0")));
        return o;
    }

    /** Sub-categories of body "catelogyId" (at body "level") as catelogyList. */
    static JSONObject catelogy(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("catelogyList", children(call.data, call.str("catelogyId", "0")));
        return o;
    }

    /** The fields of one product in a list (WareInfoBean). */
    static JSONObject wareSummary(JSONObject p) {
        JSONObject w = new JSONObject(true);
        w.put("wareId", p.getLongValue("wareId"));
        w.put("wname", p.getString("wname"));
        w.put("jdPrice", p.getString("jdPrice"));
        w.put("martPrice", p.getString("martPrice"));
        w.put("imageurl", p.getString("imageurl"));
        w.put("shopName", p.getString("shopName"));
        w.put("good", p.getString("good"));
        w.put("stockQuantity", p.getIntValue("stock"));
        w.put("stockState", p.getIntValue("stock") > 0 ? "有货" : "无货");
        return w;
    }

    static boolean inCategory(MallData data, JSONObject p, String cid) {
        String own = p.getString("cid");
        if (cid.equals(own)) {
            return true;
        }
        JSONObject c = MallData.find(data.categories(), "cid", own);
        return c != null && cid.equals(c.getString("parent"));
    }

    private static boolean matches(MallData data, JSONObject p, String keyword) {
        String k = keyword.toLowerCase();
        if (p.getString("wname").toLowerCase().contains(k)) {
            return true;
        }
        JSONObject c = MallData.find(data.categories(), "cid", p.getString("cid"));
        return c != null && c.getString("name").toLowerCase().contains(k);
    }

    /**
     * Product list (ProductListEntity): products whose name or category name holds body "keyword"
     * and/or that are in body "cid" / "catelogyId" (or its sub-categories); "page" (from 1) and
     * "pagesize" (default 10) cut the page; body "expressionKey" {"品牌": "A||B"} keeps those brands, "stock"
     * "have" those in stock, "self" or "cod" "1" those of the platform's own shops (selfRun),
     * and the brands of all that match go back as the brand filter (filterItemsData.expressionKey), shown
     * in the filter drawer (sortedFilterItems); "sort" "3" orders by price up, "2" by price down, "1" by
     * the count sold in the orders. isBookDisc: every product found is a book (its category or a parent has
     * bookDisc); a ware sold by several venders has multiSuppliers.
     * A keyword search also sends the first of its recommended activities (see
     * searchActivity) as activity (PromotionsEntity), isMore when there are more.
     */
    static JSONObject search(MallServer.Call call) {
        String keyword = call.str("keyword", "").trim();
        String cid = call.str("cid", "");
        if (cid.isEmpty()) {
            cid = call.str("catelogyId", "");
        }
        JSONArray found = new JSONArray();
        JSONArray brands = new JSONArray();
        JSONObject chosen = call.body.getJSONObject("expressionKey");
        String brand = chosen == null ? null : chosen.getString("品牌");
        JSONObject brandOf = call.data.root.getJSONObject("productBrands");
        JSONArray all = call.data.products();
        for (int i = 0; i < all.size(); i++) {
            JSONObject p = all.getJSONObject(i);
            if ((keyword.isEmpty() || matches(call.data, p, keyword)) && (cid.isEmpty() || inCategory(call.data, p, cid))) {
                String own = brandOf.getString(p.getString("wareId"));
                if (!brands.contains(own)) {
                    brands.add(own);
                }
                if ((brand == null || Arrays.asList(brand.split("\\|\\|")).contains(own))
                        && (!"have".equals(call.str("stock", "")) || p.getIntValue("stock") > 0)
                        && (!"1".equals(call.str("self", "")) && !"1".equals(call.str("cod", "")) || selfRun(call.data, p))) {
                    found.add(p);
                }
            }
        }
        String sort = call.str("sort", "");
        if ("3".equals(sort) || "2".equals(sort)) {
            int sign = "3".equals(sort) ? 1 : -1;
            found.sort((a, b) -> sign * Double.compare(((JSONObject) a).getDoubleValue("jdPrice"), ((JSONObject) b).getDoubleValue("jdPrice")));
        } else if ("1".equals(sort)) {
            found.sort((a, b) -> sales(call.data, ((JSONObject) b).getString("wareId")) - sales(call.data, ((JSONObject) a).getString("wareId")));
        }
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 10));
        JSONArray wares = new JSONArray();
        boolean books = !found.isEmpty();
        for (int i = 0; i < found.size(); i++) {
            books &= bookDisc(call.data, found.getJSONObject(i));
        }
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JSONObject w = wareSummary(found.getJSONObject(i));
            w.put("multiSuppliers", multiSuppliers(call.data, found.getJSONObject(i)));
            wares.add(w);
        }
        JSONObject o = MallServer.ok();
        o.put("isBookDisc", books);
        o.put("totalCount", found.size());
        o.put("wareCount", wares.size());
        o.put("page", page);
        o.put("wareInfo", wares);
        JSONObject brandFilter = new JSONObject(true);
        brandFilter.put("key", "品牌");
        brandFilter.put("flag", "brand");
        // Recommended in the order of all, so that a recommended brand's index is its index among all.
        brands.sort(null);
        JSONArray recommended = new JSONArray();
        for (int i = 0; i < brands.size(); i++) {
            JSONObject b = new JSONObject(true);
            b.put("expandValueId", i);
            b.put("expandSortValueName", brands.getString(i));
            recommended.add(b);
        }
        brandFilter.put("value", brands);
        brandFilter.put("recommendBrand", recommended);
        JSONObject filters = new JSONObject(true);
        filters.put("expressionKey", new JSONArray(Collections.singletonList(brandFilter)));
        JSONObject shown = new JSONObject(true);
        shown.put("filterItemAttrs", new JSONArray(Collections.singletonList("品牌")));
        filters.put("sortedFilterItems", shown);
        o.put("filterItemsData", filters);
        JSONArray activities = keyword.isEmpty() ? new JSONArray() : searchActivity(call).getJSONArray("activityList");
        if (!activities.isEmpty()) {
            JSONObject activity = (JSONObject) activities.getJSONObject(0).clone();
            activity.put("isMore", activities.size() > 1);
            o.put("activity", activity);
        }
        return o;
    }

    /** Whether the product's category or one above it is a book category (bookDisc). */
    static boolean bookDisc(MallData data, JSONObject p) {
        JSONObject c = MallData.find(data.categories(), "cid", p.getString("cid"));
        while (c != null && !c.getBooleanValue("bookDisc")) {
            c = MallData.find(data.categories(), "cid", c.getString("parent"));
        }
        return c != null;
    }

    /** The products of the ware's barcode (the same ware from each vender that sells it), the ware first. */
    static JSONArray sellers(MallData data, JSONObject ware) {
        JSONArray out = new JSONArray();
        out.add(ware);
        JSONArray products = data.products();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (p != ware && ware.getString("barcode") != null && ware.getString("barcode").equals(p.getString("barcode"))) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * A list row's seller line of a ware that several venders sell (null for one): supplier_count and min_price
     * (the search's rows), multiFlag and text (a shop's rows).
     */
    static JSONObject multiSuppliers(MallData data, JSONObject ware) {
        JSONArray sellers = sellers(data, ware);
        if (sellers.size() < 2) {
            return null;
        }
        java.math.BigDecimal min = null;
        for (int j = 0; j < sellers.size(); j++) {
            java.math.BigDecimal price = sellers.getJSONObject(j).getBigDecimal("jdPrice");
            min = min == null || price.compareTo(min) < 0 ? price : min;
        }
        JSONObject multi = new JSONObject(true);
        multi.put("supplier_count", String.valueOf(sellers.size()));
        multi.put("min_price", min.toPlainString());
        multi.put("multiFlag", true);
        multi.put("text", sellers.size() + "个卖家有售，¥" + min.toPlainString() + "起");
        return multi;
    }

    /** Whether the product's shop is the platform's own (isPop false): it delivers and takes cash on delivery. */
    static boolean selfRun(MallData data, JSONObject p) {
        JSONObject shop = MallData.find(data.root.getJSONArray("shops"), "venderId", p.getString("venderId"));
        return shop != null && !shop.getBooleanValue("isPop");
    }

    /** How many of a product the orders hold. */
    static int sales(MallData data, String wareId) {
        int sold = 0;
        JSONArray orders = data.orders();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject msg = orders.getJSONObject(i).getJSONObject("orderMsg");
            JSONArray wares = msg == null ? null : msg.getJSONArray("wareInfoList");
            for (int j = 0; wares != null && j < wares.size(); j++) {
                if (wareId.equals(wares.getJSONObject(j).getString("wareId"))) {
                    sold += wares.getJSONObject(j).getIntValue("buyCount");
                }
            }
        }
        return sold;
    }

    /** Hot words (HotwordList: hotwords of {hotWord, num}). */
    static JSONObject hotWords(MallServer.Call call) {
        JSONArray hot = call.data.hotWords();
        JSONArray list = new JSONArray();
        for (int i = 0; i < hot.size(); i++) {
            JSONObject w = new JSONObject(true);
            w.put("hotWord", hot.getString(i));
            w.put("num", i + 1);
            list.add(w);
        }
        JSONObject o = MallServer.ok();
        o.put("hotwords", list);
        return o;
    }

    /** Words of the search page (CmsWordEntity: keywords). */
    static JSONObject hotKeyword(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("keywords", call.data.hotWords());
        return o;
    }

    /** Search tips (TipEntity: wareList of {wname, functionId}): product names holding body "keyword"; shopList: the shops tip. */
    static JSONObject tip(MallServer.Call call) {
        String keyword = call.str("keyword", "").trim();
        JSONArray tips = new JSONArray();
        JSONArray all = call.data.products();
        for (int i = 0; i < all.size() && !keyword.isEmpty(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (matches(call.data, p, keyword)) {
                JSONObject t = new JSONObject(true);
                t.put("wname", p.getString("wname"));
                t.put("functionId", "search");
                t.put("jdPrice", p.getString("jdPrice"));
                tips.add(t);
            }
        }
        // the shops tip (searchShop) when a shop's name or category holds the keyword, as searchShop finds them
        JSONArray shopTips = new JSONArray();
        if (!keyword.isEmpty() && ShopHandler.search(call).getIntValue("totalCount") > 0) {
            JSONObject t = new JSONObject(true);
            t.put("wname", keyword);
            t.put("functionId", "searchShop");
            shopTips.add(t);
        }
        JSONObject o = MallServer.ok();
        o.put("wareList", tips);
        o.put("shopList", shopTips);
        return o;
    }

    /**
     * The product's category path "first;second;third", from the data set's parents down to the
     * product's cid; the data set's tree has two levels, so the product's own category also stands
     * for the levels below it.
     */
    static String categoryPath(MallData data, String cid) {
        java.util.LinkedList<String> path = new java.util.LinkedList<String>();
        JSONObject category = MallData.find(data.categories(), "cid", cid);
        while (category != null) {
            path.addFirst(category.getString("cid"));
            category = MallData.find(data.categories(), "cid", category.getString("parent"));
        }
        while (path.size() < 3) {
            path.add(cid);
        }
        return String.join(";", path);
    }

    /**
     * Product detail of body "skuId" (or "wareId"): wareInfo.basicInfo (ProductDetailEntity
     * FUNCTION_SKUDETAIL) and wareInfo.jprice / mprice (FUNCTION_SKUDYINFO); code "1" when the
     * product is unknown.
     */
    static JSONObject productDetail(MallServer.Call call) {
        JSONObject p = call.data.product(call.str("skuId", call.str("wareId", null)));
        if (p == null) {
            return MallServer.error("1", "no such product");
        }
        UserHandler.browsed(call.data, p.getString("wareId"));
        JSONObject image = new JSONObject(true);
        image.put("small", p.getString("imageurl"));
        image.put("big", p.getString("imageurl"));
        image.put("share", p.getString("imageurl"));
        JSONArray images = new JSONArray();
        images.add(image);
        boolean inStock = p.getIntValue("stock") > 0;
        JSONObject basic = new JSONObject(true);
        basic.put("skuId", p.getString("wareId"));
        basic.put("wareId", p.getString("wareId"));
        basic.put("name", p.getString("wname"));
        basic.put("category", categoryPath(call.data, p.getString("cid")));
        basic.put("venderId", p.getString("venderId"));
        basic.put("wareImage", images);
        basic.put("cartFlag", inStock);
        basic.put("stock", p.getIntValue("stock"));
        basic.put("stockStatus", inStock ? "有货" : "无货");
        JSONObject ware = new JSONObject(true);
        ware.put("basicInfo", basic);
        ware.put("jprice", price(p.getString("jdPrice")));
        ware.put("mprice", price(p.getString("martPrice")));
        JSONObject shop = new JSONObject(true);
        shop.put("shopName", p.getString("shopName"));
        shop.put("venderId", p.getString("venderId"));
        ware.put("shopInfo", shop);
        ware.put("other", new JSONObject());
        ProductDetailHandler.dynamicInfo(call.data, p, ware);
        GiftHandler.wareIndex(call.data, p, ware);
        JSONObject o = MallServer.ok();
        o.put("wareInfo", ware);
        return o;
    }

    private static JSONObject price(String value) {
        JSONObject o = new JSONObject(true);
        o.put("value", value);
        o.put("defaultValue", value);
        return o;
    }

    /**
     * A lower price seen elsewhere (product.PriceReportActivity): body wareId, shopName, shopPrice and imgData (the
     * price tag's picture, base64), kept in priceReports; success "true", or "false" with failedReason when the
     * product is unknown, the shop is empty, the price is no number below the product's jdPrice or the picture is missing.
     */
    static JSONObject priceReport(MallServer.Call call) {
        JSONObject p = call.data.product(call.str("wareId", null));
        String shopName = call.str("shopName", "").trim();
        java.math.BigDecimal price;
        try {
            price = new java.math.BigDecimal(call.str("shopPrice", "").trim());
        } catch (NumberFormatException e) {
            price = null;
        }
        String imgData = call.str("imgData", "");
        String reason = p == null ? "商品不存在" : shopName.isEmpty() ? "请填写店铺名称"
                : price == null || price.signum() <= 0 || price.compareTo(new java.math.BigDecimal(p.getString("jdPrice"))) >= 0
                ? "举报价格须低于本店价格" : imgData.isEmpty() ? "请上传价格照片" : null;
        JSONObject o = MallServer.ok();
        o.put("success", String.valueOf(reason == null));
        if (reason != null) {
            o.put("failedReason", reason);
            return o;
        }
        JSONObject report = new JSONObject(true);
        report.put("id", call.data.nextId("priceReport"));
        report.put("wareId", p.getString("wareId"));
        report.put("shopName", shopName);
        report.put("shopPrice", price.toPlainString());
        report.put("imageSize", java.util.Base64.getMimeDecoder().decode(imgData).length);
        call.data.root.getJSONArray("priceReports").add(report);
        return o;
    }

    /**
     * The sellers of body "wareId" (or "spuId"): the products of its barcode (sellers), itself first,
     * as skuStockVenders of {wareId, skuId, wname, imageUrl, jdPrice, venderId, venderName (its shop),
     * provinceStockContent}; the stock is the data set's (the same in every province of "provCode").
     */
    static JSONObject multiSuppliers(MallServer.Call call) {
        JSONObject ware = MallData.find(call.data.products(), "wareId", call.str("wareId", call.str("spuId", null)));
        JSONArray venders = new JSONArray();
        for (Object p : ware == null ? new JSONArray() : sellers(call.data, ware)) {
            venders.add(supplier((JSONObject) p));
        }
        JSONObject o = MallServer.ok();
        o.put("skuStockVenders", venders);
        return o;
    }

    /** The used wares of body "spuId": the rows of multiSuppliers, as oldWares. */
    static JSONObject oldWares(MallServer.Call call) {
        JSONObject o = multiSuppliers(call);
        o.put("oldWares", o.remove("skuStockVenders"));
        return o;
    }

    private static JSONObject supplier(JSONObject p) {
        JSONObject s = new JSONObject(true);
        s.put("wareId", p.getString("wareId"));
        s.put("skuId", p.getString("wareId"));
        s.put("wname", p.getString("wname"));
        s.put("imageUrl", p.getString("imageurl"));
        s.put("jdPrice", p.getString("jdPrice"));
        s.put("venderId", p.getString("venderId"));
        s.put("venderName", p.getString("shopName"));
        s.put("provinceStockContent", p.getIntValue("stock") > 0 ? "有货" : "无货");
        return s;
    }

    /**
     * The shop activities of a search (the search page's params: "keyword" and/or "cid" / "catelogyId" as in
     * search): the data set's shopActivities holding a product that the search finds, as activityList of
     * {title, actionUrl (the activity's page), imgUrl (its first found product's picture)}.
     */
    static JSONObject searchActivity(MallServer.Call call) {
        String keyword = call.str("keyword", "").trim();
        String cid = call.str("cid", call.str("catelogyId", ""));
        JSONArray list = new JSONArray();
        JSONArray activities = call.data.root.getJSONArray("shopActivities");
        for (int i = 0; i < activities.size(); i++) {
            JSONObject a = activities.getJSONObject(i);
            JSONArray skuIds = a.getJSONArray("skuIds");
            for (int j = 0; j < skuIds.size(); j++) {
                JSONObject p = MallData.find(call.data.products(), "wareId", skuIds.getString(j));
                if (p != null && (keyword.isEmpty() || matches(call.data, p, keyword)) && (cid.isEmpty() || inCategory(call.data, p, cid))) {
                    JSONObject item = new JSONObject(true);
                    item.put("title", a.getString("title"));
                    item.put("actionUrl", "http://" + System.getProperty("jd.host") + "/activity/" + a.getString("activityId"));
                    item.put("imgUrl", p.getString("imageurl"));
                    list.add(item);
                    break;
                }
            }
        }
        JSONObject o = MallServer.ok();
        o.put("activityList", list);
        return o;
    }
}
