/*
 * Part of the stand-in server (see MallServer): the coupon centre (its categories, the coupons of
 * each, the take modes, taking a coupon with or without a captcha, the special home / white / bean
 * coupons, the products a taken coupon fits) from the data set's couponCentre, products and user;
 * a taken coupon becomes one of the user's coupons (the data set's coupons), with the batch's
 * taken count raised. Captchas (see captcha) are kept in the data set's captchas until checked.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class CouponHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("getCcCouponSortList", CouponHandler::categories);
        handlers.put("selectCouponList", CouponHandler::selectedCoupons);
        handlers.put("commonCouponList", CouponHandler::categoryCoupons);
        handlers.put("passAndCaptcha", CouponHandler::takeMode);
        handlers.put("receiveCoupon", CouponHandler::receive);
        handlers.put("ccCouponLogReport", CouponHandler::report);
        handlers.put("getCouponRecommend", CouponHandler::recommend);
        handlers.put("specialCouponRec", CouponHandler::special);
    }

    static JSONObject centre(MallData data) {
        return data.root.getJSONObject("couponCentre");
    }

    /**
     * The centre's categories (CouponCategory): categoryItem [{categoryId, categoryName,
     * deliveryId, state 0, biInfoOrder (its place)}], the featured one (categoryId 0) first; Biimpr.
     */
    static JSONObject categories(MallServer.Call call) {
        JSONArray stored = centre(call.data).getJSONArray("categories");
        JSONArray items = new JSONArray();
        for (int i = 0; i < stored.size(); i++) {
            JSONObject c = (JSONObject) stored.getJSONObject(i).clone();
            c.put("state", 0);
            c.put("biInfoOrder", String.valueOf(i + 1));
            items.add(c);
        }
        JSONObject o = MallServer.ok();
        o.put("categoryItem", items);
        o.put("Biimpr", "couponCenter_" + items.size());
        return o;
    }

    /**
     * The featured category's page (the category of body "deliveryId" must be categoryId 0):
     * couponItem (the featured batches, see entry), activityItem [{androidImg, jumpUrl, shopId}]
     * and allActDes (the data set's activities); code "1" for another deliveryId.
     */
    static JSONObject selectedCoupons(MallServer.Call call) {
        JSONObject centre = centre(call.data);
        JSONObject category = MallData.find(centre.getJSONArray("categories"), "deliveryId", call.str("deliveryId", null));
        if (category == null || category.getIntValue("categoryId") != 0) {
            return MallServer.error("1", "分类不存在");
        }
        JSONArray items = new JSONArray();
        JSONArray batches = centre.getJSONArray("coupons");
        for (int i = 0; i < batches.size(); i++) {
            if (batches.getJSONObject(i).getBooleanValue("featured")) {
                items.add(entry(call, batches.getJSONObject(i)));
            }
        }
        JSONObject o = MallServer.ok();
        o.put("couponItem", items);
        o.put("activityItem", centre.getJSONArray("activities"));
        o.put("allActDes", centre.getString("allActDes"));
        return o;
    }

    /** The batches of body "categoryId", paged by "pageNum" (from 1) and "pageSize" (10): couponItem (see entry). */
    static JSONObject categoryCoupons(MallServer.Call call) {
        int categoryId = call.num("categoryId", -1);
        int size = Math.max(1, call.num("pageSize", 10));
        int from = (Math.max(1, call.num("pageNum", 1)) - 1) * size;
        JSONArray items = new JSONArray();
        JSONArray batches = centre(call.data).getJSONArray("coupons");
        int seen = 0;
        for (int i = 0; i < batches.size(); i++) {
            if (batches.getJSONObject(i).getIntValue("categoryId") == categoryId && seen++ >= from && items.size() < size) {
                items.add(entry(call, batches.getJSONObject(i)));
            }
        }
        JSONObject o = MallServer.ok();
        o.put("couponItem", items);
        return o;
    }

    static final String DATE = "yyyy.MM.dd";

    /**
     * A batch as CouponEntity reads it: the stored fields (id, batchId, sortType 0 东券 / 1 京券 /
     * 3 白条 / 4 到家, denomination, quota, limitStr, couponTag (4: taken from startTime on, with a
     * countdown), beanGet / needBean (bought with beans), roleId, key, ruleKey, jumpFlag, shopId,
     * successLabel, startTime, endTime, shareUrl) plus receiveFlag (1: the signed-in user holds one of
     * the batch), state (1: none left), rate (the share taken, in percent), leftTime (seconds
     * to startTime, 0 once started), effectEndDate (endTime) and totalBean (the signed-in user's beans).
     */
    static JSONObject entry(MallServer.Call call, JSONObject batch) {
        JSONObject e = (JSONObject) batch.clone();
        e.remove("featured");
        e.remove("total");
        e.remove("taken");
        e.remove("cid");
        int total = batch.getIntValue("total");
        int taken = batch.getIntValue("taken");
        e.put("receiveFlag", call.user() != null && held(call.data, batch.getString("batchId")) ? 1 : 0);
        e.put("state", taken >= total ? 1 : 0);
        e.put("rate", total == 0 ? 100 : taken * 100 / total);
        e.put("leftTime", Math.max(0L, (time(batch.getString("startTime")) - System.currentTimeMillis()) / 1000));
        e.put("effectEndDate", batch.getString("endTime"));
        e.put("totalBean", call.user() == null ? 0 : call.user().getIntValue("jingBean"));
        return e;
    }

    static long time(String date) {
        try {
            return new SimpleDateFormat(DATE).parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** Whether the user holds an unused coupon of the batch. */
    static boolean held(MallData data, String batchId) {
        JSONArray coupons = data.root.getJSONArray("coupons");
        for (int i = 0; i < coupons.size(); i++) {
            JSONObject c = coupons.getJSONObject(i);
            if (batchId != null && batchId.equals(c.getString("batchId")) && c.getString("state") == null) {
                return true;
            }
        }
        return false;
    }

    static final int FAST_TAKES = 3;
    static final long FAST_WINDOW = 60 * 60 * 1000L;

    /**
     * How the user takes a coupon: result {captcha (fast mode, with no captcha: while the signed-in
     * user took fewer than FAST_TAKES coupons in the last hour; always when signed out), password
     * false (no pay password is asked; the pay service is a stand-in)}.
     */
    static JSONObject takeMode(MallServer.Call call) {
        int recent = 0;
        long now = System.currentTimeMillis();
        JSONArray coupons = call.user() == null ? new JSONArray() : call.data.root.getJSONArray("coupons");
        for (int i = 0; i < coupons.size(); i++) {
            recent += now - coupons.getJSONObject(i).getLongValue("takenTime") < FAST_WINDOW ? 1 : 0;
        }
        JSONObject result = new JSONObject(true);
        result.put("captcha", recent < FAST_TAKES);
        result.put("password", false);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * Takes the batch of body "couponId" (its batchId, or its key and roleId as a recommended coupon sends them) for the act "roleId,key,5" of body "act",
     * for the signed-in user (signed out: e 9004 with desc 请先登录, the refusal whose desc the take screens show).
     * Body "operation" 3: at once; 1: asks for a captcha (no e: captcha, a base64 PNG, and
     * identity); 2: with the captcha of body "captcha" for body "identity" (a wrong one: e 9005,
     * the client asks again). Taken: processStatus 999 and desc. Refused: e with desc, 9004 for
     * an unknown batch or act, 9002 before startTime, 9003 after endTime, 9006 none left, 9007
     * the user holds one already, 9001 a paid batch (its price is charged to the user's balance
     * without a password) while the signed-in user has not opened pin-free payment (noPinPay),
     * with payConfig {url (the pay service's page that opens it, for this batch and body "skuId"),
     * functionId (receiveCoupon, to take it again)}.
     */
    static JSONObject receive(MallServer.Call call) {
        if (call.user() == null) {
            JSONObject refused = MallServer.ok();
            refused.put("e", "9004");
            refused.put("desc", "请先登录");
            return refused;
        }
        JSONObject batch = MallData.find(centre(call.data).getJSONArray("coupons"), "batchId", call.str("couponId", null));
        for (Object b : centre(call.data).getJSONArray("coupons")) {
            if (batch == null && call.str("couponId", "").equals(((JSONObject) b).getString("key") + ((JSONObject) b).getString("roleId"))) {
                batch = (JSONObject) b;
            }
        }
        String act = batch == null ? null : batch.getString("roleId") + "," + batch.getString("key") + ",5";
        String operation = call.str("operation", "3");
        JSONObject o = MallServer.ok();
        String problem = batch == null || !sameAct(act, call.str("act", null)) ? "9004" : refusal(call.data, batch);
        if (problem != null) {
            o.put("e", problem);
            o.put("desc", DESC.get(problem));
        } else if (batch.getString("price") != null && !call.user().getBooleanValue("noPinPay")) {
            o.put("e", "9001");
            o.put("desc", "不支持无密支付");
            JSONObject pay = new JSONObject(true);
            pay.put("url", NO_PIN_PAY + "?batchId=" + batch.getString("batchId") + "&price=" + batch.getString("price") + "&skuId=" + call.str("skuId", ""));
            pay.put("functionId", "receiveCoupon");
            o.put("payConfig", pay);
        } else if ("1".equals(operation)) {
            String identity = UUID.randomUUID().toString();
            o.put("captcha", captcha(call.data, identity));
            o.put("identity", identity);
        } else if ("2".equals(operation) && !checkCaptcha(call.data, call.str("identity", null), call.str("captcha", null))) {
            o.put("e", "9005");
            o.put("desc", "验证码错误");
        } else {
            take(call.data, batch);
            if (batch.getString("price") != null) {
                call.user().put("balance", new java.math.BigDecimal(call.user().getString("balance")).subtract(new java.math.BigDecimal(batch.getString("price"))).toPlainString());
            }
            o.put("processStatus", 999);
            o.put("desc", "领取成功");
        }
        return o;
    }

    /** The same role and key; the last part is the channel (5 the coupon centre, 4 the product page). */
    static boolean sameAct(String act, String sent) {
        return sent != null && act.substring(0, act.lastIndexOf(',')).equals(sent.substring(0, Math.max(0, sent.lastIndexOf(','))));
    }

    /** The pay service's page where the user opens pin-free payment (the pay service is a stand-in, see PayHandler). */
    static final String NO_PIN_PAY = "https://pay.m.example/nopin/open.action";

    static final Map<String, String> DESC = Map.of("9002", "活动未开始", "9003", "活动已结束", "9004", "优惠券不存在",
            "9006", "优惠券已抢光", "9007", "您已领取过该优惠券");

    /** Why the user can't take the batch now (an e code), or null. */
    static String refusal(MallData data, JSONObject batch) {
        long now = System.currentTimeMillis();
        if (now < time(batch.getString("startTime"))) {
            return "9002";
        }
        if (now >= time(batch.getString("endTime")) + 24 * 60 * 60 * 1000L) {
            return "9003";
        }
        if (batch.getIntValue("taken") >= batch.getIntValue("total")) {
            return "9006";
        }
        return held(data, batch.getString("batchId")) ? "9007" : null;
    }

    /**
     * Gives the user a coupon of the batch: one more taken, and a new entry of the data set's
     * coupons {couponId, batchId, name, quota, discount, fromTime, endTime, wareId (a product
     * coupon's), isNew, takenTime}; the user's couponNum goes up.
     */
    static JSONObject take(MallData data, JSONObject batch) {
        batch.put("taken", batch.getIntValue("taken") + 1);
        JSONObject c = new JSONObject(true);
        c.put("couponId", data.nextId("coupon"));
        c.put("batchId", batch.getString("batchId"));
        c.put("name", batch.getString("limitStr"));
        c.put("quota", batch.getString("quota"));
        c.put("discount", String.valueOf(batch.getIntValue("denomination")));
        c.put("fromTime", batch.getString("startTime"));
        c.put("endTime", batch.getString("endTime"));
        if (batch.getString("wareId") != null) {
            c.put("wareId", batch.getString("wareId"));
        }
        c.put("isNew", true);
        c.put("takenTime", System.currentTimeMillis());
        data.root.getJSONArray("coupons").add(c);
        data.user().put("couponNum", data.user().getIntValue("couponNum") + 1);
        return c;
    }

    /** Records that the batch of body "batchId" was taken (the data set's couponReports): code "0". */
    static JSONObject report(MallServer.Call call) {
        JSONObject r = new JSONObject(true);
        r.put("batchId", call.str("batchId", ""));
        r.put("time", System.currentTimeMillis());
        call.data.root.getJSONArray("couponReports").add(r);
        return MallServer.ok();
    }

    /**
     * The products the batch of body "batchId" fits (those of its product category cid, else all),
     * paged by "page" (from 1) and "pageSize" (10): recommendList [{wareId, wareName, wareImg,
     * warePrice}], pageCount; code "1" for an unknown batch.
     */
    static JSONObject recommend(MallServer.Call call) {
        JSONObject batch = MallData.find(centre(call.data).getJSONArray("coupons"), "batchId", call.str("batchId", null));
        if (batch == null) {
            return MallServer.error("1", "优惠券不存在");
        }
        int size = Math.max(1, call.num("pageSize", call.num("pagesize", 10)));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        JSONArray fit = new JSONArray();
        JSONArray products = call.data.products();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (batch.getString("cid") == null || batch.getString("cid").equals(p.getString("cid"))) {
                fit.add(p);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = from; i < fit.size() && i < from + size; i++) {
            JSONObject p = fit.getJSONObject(i);
            JSONObject r = new JSONObject(true);
            r.put("wareId", p.getString("wareId"));
            r.put("wareName", p.getString("wname"));
            r.put("wareImg", p.getString("imageurl"));
            r.put("warePrice", p.getString("jdPrice"));
            list.add(r);
        }
        JSONObject o = MallServer.ok();
        o.put("recommendList", list);
        o.put("pageCount", String.valueOf((fit.size() + size - 1) / size));
        return o;
    }

    /**
     * The special batches of body "key" (their ruleKey) and "type": home (sortType 4) and bean
     * (beanGet 1: needBean beans off the user's) are taken at once with body "operation" 2; white
     * (sortType 3) asks for a captcha with operation 1 (captcha, a base64 PNG, kept for the
     * batch; isSuccess true) and is taken with operation 2 and body "captcha". isSuccess, info, resCode ("0000"
     * taken, "0001" refused, "0002" wrong captcha, "0003" too few beans), dredge_white (the white
     * account page, for the white type).
     */
    static JSONObject special(MallServer.Call call) {
        JSONObject batch = MallData.find(centre(call.data).getJSONArray("coupons"), "ruleKey", call.str("key", null));
        String type = call.str("type", "");
        int operation = call.num("operation", 2);
        JSONObject o = MallServer.ok();
        if ("white".equals(type)) {
            o.put("dredge_white", centre(call.data).getString("whiteUrl"));
        }
        String refused = batch == null ? "9004" : refusal(call.data, batch);
        if (refused != null) {
            return specialResult(o, false, "0001", DESC.get(refused));
        }
        if ("white".equals(type) && operation == 1) {
            o.put("captcha", captcha(call.data, "white:" + batch.getString("ruleKey")));
            return specialResult(o, true, "0000", "请输入验证码");
        }
        if ("white".equals(type) && !checkCaptcha(call.data, "white:" + batch.getString("ruleKey"), call.str("captcha", null))) {
            return specialResult(o, false, "0002", "验证码错误");
        }
        if ("bean".equals(type)) {
            int need = Integer.parseInt(batch.getString("needBean"));
            JSONObject user = call.data.user();
            if (user.getIntValue("jingBean") < need) {
                return specialResult(o, false, "0003", "京豆不足");
            }
            user.put("jingBean", user.getIntValue("jingBean") - need);
        }
        take(call.data, batch);
        return specialResult(o, true, "0000", "领取成功");
    }

    static JSONObject specialResult(JSONObject o, boolean success, String resCode, String info) {
        o.put("isSuccess", success);
        o.put("resCode", resCode);
        o.put("info", info);
        return o;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Makes a 4-digit code for the key (an identity, a bsid...), keeps it in the data set's
     * captchas and returns the captcha the client shows: a base64 PNG of a plain image (the code
     * is not drawn: a test or a tester reads it from the data set).
     */
    static String captcha(MallData data, String key) {
        data.root.getJSONObject("captchas").put(key, String.format("%04d", RANDOM.nextInt(10000)));
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xEEEEEE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** Whether code is the captcha made for key; a checked captcha is used up either way. */
    static boolean checkCaptcha(MallData data, String key, String code) {
        Object made = key == null ? null : data.root.getJSONObject("captchas").remove(key);
        return made != null && made.equals(code);
    }
}
