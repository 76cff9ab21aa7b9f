/*
 * Static helpers for ranking rows: rank digits for badges, absolute rank change, and countdown
 * text from a remaining span given in milliseconds. A viewed-item footprint is kept as one
 * comma-joined string in SharedPreferences. addFootprint reads it through getFootprintWareIds,
 * moves the id to the end, trims to the newest 100 and writes it back.
 */
package com.weltetia.common.ranking.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 榜单行的辅助：名次拆成数字图标、名次升降的显示值、促销剩余时间文案，
 * 以及看过的商品（足迹，逗号分隔的 wareId，存于 rank_footprint）。
 */
public class RankTrendHelper {

    private static final String PREFS_NAME = "rank_footprint";
    private static final String KEY_SKU_IDS = "skuIds";
    private static final int MAX_FOOTPRINTS = 100;

    /** 名次 "12" -> [1, 2]；空或含非数字时为 null。 */
    public static List<Integer> splitRankDigits(String currentRank) {
        if (TextUtils.isEmpty(currentRank) || !TextUtils.isDigitsOnly(currentRank)) {
            return null;
        }
        List<Integer> digits = new ArrayList<Integer>();
        for (int i = 0; i < currentRank.length(); i++) {
            // Each char minus '0' gives its digit, e.g. "305" becomes [3, 0, 5].
            digits.add(currentRank.charAt(i) - '0');
        }
        return digits;
    }

    /** 升降的名次数（正为升、负为降），显示其绝对值。 */
    public static int getRankChange(int ranking) {
        return Math.abs(ranking);
    }

    public static int getTrendValue(int ranking) {
        return getRankChange(ranking);
    }

    /** 有分类名时显示“更多”。 */
    public static boolean isMoreVisible(String cateName) {
        return !TextUtils.isEmpty(cateName);
    }

    private static long parseSpanMillis(String promotionEndTimeSpan) {
        try {
            return Long.parseLong(promotionEndTimeSpan.trim());
        } catch (Exception e) {
            // Null, blank or non-numeric spans count as 0, which callers treat as already ended.
            return 0;
        }
    }

    /** 促销剩余分钟数（毫秒时长，不足一分钟按一分钟）；已结束或无效时为 ""。 */
    public static String formatMinutesLeft(String promotionEndTimeSpan) {
        long span = parseSpanMillis(promotionEndTimeSpan);
        if (span <= 0) {
            return "";
        }
        // Adding 59999 before dividing rounds up: 1 ms gives 1, 60000 ms gives 1, and 60001 ms
        // gives 2.
        return String.valueOf((span + 59999) / 60000);
    }

    /** 剩余时间 “X小时Y分钟” / “Y分钟”；已结束时为 ""。 */
    public static String formatTimeLeft(String promotionEndTimeSpan) {
        String minutes = formatMinutesLeft(promotionEndTimeSpan);
        if (TextUtils.isEmpty(minutes)) {
            return "";
        }
        // Parsing cannot fail here because formatMinutesLeft returns either "" or a whole number.
        // Example: 150 gives "2小时30分钟".
        long total = Long.parseLong(minutes);
        return total >= 60 ? (total / 60) + "小时" + (total % 60) + "分钟" : total + "分钟";
    }

    /** 剩余时间 HH:MM:SS，数字标红（HTML）；已结束时为“促销已结束”。 */
    public static String formatRestTimeHtml(String promotionEndTimeSpan) {
        // Whole seconds, truncated, are used, so 999 ms becomes 0 and reads as ended. 3725000 ms
        // formats as 01:02:05.
        long seconds = parseSpanMillis(promotionEndTimeSpan) / 1000;
        if (seconds <= 0) {
            return "促销已结束";
        }
        String time = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return "仅剩<font color=\"#f23030\">" + time + "</font>";
    }

    /** 看过的商品，逗号分隔；没有时为 ""。 */
    public static String getSkuIds(Context context) {
        return getPreferences(context).getString(KEY_SKU_IDS, "");
    }

    public static Set<String> getFootprintWareIds(Context context) {
        Set<String> ids = new LinkedHashSet<String>();
        String skuIds = getSkuIds(context);
        if (!TextUtils.isEmpty(skuIds)) {
            ids.addAll(Arrays.asList(skuIds.split(",")));
        }
        // Drops the empty entry that split leaves for input such as ",a" or "a,,b".
        ids.remove("");
        return ids;
    }

    /** 点开榜单商品时记入足迹（最近的在后，最多 100 个）。 */
    public static void addFootprint(Context context, String wareId) {
        if (context == null || TextUtils.isEmpty(wareId)) {
            return;
        }
        Set<String> ids = getFootprintWareIds(context);
        // Removing before adding moves an id that is already present to the end of the
        // insertion-ordered set, so the end always holds the latest.
        ids.remove(wareId);
        ids.add(wareId);
        List<String> list = new ArrayList<String>(ids);
        if (list.size() > MAX_FOOTPRINTS) {
            // With 101 ids this keeps indexes 1 to 100, dropping the oldest one at the front.
            list = list.subList(list.size() - MAX_FOOTPRINTS, list.size());
        }
        getPreferences(context).edit().putString(KEY_SKU_IDS, TextUtils.join(",", list)).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
