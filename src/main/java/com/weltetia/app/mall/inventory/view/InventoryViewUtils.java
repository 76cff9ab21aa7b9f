/*
 * Static helpers that turn server strings into display text, load author avatars and shorten text
 * to a pixel width. The count formatters share one pattern: isInvalidNumber rejects empty or
 * non-digit input, a length check handles values too long to parse, and the parsed int is then
 * bucketed. A parse failure falls back the same way as invalid input.
 */
package com.weltetia.app.mall.inventory.view;

import android.text.TextPaint;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public final class InventoryViewUtils {

    public static String formatFollowerCount(String src) {
        String followerCount = "";
        if (isInvalidNumber(src)) {
            followerCount = "";
        } else if (src.length() > 6) {
            followerCount = "10万+人关注 ";
        } else {
            try {
                int count = Integer.parseInt(src);
                if (count > 100000) {
                    followerCount = "10万+人关注 ";
                } else if (100000 == count) {
                    followerCount = "10万人关注 ";
                } else if (count > 0) {
                    // The original string is echoed, so the shown digits are exactly those
                    // received.
                    followerCount = src + "人关注 ";
                } else {
                    followerCount = "";
                }
            } catch (Exception e) {
                followerCount = "";
            }
        }
        return followerCount;
    }

    public static String formatArticleCount(String src, String type) {
        String articleCount = "";
        if (isInvalidNumber(src)) {
            articleCount = "";
        } else if (src.length() > 5) {
            // Same scheme as followers, but with a five-digit cap and a threshold of 10000, and
            // type appended. For example, "12" with type X gives "共12篇X".
            articleCount = "共1万+篇" + type;
        } else {
            try {
                int count = Integer.parseInt(src);
                if (count > 10000) {
                    articleCount = "共1万+篇" + type;
                } else if (10000 == count) {
                    articleCount = "共1万篇" + type;
                } else if (count > 0) {
                    articleCount = "共" + src + "篇" + type;
                } else {
                    articleCount = "";
                }
            } catch (Exception e) {
                articleCount = "";
            }
        }
        return articleCount;
    }

    public static String formatRecommendCount(String src) {
        String recommendCount = "";
        if (isInvalidNumber(src)) {
            recommendCount = "";
        } else if (src.length() > 1) {
            // Any value of two or more digits is shown as received without parsing. Only a single
            // digit is checked, so "0" gives "" and "7" gives "推荐了7件单品".
            recommendCount = "推荐了" + src + "件单品";
        } else {
            try {
                int count = Integer.parseInt(src);
                if (count > 0) {
                    recommendCount = "推荐了" + src + "件单品";
                } else {
                    recommendCount = "";
                }
            } catch (Exception e) {
                recommendCount = "";
            }
        }
        return recommendCount;
    }

    public static String formatCountShort(String src) {
        String finalCount = src;
        if (isInvalidNumber(src)) {
            // Unlike the other formatters, invalid, zero or unparsable input yields "0" instead of
            // an empty string.
            finalCount = "0";
        } else if (src.length() > 6) {
            finalCount = "10万+";
        } else {
            try {
                int count = Integer.parseInt(src);
                if (count > 100000) {
                    finalCount = "10万+";
                } else if (100000 == count) {
                    finalCount = "10万";
                } else if (count > 0) {
                    finalCount = src;
                } else {
                    finalCount = "0";
                }
            } catch (Exception e) {
                finalCount = "0";
            }
        }
        return finalCount;
    }

    public static String formatPrice(String src) {
        String priceFormat = "暂无报价";
        if (TextUtils.isEmpty(src)) {
            priceFormat = "暂无报价";
        } else {
            try {
                float price = Float.parseFloat(src);
                if (price > 0) {
                    // The currency sign is prefixed to src as received. For example, "12.50" gives
                    // the sign followed by "12.50". Zero, negative or unparsable input gives the
                    // placeholder.
                    priceFormat = "\u00a5" + src;
                } else {
                    priceFormat = "暂无报价";
                }
            } catch (Exception e) {
                priceFormat = "暂无报价";
            }
        }
        return priceFormat;
    }

    public static boolean isInvalidNumber(String src) {
        // isDigitsOnly checks every character, so inputs such as "-5" or "1.5" count as invalid.
        return TextUtils.isEmpty(src) || !TextUtils.isDigitsOnly(src);
    }

    public static void loadAuthorImage(String url, SimpleDraweeView imageView) {
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        // The same default author image is shown for an empty URL and for a failed load.
        options.showImageForEmptyUri(R.drawable.faxian_default_author_img);
        options.showImageOnFail(R.drawable.faxian_default_author_img);
        JDImageUtils.displayImage(url, imageView, options);
    }

    public static String ellipsizeText(String text, TextPaint paint, float width) {
        String ellipsizeText = text;
        // Text that already fits within width is returned unchanged.
        if (width < paint.measureText(text)) {
            float ellipsizeWidth = width - paint.measureText("…");
            // longest prefix that still fits next to the ellipsis
            int i = 0;
            // i ends as the largest prefix length, below the full length, whose width fits in the
            // space left beside the ellipsis. For example, with width 50, an ellipsis of 10 and
            // prefix widths 12, 24, 36 and 48, i is 3. If even one character does not fit, i stays
            // 0 and only the ellipsis is returned.
            for (int j = 1; j < text.length(); ++j) {
                if (paint.measureText(text, 0, j) > ellipsizeWidth) {
                    break;
                }
                i = j;
            }
            ellipsizeText = text.substring(0, i) + "…";
        }
        return ellipsizeText;
    }
}
