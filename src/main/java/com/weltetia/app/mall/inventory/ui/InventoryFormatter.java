/*
 * Static helpers that turn the reply's numeric strings into display text for follower, like,
 * article, recommendation and short counts. They also format prices, load author avatars and
 * shorten text to a width. Each count helper first rejects null, empty or non-digit input through
 * isInvalidNumber. Each then decides by string length before parsing, so very long digit strings
 * never reach Integer.parseInt, and any parse failure falls back to "" or "0".
 */
package com.weltetia.app.mall.inventory.ui;

import android.text.TextPaint;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.common.utils.JDImageUtils;

public class InventoryFormatter {
    /**
     * Caps at 100,000: "100001" gives "10万+人关注 ", "100000" gives "10万人关注 ", "250" gives "250人关注 "
     * and "0" gives "". Strings over six digits are shown as above the cap without parsing, and
     * each non-empty result ends with a space.
     */
    public static String formatFollowers(final String followers) {
        if (isInvalidNumber(followers)) {
            return "";
        }
        if (!(followers.length() > 6)) {
            try {
                final int nums = Integer.parseInt(followers);
                if (nums > 10 * 10000) {
                    return "10万+人关注 ";
                } else if (10 * 10000 == nums) {
                    return "10万人关注 ";
                } else if (nums <= 0) {
                    return "";
                } else {
                    return followers + "人关注 ";
                }
            } catch (final Exception e) {
                return "";
            }
        } else {
            return "10万+人关注 ";
        }
    }

    /**
     * Action 0 subtracts one and action 1 adds one, e.g. ("5", 1) gives "6" and ("1", 0) gives
     * "0". Any other action, a zero count or invalid input gives "", and a string over six digits
     * is returned unchanged.
     */
    public static String adjustCount(final String hasLike, final int action) {
        if (isInvalidNumber(hasLike)) {
            return "";
        }
        if (!(hasLike.length() > 6)) {
            try {
                final int nums = Integer.parseInt(hasLike);
                if (nums <= 0) {
                    return "";
                } else {
                    if (0 == action) {
                        return "" + (nums - 1);
                    } else if (1 == action) {
                        return "" + (nums + 1);
                    } else {
                        return "";
                    }
                }
            } catch (final Exception e) {
                return "";
            }
        } else {
            return hasLike;
        }
    }

    /**
     * Caps at 10,000: "12000" gives "共1万+篇" plus afterText, "10000" gives "共1万篇", "37" gives
     * "共37篇" and "0" gives "". More than five digits skip parsing and count as above the cap.
     */
    public static String formatArticleCount(final String count, final String afterText) {
        if (isInvalidNumber(count)) {
            return "";
        }
        if (count.length() > 5) {
            return "共1万+篇" + afterText;
        } else {
            try {
                int nums = Integer.parseInt(count);
                if (nums > 10000) {
                    return "共1万+篇" + afterText;
                } else if (10000 == nums) {
                    return "共1万篇" + afterText;
                } else if (nums <= 0) {
                    return "";
                } else {
                    return "共" + count + "篇" + afterText;
                }
            } catch (final Exception e) {
                return "";
            }
        }
    }

    /**
     * Only a single digit is parsed, so "0" gives ""; any longer digit string is used as is, e.g.
     * "12" gives "推荐了12件单品".
     */
    public static String formatRecommendCount(final String num) {
        if (isInvalidNumber(num)) {
            return "";
        }
        if (num.length() > 1) {
            return "推荐了" + num + "件单品";
        } else {
            try {
                final int nums = Integer.parseInt(num);
                if (nums <= 0) {
                    return "";
                } else {
                    return "推荐了" + num + "件单品";
                }
            } catch (final Exception e) {
                return "";
            }
        }
    }

    /**
     * Same caps as formatFollowers without the suffix, but invalid, zero or unparsable input gives
     * "0" instead of "".
     */
    public static String formatCountShort(final String count) {
        if (isInvalidNumber(count)) {
            return "0";
        }
        if (!(count.length() > 6)) {
            try {
                final int nums = Integer.parseInt(count);
                if (nums > 10 * 10000) {
                    return "10万+";
                } else if (10 * 10000 == nums) {
                    return "10万";
                } else if (nums <= 0) {
                    return "0";
                } else {
                    return count;
                }
            } catch (final Exception e) {
                return "0";
            }
        } else {
            return "10万+";
        }
    }

    /**
     * Empty input, a non-positive value and unparsable text all give "暂无报价"; a positive price gets
     * a ¥ prefix and is passed through DecimalFormatUtils.format.
     */
    public static String formatPrice(final String price) {
        if (TextUtils.isEmpty(price)) {
            return "暂无报价";
        }
        try {
            final float priceNums = Float.parseFloat(price);
            if (priceNums > 0) {
                return "¥" + DecimalFormatUtils.format(priceNums);
            }
        } catch (final Exception e) {
            // ignored
        }
        return "暂无报价";
    }

    /**
     * 判断是否为空或不是纯数字
     */
    public static boolean isInvalidNumber(final String count) {
        if (TextUtils.isEmpty(count)) {
            return true;
        }
        // isDigitsOnly rejects signs and decimal points, so "-1" and "1.5" count as invalid.
        if (!TextUtils.isDigitsOnly(count)) {
            return true;
        }
        return false;
    }

    /**
     * The same default avatar is shown while loading, on failure and for an empty link.
     */
    public static void loadAuthorImage(final String pic, final SimpleDraweeView authorPic) {
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        options.showImageForEmptyUri(R.drawable.faxian_default_author_img);
        options.showImageOnFail(R.drawable.faxian_default_author_img);
        options.showImageOnLoading(R.drawable.faxian_default_author_img);
        JDImageUtils.displayImage(pic, authorPic, options);
    }

    /**
     * Returns content unchanged when it fits; otherwise keeps the longest prefix that, with "…"
     * appended, fits givenWidth.
     */
    public static String ellipsize(String content, TextPaint textPaint, float givenWidth) {
        float width = textPaint.measureText(content);
        if (givenWidth < width) {
            givenWidth = givenWidth - textPaint.measureText("…");

            //throw away some chars
            int index = 1;
            // Example: four characters 10 wide each, givenWidth 35 and "…" 5 wide give a limit of
            // 30. Prefixes of 1 to 3 characters fit, the loop ends at index 4, and the result is
            // "abc…".
            while (index < content.length()) {
                if (textPaint.measureText(content, 0, index) > givenWidth) {
                    break;
                } else {
                    index++;
                }
            }
            index--; // out of range or beyond limit

            content = content.substring(0, index) + "…";
        }
        return content;
    }
}
