/*
 * Reads an image's pixel width and height from digits embedded in its URL and returns width
 * divided by height, or -1 when either is missing or not positive.
 */
package com.weltetia.app.mall.faxian.common;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ImageRatioParser {
    /**
     * 传入图片url，获取该图片的宽高比
     *
     * @param url
     * @return 返回该图片的宽高比，无法获取时返回-1
     */
    public static float parseRatio(final String url) {
        String width = null;
        String height = null;
        /*
         * 用字符串处理获取图片的原始宽高，然后计算比例
         */
        Pattern pattern2 = Pattern.compile("s(\\d+)x");
        Matcher matcher2 = pattern2.matcher(url);
        while (matcher2.find()) {
            width = matcher2.group(1); // 宽度
        }

        Pattern pattern3 = Pattern.compile("x(\\d+)_jfs");
        Matcher matcher3 = pattern3.matcher(url);
        while (matcher3.find()) {
            height = matcher3.group(1); // 高度
        }
        // 默认
        float r = -1f;
        // Example: a URL containing "s800x600_jfs" gives 800 and 600, so r = 800/600 ≈ 1.33; a
        // zero width or height keeps -1.
        if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
            try {
                float w = Float.parseFloat(width);
                float h = Float.parseFloat(height);
                if (w > 0 && h > 0) {
                    r = w / h;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return r;
    }

}
