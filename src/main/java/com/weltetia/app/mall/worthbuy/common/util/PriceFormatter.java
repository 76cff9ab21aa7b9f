package com.weltetia.app.mall.worthbuy.common.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.common.CountFormatter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formatting for the worth-buying pages: counts capped as the discovery pages show them, image paths joined to
 * the reply's image host, prices with the currency sign, and a tab's params text read as JSON.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /**
     * Empty, non-numeric and non-positive counts give "0"; counts above the cap give "99999+".
     */
    public static String formatCount(String count, int maxCount, int defaultCount) {
        return CountFormatter.formatCount(count, maxCount, defaultCount);
    }

    public static String formatNum(String count, int maxCount, int defaultCount) {
        return formatCount(count, maxCount, defaultCount);
    }

    /**
     * A relative path gets the host in front; an empty path, or one that is already a full address, stays.
     */
    public static String joinImgUrl(String img, String imgHost) {
        if (TextUtils.isEmpty(img) || TextUtils.isEmpty(imgHost) || img.startsWith("http")) {
            return img;
        }
        return imgHost + img;
    }

    /** Text that may hold the markup of a string resource, as shown. */
    public static CharSequence toDisplayText(String text) {
        return Html.fromHtml(text == null ? "" : text);
    }

    /** The price after the currency sign; an empty price shows nothing. */
    public static String formatPrice(Context context, String price) {
        return TextUtils.isEmpty(price) ? "" : context.getString(R.string.yangjiao) + price;
    }

    /** Null for empty or unreadable text. */
    public static JSONObject parseJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
