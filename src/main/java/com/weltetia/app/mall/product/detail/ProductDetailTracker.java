/*
 * Shared helpers for the product detail screens: click reporting, page ids, price text, countdown
 * splitting and server switches. The shorter onClick overloads fill the missing arguments with
 * null and the detail page name, and the full overload sends everything. It uses getPageId to turn
 * the page's class name into an id.
 */
package com.weltetia.app.mall.product.detail;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 商品详情页的埋点、价格格式化、倒计时拆分和页面开关（商详各页面共用）
 */
public class ProductDetailTracker {

    /** 商品详情页（埋点的页面名） */
    public static final String PAGE_NAME = PDHelper.getPDClassName();

    /** 商品详情页的 page id */
    private static final String PAGE_ID = "Productdetail_Main";

    /**
     * Put before every formatted price; its length is where the enlarged integer part begins.
     */
    private static final String PRICE_LABEL = "¥";

    public static void onClick(String eventId) {
        onClick(eventId, null, PAGE_NAME, null, null, null, null, null);
    }

    public static void onClick(String eventId, String eventParam) {
        onClick(eventId, eventParam, PAGE_NAME, null, null, null, null, null);
    }

    public static void onClick(String eventId, String eventParam, String page, String pageParam) {
        onClick(eventId, eventParam, page, pageParam, null, null, null, null);
    }

    public static void onClick(String eventId, String eventParam, String page, String pageParam, String skuTag, String shopId) {
        onClick(eventId, eventParam, page, pageParam, skuTag, shopId, null, null);
    }

    /**
     * 上报一次商详点击：pageParam 为 sku，skuTag 作为扩展字段，nextPage/nextPageParam 为目标页
     */
    public static void onClick(String eventId, String eventParam, String page, String pageParam, String skuTag, String shopId,
                               String nextPage, String nextPageParam) {
        // pageParam is passed twice, once as the page parameter and once in the sku position, with
        // the page id derived from page.
        JDMtaUtils.sendCommonData4ProductDetail(JdSdk.getInstance().getApplication(), eventId, eventParam, "onClick", pageParam,
                page, nextPage, nextPageParam, getPageId(page), pageParam, shopId, skuTag);
    }

    /**
     * 商详页本身为 Productdetail_Main，其余页面用类的短名
     */
    public static String getPageId(String className) {
        // An empty name or the detail page's own name maps to Productdetail_Main.
        if (TextUtils.isEmpty(className) || PAGE_NAME.equals(className)) {
            return PAGE_ID;
        }
        // Keeps the text after the last dot: "a.b.CommentListActivity" gives
        // "CommentListActivity", and a name with no dot comes back whole, since lastIndexOf
        // returns -1.
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public static CharSequence formatPrice(String price) {
        return formatPrice(price, false);
    }

    /**
     * "¥" 加两位小数的价格，空、非数字或不大于 0 时为 ¥0.00；bigInteger 时整数部分放大
     */
    public static CharSequence formatPrice(String price, boolean bigInteger) {
        // Kept for empty, unparseable, zero, negative or NaN input.
        String ret = "0.00";
        // Parse errors are swallowed and leave ret unchanged, so "abc" shows ¥0.00.
        try {
            if (!TextUtils.isEmpty(price)) {
                double value = Double.parseDouble(price.trim());
                if (value > 0) {
                    // Locale.US keeps the separator a dot on every device, which the span's end
                    // index relies on: "12.5" gives "12.50" and "3" gives "3.00".
                    ret = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
                }
            }
        } catch (NumberFormatException e) {
        }
        String text = PRICE_LABEL + ret;
        if (!bigInteger) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span runs from after the sign up to the dot: in "¥12.50", indices 1 to 3 cover "12",
        // drawn 1.39 times the normal size while the decimals keep theirs.
        builder.setSpan(new RelativeSizeSpan(1.39f), PRICE_LABEL.length(), text.indexOf('.'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 毫秒数拆成 {天, 时, 分, 秒}，负数按 0
     */
    public static long[] splitTime(long millis) {
        // Negative input is clamped to 0 before dividing, and only whole seconds are kept:
        // 90061000 ms is 90061 s, which splits into 1 day, 1 hour, 1 minute and 1 second.
        long seconds = Math.max(millis, 0) / 1000;
        return new long[]{seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
    }

    /** 防重复点击 */
    public static boolean canClick() {
        return PDHelper.canClick();
    }

    /**
     * 评价列表为新版原生页（CommentListActivity）时，点击埋点带上目标页；服务端配置 pdNewCommentPage 为 "0" 时关闭
     */
    public static boolean isNewCommentPage() {
        // Read with getKeySwitchState2, while useInfoFragment uses getKeySwitchState, so the two
        // switches follow different default rules.
        return ConfigUtil.getKeySwitchState2("pdNewCommentPage");
    }

    /**
     * 商品介绍在商详内以 fragment 展示（不再打开 ProductDetailInfoActivity）；服务端配置 pdInfoFragment 为 "1" 时打开
     */
    public static boolean useInfoFragment() {
        return ConfigUtil.getKeySwitchState("pdInfoFragment");
    }
}
