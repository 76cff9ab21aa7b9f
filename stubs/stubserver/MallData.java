/*
 * Part of the stand-in server (see MallServer): the data set it answers from, read from
 * mall-data.json (on the class path as stubserver/mall-data.json, else from stubs/stubserver/ under
 * the working folder) and kept in memory; requests change it (cart, orders, addresses, user).
 * Callers hold the MallData's lock while they read or change it (MallServer does).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MallData {

    static final String RESOURCE = "stubserver/mall-data.json";

    final JSONObject root;

    MallData(JSONObject root) {
        this.root = root;
    }

    static MallData load() throws IOException {
        String text;
        InputStream in = MallData.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in != null) {
            try {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } else {
            File file = new File("stubs/" + RESOURCE);
            if (!file.exists()) {
                throw new IOException("data set not found: " + RESOURCE + " (class path) or " + file.getAbsolutePath());
            }
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        return new MallData(JSON.parseObject(text, Feature.OrderedField));
    }

    public JSONObject user() {
        return root.getJSONObject("user");
    }

    /** The lottery's games, users and orders (LotteryHandler). */
    public JSONObject lottery() {
        return root.getJSONObject("lottery");
    }

    public JSONArray categories() {
        return root.getJSONArray("categories");
    }

    public JSONArray products() {
        return root.getJSONArray("products");
    }

    /** The days on which the user checked in at a shop: [{shopId, day (yyyy-MM-dd)}]. */
    public JSONArray shopSigns() {
        return root.getJSONArray("shopSigns");
    }

    /** The charge orders (ChargeHandler), newest first. */
    public JSONArray chargeOrders() {
        return ChargeHandler.orders(this);
    }

    /** The mall's news (HomeHandler's jdNews), newest first. */
    public JSONArray jdNews() {
        return root.getJSONArray("jdNews");
    }

    /** The flight orders (TravelHandler), each with its detail. */
    public JSONArray flightOrders() {
        return TravelHandler.kept(this, "flightOrders");
    }

    /** The domestic boarders (TravelHandler). */
    public JSONArray boarders() {
        return TravelHandler.boarderList(this);
    }

    /** The user's coupons. */
    public JSONArray coupons() {
        return root.getJSONArray("coupons");
    }

    /** The movie orders (MovieHandler), newest first. */
    public JSONArray movieOrders() {
        return MovieHandler.orders(this);
    }

    /** The movie seats held for an order not yet made (MovieHandler). */
    public JSONArray movieLocks() {
        return MovieHandler.list(this, "movieLocks");
    }

    public JSONArray addresses() {
        return root.getJSONArray("addresses");
    }

    /** The gift cards: {cardNo, key, name, balance, bound, selected (used for the order being filled in)...}. */
    public JSONArray giftCards() {
        return root.getJSONArray("giftCards");
    }

    /** The greeting card saved by saveGiftGreetings (null before the first save). */
    public JSONObject giftGreeting() {
        return root.getJSONObject("giftGreeting");
    }

    /** Cart lines: {skuId, num, checked}. */
    public JSONArray cart() {
        return root.getJSONArray("cart");
    }

    public JSONArray orders() {
        return root.getJSONArray("orders");
    }

    public JSONArray followedShops() {
        return root.getJSONArray("followedShops");
    }

    /** The activity pages' signs, "activityId:date" each (BabelFloorHandler). */
    public JSONArray babelSigns() {
        return MovieHandler.list(this, "babelSigns");
    }

    public JSONArray hotWords() {
        return root.getJSONArray("hotWords");
    }

    public JSONObject searchBox() {
        return root.getJSONObject("searchBox");
    }

    /**
     * The code of the captcha the server made for key and has not checked yet (null: none): the
     * captcha image is plain, so a test or a tester reads the code here. Keys: the identity of
     * receiveCoupon, "white:" + the ruleKey of specialCouponRec, "bsid:" + the bsid of secCaptchaCode, "cut:" + the bsid of cutVerifyImage.
     */
    public String captcha(String key) {
        return root.getJSONObject("captchas").getString(key);
    }

    /** The product whose wareId is skuId, or null. */
    public JSONObject product(String skuId) {
        return find(products(), "wareId", skuId);
    }

    public JSONObject address(int id) {
        return find(addresses(), "Id", String.valueOf(id));
    }

    public JSONObject order(String orderId) {
        return find(orders(), "orderId", orderId);
    }

    /** The default address (addressDefault), else the first, else null. */
    public JSONObject defaultAddress() {
        JSONArray list = addresses();
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getBooleanValue("addressDefault")) {
                return list.getJSONObject(i);
            }
        }
        return list.isEmpty() ? null : list.getJSONObject(0);
    }

    /** The next value of the counter named key in "counters" (ids of new addresses, orders). */
    public long nextId(String key) {
        JSONObject counters = root.getJSONObject("counters");
        long next = counters.getLongValue(key) + 1;
        counters.put(key, next);
        return next;
    }

    static JSONObject find(JSONArray list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }
}
