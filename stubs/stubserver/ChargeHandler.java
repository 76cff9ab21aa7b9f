/*
 * Part of the stand-in server (see MallServer): the charge page (its settings and banners; the
 * phone bill: face values and prices of a number's carrier, coupons and beans, submit, recent
 * numbers, the bound number; data packs: products, beans, submit, detail, cancel; QQ products
 * and game cards: brands, face values, a game's form, what an order may be paid with, submit) and
 * the charge orders' lists (phone, data, QQ / game), detail, cancel and delete, the special
 * data packs and the older confirm pages' calls (recharge_*, getQRecgPayInfo, submitQRecgOrder,
 * checkPayPwd, getQRecgPay), from the data set's user, addresses and regions and the charge orders. The
 * charge orders are kept in the data set under "chargeOrders", each with the pin of the user who
 * made it; the lists show the signed-in user's. Numbers come DES-encrypted (first key) and go back
 * so as each list reads them (phone orders: second key, data orders: first key), as the app's
 * ChargeMobileUtils / DesCipher do. A QQ or game account comes DES-encrypted with the key of the
 * setting jd.chargeDesKey, the one the app's ChargeUtils reads (none: "", which reads nothing).
 * Order states: 1 等待付款, 2 已取消, 5 充值成功; payment is the
 * unpaid stand-in, so a submitted order stays 1 until cancelled.
 * Failures answer code "1" with errorCode / errorMessage, which the charge pages show.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class ChargeHandler {

    static final String KEY_IN = "KEY_ONE_PLACEHOLDER";
    static final String KEY_OUT = "KEY_TWO_PLACEHOLDER";
    /** The key the older data-pack tab (PhoneChargeFlowFragment) encrypts the number with. */
    static final String KEY_OLDER_FLOW = "MOBILE_KEY_PLACEHOLDER";
    static final int[] FACE_VALUES = {10, 20, 30, 50, 100, 200, 300, 500};
    /** The data packs: megabytes and their face price in yuan. */
    static final int[] FLOW_MB = {30, 100, 300, 500, 1024, 2048};
    static final int[] FLOW_YUAN = {5, 10, 20, 30, 50, 70};
    /** The QQ products: {brandId, brandName, shortPrefix, the face values (yuan) each sold}. */
    static final Object[][] QQ_BRANDS = {
            {1L, "Q币", "QB", new int[] {5, 10, 20, 30, 50, 100}},
            {2L, "QQ会员", "HY", new int[] {10, 30, 60}},
    };
    /** The game cards (getGameQRecgList, the same fields; ids from 101), the first two hot. */
    static final Object[][] GAME_BRANDS = {
            {101L, "梦幻西游点卡", "MH", new int[] {15, 30, 50}},
            {102L, "魔兽世界点卡", "MS", new int[] {30, 50, 100}},
            {103L, "征途点卡", "ZT", new int[] {10, 50}},
    };
    /** Bean uses a day with a QQ or game order (getGPPayInfo remainCount). */
    static final int BEAN_USES_A_DAY = 5;
    static final String PHONE_ORDER = "37";
    static final String FLOW_ORDER = "87";
    static final String GAME_ORDER = "35";

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("queryPczConfig", ChargeHandler::config);
        handlers.put("queryPczBanners", ChargeHandler::banners);
        handlers.put("queryNoticeConfig", ChargeHandler::notices);
        handlers.put("searchPczPriceList", ChargeHandler::priceList);
        handlers.put("searchPczPrice", ChargeHandler::price);
        handlers.put("queryPriceConfig", ChargeHandler::priceConfig);
        handlers.put("queryPczFavourableInfo", ChargeHandler::favourable);
        handlers.put("submitPczOrder", ChargeHandler::submit);
        handlers.put("recharge_favourableInfo", ChargeHandler::favourable);
        handlers.put("recharge_submitOrder", ChargeHandler::submit);
        handlers.put("queryPczRecord", ChargeHandler::record);
        handlers.put("getUserMobile", ChargeHandler::userMobile);
        handlers.put("findJmiOrderList", ChargeHandler::jmiOrders);
        handlers.put("queryPczOrderInfo", ChargeHandler::orderInfo);
        handlers.put("recharge_queryOrderInfo", ChargeHandler::orderInfo);
        handlers.put("cancelPczOrder", ChargeHandler::cancel);
        handlers.put("deleteCzOrder", ChargeHandler::delete);
        handlers.put("queryRscFlowOrderList", ChargeHandler::flowOrders);
        handlers.put("getQrecgOrderList", ChargeHandler::gameOrders);
        handlers.put("getGPOrderDetail", ChargeHandler::gameOrderDetail);
        handlers.put("searchRscFlowProduct", ChargeHandler::flowProducts);
        handlers.put("getRscFavourableInfo", ChargeHandler::flowFavourable);
        handlers.put("submitRscFlowOrder", ChargeHandler::submitFlow);
        handlers.put("getRscFlowOrderDetail", ChargeHandler::flowOrderDetail);
        handlers.put("cancleFlowOrder", ChargeHandler::cancel);
        handlers.put("getQRecgType", ChargeHandler::qqBrands);
        handlers.put("getQRecgInfo", ChargeHandler::qqBrand);
        handlers.put("submitGPOrder", ChargeHandler::submitQq);
        handlers.put("getGPPayInfo", ChargeHandler::gpPayInfo);
        handlers.put("getGameQRecgList", ChargeHandler::gameBrands);
        handlers.put("getGameRecgDetail", ChargeHandler::gameDetail);
        handlers.put("searchSpecialProduct", ChargeHandler::specialProducts);
        handlers.put("getQRecgPayInfo", call -> gpPayInfo(olderConfirm(call)));
        handlers.put("submitQRecgOrder", call -> submitQq(olderConfirm(call)));
        handlers.put("checkPayPwd", ChargeHandler::checkPayPwd);
        handlers.put("getQRecgPay", ChargeHandler::qRecgPay);
    }

    /** A charge page's address on the host setting (jd.host), as the app reaches this server. */
    static String address(String name) {
        return "http://" + System.getProperty("jd.host") + "/charge/" + name;
    }

    static JSONObject error(String message) {
        JSONObject o = MallServer.error("1", message);
        o.put("errorCode", "1");
        o.put("errorMessage", message);
        return o;
    }

    /** The charge orders, newest first (made empty in the data set on first use). */
    static JSONArray orders(MallData data) {
        JSONArray orders = data.root.getJSONArray("chargeOrders");
        if (orders == null) {
            orders = new JSONArray();
            data.root.put("chargeOrders", orders);
        }
        return orders;
    }

    static JSONObject order(MallServer.Call call) {
        return MallData.find(orders(call.data), "orderId", call.str("orderId", "").trim());
    }

    static String des(int mode, String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** Body "mobile" read back (an 11-digit number, plain or encrypted with the app's key or the older flow tab's), else null. */
    static String mobile(MallServer.Call call) {
        String value = call.str("mobile", "").trim();
        for (String key : new String[] {KEY_IN, KEY_OLDER_FLOW}) {
            if (!value.matches("1\\d{10}")) {
                try {
                    value = des(Cipher.DECRYPT_MODE, value, key);
                } catch (Exception e) {
                    // not this key's
                }
            }
        }
        return value.matches("1\\d{10}") ? value : null;
    }

    static String encrypted(String mobile) {
        return encrypted(mobile, KEY_OUT);
    }

    static String encrypted(String mobile, String key) {
        try {
            return des(Cipher.ENCRYPT_MODE, mobile, key);
        } catch (Exception e) {
            throw new IllegalStateException("DES unavailable", e);
        }
    }

    /** The carrier of a number by its first three digits: {code, name, price rate in per mille}. */
    static String[] carrier(String mobile) {
        String head = mobile.substring(0, 3);
        if ("130 131 132 145 155 156 166 175 176 185 186".contains(head)) {
            return new String[] {"2", "中国联通", "990"};
        }
        if ("133 149 153 173 177 180 181 189 191 199".contains(head)) {
            return new String[] {"3", "中国电信", "985"};
        }
        return new String[] {"1", "中国移动", "995"};
    }

    /**
     * The number's home area: the province (IdProvince, its region's Name) of an address that
     * has the number, else {"0", "全国"} (the data set holds no number ranges).
     */
    static String[] area(MallData data, String mobile) {
        JSONObject address = MallData.find(data.addresses(), "Mobile", mobile);
        JSONObject region = address == null ? null : MallData.find(data.root.getJSONArray("regions"), "Id", address.getString("IdProvince"));
        return region == null ? new String[] {"0", "全国"} : new String[] {region.getString("Id"), region.getString("Name")};
    }

    /** The price in fen of face value face (yuan) for mobile's carrier. */
    static long jdPrice(String mobile, int face) {
        return face * Long.parseLong(carrier(mobile)[2]) / 10;
    }

    static boolean isFaceValue(int face) {
        for (int v : FACE_VALUES) {
            if (v == face) {
                return true;
            }
        }
        return false;
    }

    /**
     * The page's settings (QueryRscConfig): help pages, payback, activity switches, the fuel-card
     * page (oilCardUrl) and tabList: the page's own two tabs and the fuel card's (TabList id 3),
     * which opens that page (type 1).
     */
    static JSONObject config(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        JSONArray tabs = new JSONArray();
        String[] names = {"话费&流量", "QQ&点卡", "加油卡"};
        for (int i = 0; i < names.length; i++) {
            JSONObject tab = new JSONObject(true);
            tab.put("id", i == 2 ? 3 : i + 1);
            tab.put("name", names[i]);
            tab.put("type", 1);
            tab.put("url", i == 2 ? address("oilcard") : "");
            tabs.add(tab);
        }
        o.put("tabList", tabs);
        o.put("oilCardUrl", address("oilcard"));
        o.put("mobileHelpUrl", address("help/mobile"));
        o.put("rechargeHelpUrl", address("help/recharge"));
        o.put("flowHelp", address("help/flow"));
        o.put("couponHelp", address("help/coupon"));
        o.put("gameHelpUrl", address("help/game"));
        o.put("qqHelpUrl", address("help/qq"));
        o.put("payback", address("payback"));
        o.put("hfJdShowConfig", call.data.user().getIntValue("jingBean") > 0);
        o.put("llJdShowConfig", call.data.user().getIntValue("jingBean") > 0);
        o.put("open", false);
        o.put("showType", 0);
        return o;
    }

    /** The charge banners (none in the data set): bannersList [], newFlag while the user has no charge order. */
    static JSONObject banners(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("bannersList", new JSONArray());
        o.put("newFlag", orders(call.data).isEmpty());
        return o;
    }

    /** The charge page's notices (QueryNoticeConfig): the data set's "chargeNotices", each {content}. */
    static JSONObject notices(MallServer.Call call) {
        JSONArray notices = new JSONArray();
        JSONArray texts = call.data.root.getJSONArray("chargeNotices");
        for (int i = 0; texts != null && i < texts.size(); i++) {
            JSONObject notice = new JSONObject(true);
            notice.put("content", texts.getString(i));
            notices.add(notice);
        }
        JSONObject o = MallServer.ok();
        o.put("notices", notices);
        return o;
    }

    /** Body "mobile"'s carrier and its face values (PczPriceList): skuList [{facePrice, jdPrice (fen), flag}]. */
    static JSONObject priceList(MallServer.Call call) {
        String mobile = mobile(call);
        if (mobile == null) {
            return error("请输入正确的手机号码");
        }
        String[] carrier = carrier(mobile);
        JSONArray skus = new JSONArray();
        for (int face : FACE_VALUES) {
            JSONObject sku = new JSONObject(true);
            sku.put("facePrice", String.valueOf(face));
            sku.put("jdPrice", jdPrice(mobile, face));
            sku.put("flag", true);
            skus.add(sku);
        }
        JSONObject o = MallServer.ok();
        o.put("provider", carrier[0]);
        o.put("providerName", carrier[1]);
        String[] area = area(call.data, mobile);
        o.put("area", area[0]);
        o.put("areaName", area[1]);
        o.put("skuList", skus);
        return o;
    }

    /** The price (jdPrice, fen) of body "facePrice" for body "mobile"; type 2 (an amount typed in) takes 1 to 500 yuan. */
    static JSONObject price(MallServer.Call call) {
        String mobile = mobile(call);
        int face = call.num("facePrice", 0);
        if (mobile == null) {
            return error("请输入正确的手机号码");
        }
        if ("2".equals(call.str("type", "1")) ? face < 1 || face > 500 : !isFaceValue(face)) {
            return error("不支持该面值");
        }
        JSONObject o = MallServer.ok();
        o.put("jdPrice", jdPrice(mobile, face));
        return o;
    }

    /** The amounts that may be typed in: minPrice / maxPrice (yuan) around body "facePrice". */
    static JSONObject priceConfig(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("minPrice", "1");
        o.put("maxPrice", "500");
        o.put("facePrice", String.valueOf(call.num("facePrice", 0)));
        return o;
    }

    /**
     * What the signed-in user may pay with for body "mobile": dxqInfos (no charge coupons in the
     * data set: []), beans {balance (the user's jingBean), exchangeRate 100 beans a yuan,
     * percent 0.5 of the price at most, minMoney, useJingdouMaxCount, left}, password switches.
     */
    static JSONObject favourable(MallServer.Call call) {
        if (mobile(call) == null) {
            return error("请输入正确的手机号码");
        }
        JSONObject user = call.data.user();
        int balance = user.getIntValue("jingBean");
        JSONObject beans = new JSONObject(true);
        beans.put("balance", balance);
        beans.put("exchangeRate", 100);
        beans.put("percent", 0.5);
        beans.put("minMoney", "1");
        beans.put("useJingdouMaxCount", balance - balance % 100);
        beans.put("left", balance >= 100);
        JSONObject o = MallServer.ok();
        o.put("dxqInfos", new JSONArray());
        o.put("beans", beans);
        o.put("longPwdActive", user.getBooleanValue("isOpenPaymentPassword"));
        o.put("shortPwdActive", false);
        return o;
    }

    /**
     * A phone-bill order: body "mobile", "facePrice" (yuan), "jdPrice" (the yuan price the page
     * shows, which must be the server's), "payType" (0 online, 9 with beans: "usedJingdouNum",
     * whole hundreds, half the price at most, from the user's beans), "dxqids" (none known).
     * Answers orderId and money (fen, still to pay); the order joins the charge orders unpaid.
     */
    static JSONObject submit(MallServer.Call call) {
        String mobile = mobile(call);
        int face = call.num("facePrice", 0);
        if (mobile == null) {
            return error("请输入正确的手机号码");
        }
        if ("2".equals(call.str("type", "1")) ? face < 1 || face > 500 : !isFaceValue(face)) {
            return error("不支持该面值");
        }
        long origin = jdPrice(mobile, face);
        long shown = Math.round(Double.parseDouble(call.str("jdPrice", "0").replace("¥", "").trim()) * 100);
        JSONObject user = call.data.user();
        int beans = "9".equals(call.str("payType", "0")) ? call.num("usedJingdouNum", 0) : 0;
        // the page shows the price, or what is left of it once the beans (100 a yuan) are taken
        if (shown != origin && shown != origin - beans) {
            return error("商品价格已变化，请重新下单");
        }
        if (!call.str("dxqids", "").isEmpty()) {
            return error("优惠券不可用");
        }
        if (beans < 0 || beans % 100 != 0 || beans > user.getIntValue("jingBean") || beans > origin / 2) {
            return error("京豆使用数量有误");
        }
        user.put("jingBean", user.getIntValue("jingBean") - beans);
        String[] carrier = carrier(mobile);
        JSONObject order = new JSONObject(true);
        order.put("orderId", String.valueOf(80000000L + call.data.nextId("chargeOrder")));
        order.put("orderType", PHONE_ORDER);
        order.put("pin", call.pin);
        order.put("mobile", mobile);
        order.put("providerName", carrier[1]);
        order.put("areaName", area(call.data, mobile)[1]);
        order.put("facePrice", face);
        order.put("origin", origin);
        order.put("jingdou", beans);
        order.put("money", origin - beans);
        order.put("payType", call.str("payType", "0"));
        order.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("orderStatus", 1);
        orders(call.data).add(0, order);
        JSONObject o = MallServer.ok();
        o.put("orderId", order.getString("orderId"));
        o.put("money", order.getLongValue("money"));
        return o;
    }

    static String statusName(int status) {
        return status == 1 ? "等待付款" : status == 2 ? "已取消" : "充值成功";
    }

    /** The last numbers charged (records [{mobile, name ""}], newest first, each once). */
    static JSONObject record(MallServer.Call call) {
        JSONArray records = new JSONArray();
        JSONArray orders = orders(call.data);
        for (int i = 0; i < orders.size(); i++) {
            String mobile = orders.getJSONObject(i).getString("mobile");
            if (mobile != null && MallData.find(records, "mobile", mobile) == null) {
                JSONObject r = new JSONObject(true);
                r.put("mobile", mobile);
                r.put("name", "");
                records.add(r);
            }
        }
        JSONObject o = MallServer.ok();
        o.put("records", records);
        return o;
    }

    /** The user's bound number: userInfo {mobile}. */
    static JSONObject userMobile(MallServer.Call call) {
        JSONObject info = new JSONObject(true);
        info.put("mobile", call.data.user().getString("mobile"));
        JSONObject o = MallServer.ok();
        o.put("userInfo", info);
        return o;
    }

    /** Whether the order is the signed-in user's (none signed in: no order is). */
    static boolean mine(MallServer.Call call, JSONObject order) {
        return call.pin != null && call.pin.equals(order.getString("pin"));
    }

    /** The user's orders of a type in body "orderTypes" (comma-separated) that pass, paged by "page" (from 1) and sizeKey. */
    static JSONArray page(MallServer.Call call, String types, String sizeKey, Predicate<JSONObject> passes) {
        int size = Math.max(1, call.num(sizeKey, 10));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        JSONArray list = new JSONArray();
        JSONArray orders = orders(call.data);
        int seen = 0;
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (("," + types + ",").contains("," + order.getString("orderType") + ",") && mine(call, order) && passes.test(order)
                    && seen++ >= from && list.size() < size) {
                list.add(order);
            }
        }
        return list;
    }

    /**
     * The phone-bill orders (ChargeOrderJmi) of body "orderTypes", paged by "page" and "pagesize":
     * result {jmiOrders [{erpOrderId, orderType, orderStatus, orderStatusName, payType, payStatus,
     * payMoney (fen), orderDelFlag, wareInfos [{imgUrl, texts [{name, msg, encryType}: the charge,
     * the number (encrypted, encryType 1)]}]}]}.
     */
    static JSONObject jmiOrders(MallServer.Call call) {
        JSONArray rows = new JSONArray();
        for (Object item : page(call, call.str("orderTypes", PHONE_ORDER), "pagesize", order -> true)) {
            JSONObject order = (JSONObject) item;
            int status = order.getIntValue("orderStatus");
            JSONObject name = new JSONObject(true);
            name.put("name", "充值名称");
            name.put("msg", order.getString("providerName") + order.getIntValue("facePrice") + "元话费充值");
            name.put("encryType", "0");
            JSONObject phone = new JSONObject(true);
            phone.put("name", "充值号码");
            phone.put("msg", encrypted(order.getString("mobile")));
            phone.put("encryType", "1");
            JSONArray texts = new JSONArray();
            texts.add(name);
            texts.add(phone);
            JSONObject ware = new JSONObject(true);
            ware.put("imgUrl", "");
            ware.put("texts", texts);
            JSONArray wares = new JSONArray();
            wares.add(ware);
            JSONObject row = new JSONObject(true);
            row.put("erpOrderId", order.getLongValue("orderId"));
            row.put("orderType", order.getIntValue("orderType"));
            row.put("orderStatus", status);
            row.put("orderStatusName", statusName(status));
            row.put("payType", order.getIntValue("payType"));
            row.put("payStatus", status == 5 ? 1 : 0);
            row.put("payMoney", order.getLongValue("money"));
            row.put("orderDelFlag", status != 1);
            row.put("wareInfos", wares);
            rows.add(row);
        }
        JSONObject result = new JSONObject(true);
        result.put("jmiOrders", rows);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * One phone-bill order of body "orderId" (ChargeOrder): payback and rechargeOrder {orderId,
     * money, origin, facePrice (fen), jingdou, dxqMoney, payType, payTypeShow, rechargeType,
     * rechargeName, phoneNo (encrypted), areaName, created, orderStatus, orderStatusName}.
     */
    static JSONObject orderInfo(MallServer.Call call) {
        JSONObject order = order(call);
        if (order == null || !PHONE_ORDER.equals(order.getString("orderType"))) {
            return error("订单不存在");
        }
        int status = order.getIntValue("orderStatus");
        JSONObject info = new JSONObject(true);
        info.put("orderId", order.getString("orderId"));
        info.put("money", order.getLongValue("money"));
        info.put("origin", order.getLongValue("origin"));
        info.put("facePrice", order.getIntValue("facePrice") * 100L);
        info.put("jingdou", order.getIntValue("jingdou"));
        info.put("dxqMoney", 0);
        info.put("payType", order.getString("payType"));
        info.put("payTypeShow", "9".equals(order.getString("payType")) ? "京豆+在线支付" : "在线支付");
        info.put("rechargeType", "1");
        info.put("rechargeName", order.getString("providerName") + "话费充值");
        info.put("phoneNo", encrypted(order.getString("mobile")));
        info.put("areaName", order.getString("areaName"));
        info.put("created", order.getString("created"));
        info.put("orderStatus", status);
        info.put("orderStatusName", statusName(status));
        JSONObject o = MallServer.ok();
        o.put("payback", address("payback"));
        o.put("rechargeOrder", info);
        return o;
    }

    /** Cancels the unpaid order of body "orderId" (its beans go back to the user). */
    static JSONObject cancel(MallServer.Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return error("订单不存在");
        }
        if (order.getIntValue("orderStatus") != 1) {
            return error("订单当前状态不能取消");
        }
        order.put("orderStatus", 2);
        JSONObject user = call.data.user();
        user.put("jingBean", user.getIntValue("jingBean") + order.getIntValue("jingdou"));
        return MallServer.ok();
    }

    /** Deletes the order of body "orderId" once it is no longer waiting for payment. */
    static JSONObject delete(MallServer.Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return error("订单不存在");
        }
        if (order.getIntValue("orderStatus") == 1) {
            return error("待支付订单不能删除");
        }
        orders(call.data).remove(order);
        return MallServer.ok();
    }

    /** The data-charge orders (FlowOrder) paged by "page" and "pageSize": payback, orderList. */
    static JSONObject flowOrders(MallServer.Call call) {
        JSONArray rows = new JSONArray();
        for (Object item : page(call, FLOW_ORDER, "pageSize", order -> true)) {
            rows.add(flowRow((JSONObject) item));
        }
        JSONObject o = MallServer.ok();
        o.put("payback", address("payback"));
        o.put("orderList", rows);
        return o;
    }

    /**
     * The QQ / game orders (GameOrder), body "range" 0 the last three months, 1 older, paged by
     * "page" and "pagesize": result {count, payBackUrl, orderLists}.
     */
    static JSONObject gameOrders(MallServer.Call call) {
        long monthsAgo = System.currentTimeMillis() - 90L * 24 * 3600 * 1000;
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(monthsAgo));
        boolean history = call.num("range", 0) == 1;
        JSONArray rows = new JSONArray();
        Predicate<JSONObject> inRange = order -> history == order.getString("created").compareTo(since) < 0;
        int count = 0;
        for (Object item : orders(call.data)) {
            if (GAME_ORDER.equals(((JSONObject) item).getString("orderType")) && mine(call, (JSONObject) item) && inRange.test((JSONObject) item)) {
                count++;
            }
        }
        for (Object item : page(call, GAME_ORDER, "pagesize", inRange)) {
            JSONObject order = (JSONObject) item;
            JSONObject row = new JSONObject(true);
            row.put("orderId", order.getLongValue("orderId"));
            row.put("orderStatus", order.getIntValue("orderStatus"));
            row.put("orderStatusStr", statusName(order.getIntValue("orderStatus")));
            row.put("title", order.getString("providerName"));
            row.put("logo", "");
            row.put("created", millis(order));
            row.put("orgin", order.getLongValue("origin"));
            row.put("chargeType", order.getIntValue("chargeType"));
            rows.add(row);
        }
        JSONObject result = new JSONObject(true);
        result.put("count", count);
        result.put("payBackUrl", address("payback"));
        result.put("orderLists", rows);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** An order's "created" (kept as yyyy-MM-dd HH:mm:ss) as the milliseconds the QQ / game order pages read. */
    static String millis(JSONObject order) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("created")).getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The signed-in user's QQ / game order of body "orderId" (GameOrder): payBackUrl and result {orderId,
     * orderStatus, orderStatusStr, skuId, title, logo, created (milliseconds), buyNum, chargeType, gameAccount
     * (encrypted as submitGPOrder takes it), district, orgin, totalPrice, onlinePay, couponPay, jBeanPay (fen)}.
     * Another's order or none answers code 0 with errorCode / errorMessage, which the detail page shows (a failed
     * code reaches only its error listener, which shows no message).
     */
    static JSONObject gameOrderDetail(MallServer.Call call) {
        JSONObject order = order(call);
        if (order == null || !GAME_ORDER.equals(order.getString("orderType")) || !mine(call, order)) {
            JSONObject o = MallServer.ok();
            o.put("errorCode", "1");
            o.put("errorMessage", "订单不存在");
            return o;
        }
        JSONObject detail = new JSONObject(true);
        detail.put("orderId", order.getLongValue("orderId"));
        detail.put("orderStatus", order.getIntValue("orderStatus"));
        detail.put("orderStatusStr", statusName(order.getIntValue("orderStatus")));
        detail.put("skuId", order.getLongValue("skuId"));
        detail.put("title", order.getString("providerName"));
        detail.put("logo", "");
        detail.put("created", millis(order));
        detail.put("buyNum", order.getIntValue("buyNum"));
        detail.put("chargeType", order.getIntValue("chargeType"));
        String account = "";
        if (order.getString("account") != null && !order.getString("account").isEmpty()) {
            try {
                account = des(Cipher.ENCRYPT_MODE, order.getString("account"), System.getProperty("jd.chargeDesKey", ""));
            } catch (Exception e) {
                account = "";
            }
        }
        detail.put("gameAccount", account);
        detail.put("district", "");
        detail.put("orgin", order.getLongValue("origin"));
        detail.put("totalPrice", order.getLongValue("origin"));
        detail.put("onlinePay", order.getLongValue("money"));
        detail.put("couponPay", 0);
        detail.put("jBeanPay", order.getLongValue("jingdou"));
        detail.put("payBackUrl", address("payback"));
        JSONObject o = MallServer.ok();
        o.put("result", detail);
        return o;
    }

    /** A data pack's sku: 870000 + carrier code * 10000 + megabytes. */
    static long flowSku(String carrierCode, int mb) {
        return 870000L + Long.parseLong(carrierCode) * 10000 + mb;
    }

    /** The face price (yuan) of a data pack of mb megabytes, else -1. */
    static int flowYuan(int mb) {
        for (int i = 0; i < FLOW_MB.length; i++) {
            if (FLOW_MB[i] == mb) {
                return FLOW_YUAN[i];
            }
        }
        return -1;
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    /**
     * The special packs of a province (body "areaCode", a region with no parent) and a carrier
     * (body "mutCode" 1 移动, 2 联通, 3 电信): specialProducts [{code (the carrier), specialProducts
     * [each pack size for use in the province only (areaUsed 1), at half the nationwide price,
     * havDiscount, salesSign 2 减]}]; another area has none.
     */
    static JSONObject specialProducts(MallServer.Call call) {
        JSONObject region = MallData.find(call.data.root.getJSONArray("regions"), "Id", call.str("areaCode", ""));
        int mut = call.num("mutCode", 0);
        if (region == null || region.getIntValue("parent") != 0 || mut < 1 || mut > 3) {
            return error("该地区暂无特惠流量");
        }
        String mutName = new String[] {"中国移动", "中国联通", "中国电信"}[mut - 1];
        String rate = new String[] {"995", "990", "985"}[mut - 1];
        JSONArray products = new JSONArray();
        for (int mb : FLOW_MB) {
            JSONObject product = new JSONObject(true);
            product.put("skuId", flowSku(String.valueOf(mut), mb) + 5000);
            product.put("skuName", mutName + region.getString("Name") + "流量" + mb + "M");
            product.put("faceAmount", mb);
            product.put("price", yuan(flowYuan(mb) * Long.parseLong(rate) / 20));
            product.put("mutCode", mut);
            product.put("mutName", mutName);
            product.put("areaCode", region.getIntValue("Id"));
            product.put("areaName", region.getString("Name"));
            product.put("areaUsed", 1);
            product.put("havDiscount", true);
            product.put("salesSign", 2);
            product.put("salesDesc", "省内特惠");
            product.put("effectDate", "立即生效");
            product.put("validDate", "当月有效");
            product.put("availableCard", mutName + "2G/3G/4G手机可用");
            products.add(product);
        }
        JSONObject group = new JSONObject(true);
        group.put("code", String.valueOf(mut));
        group.put("specialProducts", products);
        JSONObject o = MallServer.ok();
        o.put("specialProducts", new JSONArray().fluentAdd(group));
        return o;
    }

    /**
     * The data packs for body "mobile" (FlowAdress + faceProducts): mutCode / mutName (the
     * carrier), areaCode / areaName, faceProducts [{faceAmount (MB), products [{skuId, skuName,
     * faceAmount, price (yuan), mutCode, mutName, areaCode, areaName, areaUsed 0 (nationwide),
     * effectDate, validDate, availableCard (the phones it serves)}]}].
     */
    static JSONObject flowProducts(MallServer.Call call) {
        String mobile = mobile(call);
        if (mobile == null) {
            return error("请输入正确的手机号码");
        }
        String[] carrier = carrier(mobile);
        String[] area = area(call.data, mobile);
        JSONArray faces = new JSONArray();
        for (int mb : FLOW_MB) {
            JSONObject product = new JSONObject(true);
            product.put("skuId", flowSku(carrier[0], mb));
            product.put("skuName", carrier[1] + "全国流量" + mb + "M");
            product.put("faceAmount", mb);
            product.put("price", yuan(jdPrice(mobile, flowYuan(mb))));
            product.put("mutCode", Integer.parseInt(carrier[0]));
            product.put("mutName", carrier[1]);
            product.put("areaCode", Integer.parseInt(area[0]));
            product.put("areaName", area[1]);
            product.put("areaUsed", 0);
            product.put("salesSign", 0);
            product.put("effectDate", "立即生效");
            product.put("validDate", "当月有效");
            product.put("availableCard", carrier[1] + "2G/3G/4G手机可用");
            JSONArray products = new JSONArray();
            products.add(product);
            JSONObject face = new JSONObject(true);
            face.put("faceAmount", mb);
            face.put("havDiscount", false);
            face.put("products", products);
            faces.add(face);
        }
        JSONObject o = MallServer.ok();
        o.put("mutCode", Integer.parseInt(carrier[0]));
        o.put("mutName", carrier[1]);
        o.put("areaCode", area[0]);
        o.put("areaName", area[1]);
        o.put("havDiscount", false);
        o.put("havSpecial", false);
        o.put("faceProducts", faces);
        return o;
    }

    /**
     * What the user may pay a data pack of body "skuId" with (FlowJDBeanInfo): jingdouBanlance,
     * jingdouSwitch, maxUse (beans, half the price at most), maxRate, minifaceAmount; no coupons.
     */
    static JSONObject flowFavourable(MallServer.Call call) {
        long sku = Long.parseLong(call.str("skuId", "0"));
        int yuan = flowYuan((int) (sku % 10000));
        if (sku / 10000 < 87 || yuan < 0) {
            return error("商品不存在");
        }
        JSONObject user = call.data.user();
        int balance = user.getIntValue("jingBean");
        JSONObject o = MallServer.ok();
        o.put("jingdouBanlance", balance);
        o.put("jingdouSwitch", balance >= 100);
        o.put("couponSwitch", false);
        o.put("maxUse", Math.min(balance - balance % 100, yuan * 50 - yuan * 50 % 100));
        o.put("maxRate", 0.5);
        o.put("minifaceAmount", FLOW_MB[0]);
        o.put("usedJingdouCount", 0);
        o.put("availableCoupons", new JSONArray());
        o.put("unavailableCoupons", new JSONArray());
        o.put("longPwdActive", user.getBooleanValue("isOpenPaymentPassword"));
        o.put("shortPwdActive", false);
        return o;
    }

    /**
     * A data-pack order: body "skuId" (of the number's carrier), "mobile", "orderPrice" (the
     * pack's price), "payType" 0 online or 5 with beans worth body "jingdouPay" yuan; coupon pay
     * types (2, 4, 6) find no coupon. Answers orderId; the order joins the charge orders unpaid.
     */
    static JSONObject submitFlow(MallServer.Call call) {
        String mobile = mobile(call);
        long sku = Long.parseLong(call.str("skuId", "0"));
        int mb = (int) (sku % 10000);
        if (mobile == null) {
            return error("请输入正确的手机号码");
        }
        String[] carrier = carrier(mobile);
        if (sku != flowSku(carrier[0], mb) || flowYuan(mb) < 0) {
            return error("该号码不支持此流量包");
        }
        long origin = jdPrice(mobile, flowYuan(mb));
        if (Math.round(Double.parseDouble(call.str("orderPrice", "0")) * 100) != origin) {
            return error("商品价格已变化，请重新下单");
        }
        String payType = call.str("payType", "0");
        if (!"0".equals(payType) && !"5".equals(payType)) {
            return error("优惠券不可用");
        }
        JSONObject user = call.data.user();
        int beans = "5".equals(payType) ? (int) Math.round(Double.parseDouble(call.str("jingdouPay", "0")) * 100) : 0;
        if (beans < 0 || beans % 100 != 0 || beans > user.getIntValue("jingBean") || beans > origin / 2) {
            return error("京豆使用数量有误");
        }
        user.put("jingBean", user.getIntValue("jingBean") - beans);
        JSONObject order = new JSONObject(true);
        order.put("orderId", String.valueOf(80000000L + call.data.nextId("chargeOrder")));
        order.put("orderType", FLOW_ORDER);
        order.put("pin", call.pin);
        order.put("mobile", mobile);
        order.put("providerName", carrier[1]);
        order.put("areaName", area(call.data, mobile)[1]);
        order.put("facePrice", mb);
        order.put("origin", origin);
        order.put("jingdou", beans);
        order.put("money", origin - beans);
        order.put("payType", payType);
        order.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("orderStatus", 1);
        orders(call.data).add(0, order);
        JSONObject o = MallServer.ok();
        o.put("orderId", order.getLongValue("orderId"));
        return o;
    }

    /** A data-pack order as FlowOrder reads it: mobile encrypted with the first key. */
    static JSONObject flowRow(JSONObject order) {
        int status = order.getIntValue("orderStatus");
        JSONObject row = new JSONObject(true);
        row.put("orderId", order.getLongValue("orderId"));
        row.put("orderStatus", status);
        row.put("orderStatusName", statusName(status));
        row.put("skuName", order.getString("providerName") + "全国流量" + order.getIntValue("facePrice") + "M");
        row.put("mutName", order.getString("providerName"));
        row.put("areaName", order.getString("areaName"));
        row.put("mobile", encrypted(order.getString("mobile"), KEY_IN));
        row.put("faceAmount", order.getIntValue("facePrice"));
        row.put("orderPrice", order.getLongValue("origin") / 100.0);
        row.put("onlinePay", order.getLongValue("money") / 100.0);
        row.put("created", order.getString("created"));
        row.put("quantity", 1);
        return row;
    }

    /** One data-pack order of body "orderId": payback, flowOrder (FlowOrderDetail: the row plus payType, payTypeName, dates, cancelFlag). */
    static JSONObject flowOrderDetail(MallServer.Call call) {
        JSONObject order = order(call);
        if (order == null || !FLOW_ORDER.equals(order.getString("orderType"))) {
            return error("订单不存在");
        }
        JSONObject detail = flowRow(order);
        detail.put("payType", Integer.parseInt(order.getString("payType")));
        detail.put("payTypeName", "5".equals(order.getString("payType")) ? "京豆+在线支付" : "在线支付");
        detail.put("effectDate", "立即生效");
        detail.put("validDate", "当月有效");
        detail.put("cancelFlag", order.getIntValue("orderStatus") == 1);
        JSONObject o = MallServer.ok();
        o.put("payback", address("payback"));
        o.put("flowOrder", detail);
        return o;
    }

    /** The QQ products (GameProduct type 1), body "appKey" android only: result [{brandId, brandName, shortPrefix}]. */
    static JSONObject qqBrands(MallServer.Call call) {
        if (!"android".equals(call.str("appKey", ""))) {
            return error("不支持的客户端");
        }
        JSONArray brands = new JSONArray();
        for (Object[] b : QQ_BRANDS) {
            JSONObject brand = new JSONObject(true);
            brand.put("brandId", b[0]);
            brand.put("brandName", b[1]);
            brand.put("shortPrefix", b[2]);
            brands.add(brand);
        }
        JSONObject o = MallServer.ok();
        o.put("result", brands);
        return o;
    }

    /**
     * The face values of the QQ product body "brandId": result {brandId, faceValue [{value (yuan),
     * rechargeType [{type 1 卡密 / 2 直充, price (fen, 99% of the value for direct charge), skuId
     * (350000 + brandId * 1000 + value * 10 + type)}]}]}.
     */
    static JSONObject qqBrand(MallServer.Call call) {
        long brandId = Long.parseLong(call.str("brandId", "0"));
        for (Object[] b : brands()) {
            if ((Long) b[0] != brandId) {
                continue;
            }
            JSONArray faces = new JSONArray();
            for (int value : (int[]) b[3]) {
                JSONArray types = new JSONArray();
                for (int type = 1; type <= 2; type++) {
                    JSONObject product = new JSONObject(true);
                    product.put("type", type);
                    product.put("price", type == 2 ? value * 99L : value * 100L);
                    product.put("skuId", 350000L + brandId * 1000 + value * 10L + type);
                    types.add(product);
                }
                JSONObject face = new JSONObject(true);
                face.put("value", value);
                face.put("rechargeType", types);
                faces.add(face);
            }
            JSONObject result = new JSONObject(true);
            result.put("brandId", brandId);
            result.put("faceValue", faces);
            JSONObject o = MallServer.ok();
            o.put("result", result);
            return o;
        }
        return error("商品不存在");
    }

    /**
     * A QQ order: body "skuId" (see qqBrand), "buyNum", "totalPrice" (fen, the page's total),
     * "useBean" (beans, whole hundreds, half the total at most), "couponIds" (none known).
     * Answers result {orderId}; the order joins the charge orders unpaid (getQrecgOrderList).
     */
    static JSONObject submitQq(MallServer.Call call) {
        long sku = Long.parseLong(call.str("skuId", "0")) - 350000L;
        long brandId = sku / 1000;
        int value = (int) (sku % 1000 / 10);
        int type = (int) (sku % 10);
        Object[] brand = null;
        for (Object[] b : brands()) {
            if ((Long) b[0] == brandId && Arrays.stream((int[]) b[3]).anyMatch(v -> v == value)) {
                brand = b;
            }
        }
        int count = call.num("buyNum", 0);
        if (brand == null || type < 1 || type > 2 || count < 1 || count > 99) {
            return error("商品不存在");
        }
        long total = (type == 2 ? value * 99L : value * 100L) * count;
        if (call.num("totalPrice", (int) total) != total) {
            return error("商品价格已变化，请重新下单");
        }
        if (!call.str("couponIds", "").isEmpty()) {
            return error("优惠券不可用");
        }
        String account = null;
        if (type == 2) {
            try {
                account = des(Cipher.DECRYPT_MODE, call.str("username", ""), System.getProperty("jd.chargeDesKey", ""));
            } catch (Exception e) {
                account = "";
            }
            if (account.trim().isEmpty()) {
                return error("请输入正确的充值账号");
            }
        }
        JSONObject user = call.data.user();
        int beans = call.num("useBean", 0);
        if (beans < 0 || beans % 100 != 0 || beans > user.getIntValue("jingBean") || beans > total / 2) {
            return error("京豆使用数量有误");
        }
        user.put("jingBean", user.getIntValue("jingBean") - beans);
        JSONObject order = new JSONObject(true);
        order.put("orderId", String.valueOf(80000000L + call.data.nextId("chargeOrder")));
        order.put("orderType", GAME_ORDER);
        order.put("pin", call.pin);
        order.put("providerName", brand[1] + " " + value + "元" + (type == 2 ? "直充" : "卡密") + " x" + count);
        order.put("skuId", Long.parseLong(call.str("skuId", "0")));
        order.put("buyNum", count);
        order.put("facePrice", value);
        order.put("chargeType", type);
        order.put("account", account);
        order.put("origin", total);
        order.put("jingdou", beans);
        order.put("money", total - beans);
        order.put("payType", beans > 0 ? "9" : "0");
        order.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("orderStatus", 1);
        orders(call.data).add(0, order);
        JSONObject result = new JSONObject(true);
        result.put("orderId", order.getLongValue("orderId"));
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * The older QQ / game confirm page names the product's skuId "" (the app hides the key) and no
     * price: the body gets skuId and orderPrice (yuan, its card or direct price), as getGPPayInfo and
     * submitGPOrder read them.
     */
    static MallServer.Call olderConfirm(MallServer.Call call) {
        String skuId = call.str("", "0");
        long sku = skuId.matches("\\d{1,12}") ? Long.parseLong(skuId) - 350000L : 0;
        call.body.put("skuId", skuId.matches("\\d{1,12}") ? skuId : "0");
        call.body.put("orderPrice", String.valueOf((sku % 10 == 2 ? 99 : 100) * (sku % 1000 / 10) / 100.0));
        return call;
    }

    /** The pay password (body "", its MD5 hex): the payment stand-in knows no password, so any is right once the user has opened one. */
    /** The pay password check: the MD5 the app sends against the user's payPasswordMd5 (the data set's pay password 123456). */
    static JSONObject checkPayPwd(MallServer.Call call) {
        if (!call.data.user().getBooleanValue("isOpenPaymentPassword")) {
            return error("未开通支付密码，请先开通支付密码");
        }
        return call.str("", "").equalsIgnoreCase(call.data.user().getString("payPasswordMd5")) ? MallServer.ok() : error("支付密码错误");
    }

    /** A charge order's payment, body "orderId": result {orderId, money (fen, still to pay)}; the order stays unpaid. */
    static JSONObject qRecgPay(MallServer.Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return error("订单不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("orderId", order.getString("orderId"));
        result.put("money", order.getLongValue("money"));
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** The QQ products and the game cards. */
    static Object[][] brands() {
        Object[][] all = Arrays.copyOf(QQ_BRANDS, QQ_BRANDS.length + GAME_BRANDS.length);
        System.arraycopy(GAME_BRANDS, 0, all, QQ_BRANDS.length, GAME_BRANDS.length);
        return all;
    }

    /**
     * What a QQ or game order of body "skuId" (see qqBrand) and "orderPrice" (yuan) may be paid
     * with: result {maxCount, money (fen), balance (the user's beans), usedFlag, remainCount (bean
     * uses left today), dxqInfos / unavalibdxq (no coupons: ""), password switches and links,
     * payMode [{mode 0 online}, {mode 5 beans: rate, half the price at most (percent), money, the
     * least order (fen) they serve}]}.
     */
    static JSONObject gpPayInfo(MallServer.Call call) {
        long sku = Long.parseLong(call.str("skuId", "0")) - 350000L;
        boolean known = Arrays.stream(brands()).anyMatch(b -> (Long) b[0] == sku / 1000);
        if (!known) {
            return error("商品不存在");
        }
        long money = Math.round(Double.parseDouble(call.str("orderPrice", "0")) * 100);
        JSONObject user = call.data.user();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int usedToday = 0;
        for (Object item : orders(call.data)) {
            JSONObject order = (JSONObject) item;
            if (GAME_ORDER.equals(order.getString("orderType")) && order.getIntValue("jingdou") > 0 && order.getString("created").startsWith(today)) {
                usedToday++;
            }
        }
        JSONArray modes = new JSONArray();
        JSONObject online = new JSONObject(true);
        online.put("mode", 0);
        online.put("rate", 0);
        online.put("money", money);
        modes.add(online);
        JSONObject bean = new JSONObject(true);
        bean.put("mode", 5);
        bean.put("rate", 50);
        bean.put("money", 100);
        modes.add(bean);
        JSONObject result = new JSONObject(true);
        result.put("maxCount", 99);
        result.put("money", money);
        result.put("balance", user.getIntValue("jingBean"));
        result.put("usedFlag", 1);
        result.put("remainCount", Math.max(0, BEAN_USES_A_DAY - usedToday));
        result.put("dxqInfos", "");
        result.put("unavalibdxq", "");
        result.put("longPwdActive", user.getBooleanValue("isOpenPaymentPassword"));
        result.put("shortPwdActive", false);
        result.put("findPwdUrl", address("password/find"));
        result.put("openPwdUrl", address("password/open"));
        result.put("payMode", modes);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /** The game cards (GameProduct type 3), body "appKey" android only: result {hot (the first two), gameCard (all)}. */
    static JSONObject gameBrands(MallServer.Call call) {
        if (!"android".equals(call.str("appKey", ""))) {
            return error("不支持的客户端");
        }
        JSONArray all = new JSONArray();
        for (Object[] b : GAME_BRANDS) {
            JSONObject brand = new JSONObject(true);
            brand.put("brandId", b[0]);
            brand.put("brandName", b[1]);
            brand.put("shortPrefix", b[2]);
            all.add(brand);
        }
        JSONObject result = new JSONObject(true);
        result.put("hot", new JSONArray(all.subList(0, 2)));
        result.put("gameCard", all);
        JSONObject o = MallServer.ok();
        o.put("result", result);
        return o;
    }

    /**
     * The game card of body "brandId" (GameDetail): result {brandId, brandName, type 1, value (its
     * least face value), payBackUrl, formsList [the game account: type 1 input, name username]}.
     */
    static JSONObject gameDetail(MallServer.Call call) {
        long brandId = Long.parseLong(call.str("brandId", "0"));
        for (Object[] b : GAME_BRANDS) {
            if ((Long) b[0] == brandId) {
                JSONObject form = new JSONObject(true);
                form.put("type", 1);
                form.put("name", "username");
                form.put("label", "游戏账号");
                form.put("regex", "^\\S{4,32}$");
                form.put("custom", 0);
                form.put("data", new JSONArray());
                JSONArray forms = new JSONArray();
                forms.add(form);
                JSONObject result = new JSONObject(true);
                result.put("brandId", brandId);
                result.put("brandName", b[1]);
                result.put("type", 1);
                result.put("value", ((int[]) b[3])[0]);
                result.put("payBackUrl", address("payback"));
                result.put("formsList", forms);
                JSONObject o = MallServer.ok();
                o.put("result", result);
                return o;
            }
        }
        return error("商品不存在");
    }
}
