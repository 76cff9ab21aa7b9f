/*
 * Reads an image's width and height out of its URL and returns width divided by height, or -1 when
 * that can't be done.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils {
    /**
     * Width is the number between s and x, and height is the number between x and _jfs; for each,
     * the last match wins. E.g. a URL containing s400x300_jfs gives 400/300 ≈ 1.33. A missing
     * number, a zero size or a parse failure returns -1. url must be non-null.
     */
    public static float getImageRatio(String url) {
        //图片尺寸集合
        Pattern pattern_w = Pattern.compile("s(\\d+)x");
        Pattern pattern_h = Pattern.compile("x(\\d+)_jfs");

        Matcher matcher_w = pattern_w.matcher(url);
        String w_txt = null;
        while (matcher_w.find()) {
            w_txt = matcher_w.group(1);
        }

        Matcher matcher_h = pattern_h.matcher(url);
        String h_txt = null;
        while (matcher_h.find()) {
            h_txt = matcher_h.group(1);
        }

        if (!TextUtils.isEmpty(w_txt) && !TextUtils.isEmpty(h_txt)) {
            try {
                float w_num = Float.parseFloat(w_txt);
                float h_num = Float.parseFloat(h_txt);
                return (w_num > 0 && h_num > 0) ? (w_num / h_num) : -1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        return -1;
    }
}
