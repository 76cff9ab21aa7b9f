/*
 * Each public event method names its fields and passes them to send. send drops the event until
 * acceptProtocal(true) has been called, pairs names with values in order, stamps the type and
 * time, adds the page group and jdv, and logs the record. Shared state lives in static fields: the
 * last event id, the current page set by sendPagePv, the jdv, and the page groups from
 * initPageEventIds. The onSave methods store the current page in JDMtaCacheTable, and the order
 * methods read that table back using the text of sku or pack as the key.
 */
package com.weltetia.jdsdk.mta;

import android.content.Context;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdma.minterface.MaInitCommonInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 埋点统一入口。Analytics stand-in: the analytics service can't be had, so each event is built into
 * one record (field name -> value) and written to the log under the tag "JDMta" instead of being
 * reported. Callers hand pages and classes as objects; a Class is recorded by name, any other
 * object by its class name unless it is a String.
 */
public class JDMtaUtils {
    private static final String TAG = "JDMta";
    public static final String TIP_FROM_POSITION_BANNER = "banner";
    public static final String TIP_FROM_POSITION_HOT_SEARCH = "hotSearch";

    /**
     * Created lazily by getMaInitCommonInfo with a MtaGuidProvider as its guid listener. It is
     * null until init or getMaInitCommonInfo runs.
     */
    public static MaInitCommonInfo maInitCommonInfo;

    /**
     * Set only by send when a record carries an eventId, so it does not change while the protocol
     * is not accepted.
     */
    private static String lastEventId = "";
    private static String jdv = "";
    private static boolean protocolAccepted;
    /**
     * Five groups in the order they were passed. A null group is skipped when looking up an id.
     */
    private static String[][] pageEventIds;
    /**
     * Set from the page of each sendPagePv and read by the onSave methods. It is "" until the
     * first page view and again after clearMtaContent.
     */
    private static String currentPage = "";

    public static void init(Context context) {
        getMaInitCommonInfo(context);
    }

    public static synchronized MaInitCommonInfo getMaInitCommonInfo(Context context) {
        if (maInitCommonInfo == null) {
            maInitCommonInfo = new MaInitCommonInfo();
            maInitCommonInfo.setGuidListener(new MtaGuidProvider());
        }
        return maInitCommonInfo;
    }

    /**
     * 用户同意隐私协议前不记录任何事件。
     */
    public static void acceptProtocal(boolean accept) {
        protocolAccepted = accept;
    }

    public static void initPageEventIds(String[] page1, String[] page2, String[] page3, String[] page4, String[] page5) {
        // Replaces any earlier groups. The arrays are held as passed, so later changes to them
        // change the lookup.
        pageEventIds = new String[][]{page1, page2, page3, page4, page5};
    }

    public static void updateJdv(Context context, String newJdv) {
        // null is stored as "", so the length check in send never sees null.
        jdv = newJdv == null ? "" : newJdv;
    }

    /**
     * Forgets the current page and the last event id.
     */
    public static synchronized void clearMtaContent() {
        currentPage = "";
        lastEventId = "";
    }

    public static synchronized String getLastEventId() {
        return lastEventId;
    }

    /**
     * 当前时间，单位秒，保留 6 位小数，如 "1480000000.123456"。
     */
    public static String getCurrentMicrosecond() {
        // Wall-clock milliseconds are scaled to microseconds, and the sub-millisecond digits come
        // from nanoTime. For example, millis 1480000000123 and a nanoTime ending in 456789 give
        // 1480000000123*1000 + 456 = 1480000000123456, which prints as "1480000000.123456".
        long micros = System.currentTimeMillis() * 1000L + (System.nanoTime() / 1000L) % 1000L;
        return String.format("%d.%06d", micros / 1000000L, micros % 1000000L);
    }

    /**
     * Strings, maps, char sequences, numbers and booleans keep their text, and a Class gives its
     * name. Any other object gives only its class name; an Activity passed as page, for example,
     * is logged as its class name.
     */
    private static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Class) {
            return ((Class<?>) value).getName();
        }
        if (value instanceof Map || value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return value.getClass().getName();
    }

    /**
     * names and values pair up; the record is written to the log. An "eventId" field becomes the
     * last event id.
     */
    private static synchronized void send(String type, String[] names, Object... values) {
        // Checked before anything is built, so events sent before acceptance are lost, not queued.
        if (!protocolAccepted) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the log shows type, then time, then the fields
        // in the caller's order.
        Map<String, String> record = new LinkedHashMap<String, String>();
        record.put("type", type);
        record.put("time", getCurrentMicrosecond());
        // Pairs only as far as the shorter array reaches. For example, onClick with two values
        // uses only "eventId" and "page" from CLICK, and the other names are left out.
        for (int i = 0; i < names.length && i < values.length; i++) {
            record.put(names[i], text(values[i]));
        }
        // Only records with an eventId field change lastEventId, so page views never do. A null
        // eventId is stored as "".
        if (record.containsKey("eventId")) {
            lastEventId = record.get("eventId");
            String group = getPageGroup(lastEventId);
            if (group != null) {
                record.put("pageGroup", group);
            }
        }
        if (jdv.length() > 0) {
            record.put("jdv", jdv);
        }
        // The record is built every time but written only when Log.D is true; this method produces
        // no other output.
        if (Log.D) {
            Log.d(TAG, record.toString());
        }
    }

    /**
     * "page1".."page5" for an event id given to initPageEventIds in that group; null otherwise.
     */
    private static String getPageGroup(String eventId) {
        // Scans every group in turn, and the first group holding the id wins. An id listed in both
        // page2 and page4 gives "page2".
        if (pageEventIds == null) {
            return null;
        }
        for (int i = 0; i < pageEventIds.length; i++) {
            if (pageEventIds[i] == null) {
                continue;
            }
            for (String id : pageEventIds[i]) {
                if (id != null && id.equals(eventId)) {
                    return "page" + (i + 1);
                }
            }
        }
        return null;
    }

    /**
     * Field-name lists shared by overloads. An overload that passes fewer values uses only the
     * leading names.
     */
    private static final String[] CLICK = {"eventId", "page", "eventParam", "pageParam", "nextPage"};
    private static final String[] CLICK_PAGE_ID = {"eventId", "page", "eventParam", "pageParam", "pageId"};
    private static final String[] COMMON = {"eventId", "eventParam", "eventFunc", "page", "pageParam", "nextPage", "nextPageParam", "pageId", "shopId", "ext", "ext2"};

    public static void onClick(Context context, Object eventId, Object page) {
        send("click", CLICK, eventId, page);
    }

    public static void onClick(Context context, Object eventId, Object page, Object eventParam) {
        send("click", CLICK, eventId, page, eventParam);
    }

    public static void onClick(Context context, Object eventId, Object page, Object eventParam, Object pageParam) {
        send("click", CLICK, eventId, page, eventParam, pageParam);
    }

    public static void onClick(Context context, Object eventId, Object page, Object eventParam, Object pageParam, Object nextPage) {
        send("click", CLICK, eventId, page, eventParam, pageParam, nextPage);
    }

    public static void onClickWithExt(Context context, Object eventId, Object page, Object eventParam, Object pageId, Object ext, Object ext2) {
        send("click", new String[]{"eventId", "page", "eventParam", "pageId", "ext", "ext2"}, eventId, page, eventParam, pageId, ext, ext2);
    }

    public static void onClickWithPageId(Context context, Object eventId, Object page, Object pageId) {
        send("click", new String[]{"eventId", "page", "pageId"}, eventId, page, pageId);
    }

    public static void onClickWithPageId(Context context, Object eventId, Object page, Object eventParam, Object pageId) {
        send("click", new String[]{"eventId", "page", "eventParam", "pageId"}, eventId, page, eventParam, pageId);
    }

    public static void onClickWithPageId(Context context, Object eventId, Object page, Object eventParam, Object pageParam, Object pageId) {
        send("click", CLICK_PAGE_ID, eventId, page, eventParam, pageParam, pageId);
    }

    public static void sendCommonData(Context context, Object params) {
        send("common", new String[]{"params"}, params);
    }

    /**
     * Only two values are given, so the record holds just eventId and eventParam out of COMMON's
     * names.
     */
    public static void sendCommonData(Context context, Object eventId, Object eventParam) {
        send("common", COMMON, eventId, eventParam);
    }

    public static void sendCommonData(Context context, Object eventId, Object eventParam, Object eventFunc, Object page, Object pageParam, Object nextPage, Object nextPageParam) {
        send("common", COMMON, eventId, eventParam, eventFunc, page, pageParam, nextPage, nextPageParam);
    }

    public static void sendCommonData(Context context, Object eventId, Object eventParam, Object eventFunc, Object page, Object pageParam, Object nextPage, Object nextPageParam, Object pageId) {
        send("common", COMMON, eventId, eventParam, eventFunc, page, pageParam, nextPage, nextPageParam, pageId);
    }

    public static void sendCommonData(Context context, Object eventId, Object eventParam, Object eventFunc, Object page, Object pageParam, Object nextPage, Object nextPageParam, Object pageId, Object shopId) {
        send("common", COMMON, eventId, eventParam, eventFunc, page, pageParam, nextPage, nextPageParam, pageId, shopId);
    }

    public static void sendCommonDataWithExt(Context context, Object eventId, Object eventParam, Object eventFunc, Object page, Object pageParam, Object nextPage, Object nextPageParam, Object pageId, Object ext) {
        // null fills the shopId slot so that ext lines up with COMMON's "ext" name. shopId is
        // therefore logged as "".
        send("common", COMMON, eventId, eventParam, eventFunc, page, pageParam, nextPage, nextPageParam, pageId, null, ext);
    }

    public static void sendCommonDataWithExtParam(Context context, Object eventId, Object eventParam, Object eventFunc, Object page, Object pageParam, Object nextPage, Object nextPageParam, Object pageId) {
        send("common", COMMON, eventId, eventParam, eventFunc, page, pageParam, nextPage, nextPageParam, pageId);
    }

    public static void sendCommonDataWithExtParam(Context context, Object eventId, Object eventParam, Object eventFunc, Object page, Object pageParam, Object nextPage, Object nextPageParam, Object pageId, Object ext) {
        send("common", COMMON, eventId, eventParam, eventFunc, page, pageParam, nextPage, nextPageParam, pageId, null, ext);
    }

    public static void sendCommonDataWithExtParam(Context context, Object eventId, Object eventParam, Object eventFunc, Object page, Object pageParam, Object nextPage, Object nextPageParam, Object pageId, Object shopId, Object ext) {
        send("common", COMMON, eventId, eventParam, eventFunc, page, pageParam, nextPage, nextPageParam, pageId, shopId, ext);
    }

    public static void sendCommonDataForPromotionListPage(Context context, Object eventId, Object eventParam, Object eventFunc, Object pageParam, Object promotionId, Object page, Object nextPage, Object nextPageParam) {
        send("common", new String[]{"eventId", "eventParam", "eventFunc", "pageParam", "promotionId", "page", "nextPage", "nextPageParam"}, eventId, eventParam, eventFunc, pageParam, promotionId, page, nextPage, nextPageParam);
    }

    public static void sendCommonData4ProductDetail(Context context, Object eventId, Object eventParam, Object eventFunc, Object pageParam, Object page, Object nextPage, Object nextPageParam, Object pageId, Object skuId, Object shopId, Object ext) {
        send("common", new String[]{"eventId", "eventParam", "eventFunc", "pageParam", "page", "nextPage", "nextPageParam", "pageId", "skuId", "shopId", "ext"}, eventId, eventParam, eventFunc, pageParam, page, nextPage, nextPageParam, pageId, skuId, shopId, ext);
    }

    public static void sendPagePv(Context context, Object page, Object pageParam, Object pageId, Object shopId) {
        synchronized (JDMtaUtils.class) {
            // currentPage is set even while the protocol is not accepted, so later add-to-cart
            // saves still see the page.
            currentPage = text(page);
        }
        send("pv", new String[]{"page", "pageParam", "pageId", "shopId"}, page, pageParam, pageId, shopId);
    }

    public static void sendExposureData(Context context, Object page, Object pageParam, Object eventId, Object eventParam, Object eventFunc, Object nextPage, Object pageId, Object shopId) {
        send("exposure", new String[]{"page", "pageParam", "eventId", "eventParam", "eventFunc", "nextPage", "pageId", "shopId"}, page, pageParam, eventId, eventParam, eventFunc, nextPage, pageId, shopId);
    }

    public static void sendExposureDataOverLoad(Context context, Object eventId, Object eventParam, Object pageParam, Object pageId, Object page) {
        send("exposure", new String[]{"eventId", "eventParam", "pageParam", "pageId", "page"}, eventId, eventParam, pageParam, pageId, page);
    }

    public static void sendOrderDatas(Context context, Object orderId, Object totalPrice, Object sku, Object num, boolean easyBuy, Object pageId) {
        // sourcePage is looked up with the text of sku as the key and is "" when nothing was saved
        // under it. The table entry is kept after the lookup. easyBuy is logged as "true" or
        // "false".
        send("order", new String[]{"orderId", "totalPrice", "sku", "num", "easyBuy", "pageId", "sourcePage"}, orderId, totalPrice, sku, num, easyBuy, pageId, JDMtaCacheTable.get(text(sku)));
    }

    public static void sendOrderDatas(Context context, Object orderId, Object totalPrice, Object sku, Object num, boolean easyBuy, Object orderPage, Object pageId) {
        send("order", new String[]{"orderId", "totalPrice", "sku", "num", "easyBuy", "orderPage", "pageId", "sourcePage"}, orderId, totalPrice, sku, num, easyBuy, orderPage, pageId, JDMtaCacheTable.get(text(sku)));
    }

    public static void sendOrderDatasOnlyForPack(Context context, Object orderId, Object totalPrice, Object pack, Object skus, Object num, boolean easyBuy, Object pageId) {
        // The same lookup, keyed by the text of pack.
        send("order", new String[]{"orderId", "totalPrice", "pack", "skus", "num", "easyBuy", "pageId", "sourcePage"}, orderId, totalPrice, pack, skus, num, easyBuy, pageId, JDMtaCacheTable.get(text(pack)));
    }

    public static void sendWebviewLoadData(Context context, Object page, Object eventId, Object eventParam, Object url, Object startTime, Object endTime, Object result) {
        send("webview", new String[]{"page", "eventId", "eventParam", "url", "startTime", "endTime", "result"}, page, eventId, eventParam, url, startTime, endTime, result);
    }

    public static void sendCDNImageData(Context context, Object page, Object skuId, Object startTime, Object url, Object endTime, Object responseCode, Object address) {
        send("cdn", new String[]{"page", "skuId", "startTime", "url", "endTime", "responseCode", "address"}, page, skuId, startTime, url, endTime, responseCode, address);
    }

    /**
     * 记录商品加入购物车时所在的页面（当前页面），随下单事件一起上报。
     */
    public static void onSaveProductOrderPage(String skuId) {
        // currentPage is read here without the class lock. A null skuId gives the key "s_null".
        JDMtaCacheTable.put("s_" + skuId, currentPage);
    }

    public static void onSaveProductOrderPageWithSkuTag(String skuId, String skuTag) {
        // For example, current page "Home" with tag "hot" stores "Home_hot". A null or empty tag
        // stores just the page.
        JDMtaCacheTable.put("s_" + skuId, currentPage + (skuTag == null || skuTag.length() == 0 ? "" : "_" + skuTag));
    }

    public static void onSavePackOrderPage(String packId) {
        JDMtaCacheTable.put("p_" + packId, currentPage);
    }
}
