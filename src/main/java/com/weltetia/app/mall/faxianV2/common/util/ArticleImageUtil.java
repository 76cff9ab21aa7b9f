/*
 * Formatting helpers for article pages: image loading, avatar rounding, price text, counts with a
 * unit, and truncation to a width. No method keeps state.
 */
package com.weltetia.app.mall.faxianV2.common.util;

import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 文章页的图片和文字格式：头像（圆形或圆角）、价格、带单位的数量、按宽度截断的文字。
 */
public class ArticleImageUtil {

    public static void displayImage(String url, ImageView imageView) {
        JDImageUtils.displayImage(url, imageView);
    }

    /** 圆形头像 */
    public static void displayAvatar(String url, SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        // Rounding is set on the view's hierarchy, so it stays on that view for later images too.
        view.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        JDImageUtils.displayImage(url, view);
    }

    /** 圆角头像，radius 为像素 */
    public static void displayAvatar(String url, SimpleDraweeView view, int radius) {
        if (view == null) {
            return;
        }
        view.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
        JDImageUtils.displayImage(url, view);
    }

    /** 大于 0 的价格显示 "¥" 加原文，其余显示 "暂无报价" */
    public static String getPrice(String price) {
        try {
            // Zero, negatives, empty text and non-numbers all give the no-quote text; e.g. "19.9"
            // gives "¥19.9", keeping the original text, and "0.00" gives none.
            if (!TextUtils.isEmpty(price) && Double.parseDouble(price) > 0) {
                return "¥" + price;
            }
        } catch (NumberFormatException e) {
            // 不是数字：按无报价显示
        }
        return "暂无报价";
    }

    /** 数量加单位，一万及以上以 "万" 计（一位小数）；数量为空时返回 "" */
    public static String formatNumWithUnit(String num, String unit) {
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        try {
            // Trimmed before parsing, so " 12 " parses, but below 10000 the untrimmed original is
            // returned.
            long n = Long.parseLong(num.trim());
            if (n >= 10000) {
                // E.g. 12345 with "次" gives "1.2万次"; String.format uses the default locale, which
                // can change the decimal mark.
                return String.format("%.1f万", n / 10000.0) + unit;
            }
        } catch (NumberFormatException e) {
            // 不是整数：原文显示
        }
        return num + unit;
    }

    /** 放不下时在末尾截断为省略号 */
    public static String fitToWidth(String text, TextPaint paint, int width) {
        // Null or empty text comes back unchanged, as does any text when the width is zero or
        // negative.
        if (TextUtils.isEmpty(text) || width <= 0) {
            return text;
        }
        return TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString();
    }
}
