/*
 * Keeps one static flag shared across all channel pages and a static source-joining helper.
 */
package com.weltetia.app.mall.select;

import android.text.TextUtils;

/**
 * 频道页的跳转埋点：isJumping 在一次跳转出去到回来之间为 true，防止连点重复跳转；
 * buildSource 把楼层的来源各段以 "_" 连成一个来源串，空段跳过。
 */
public class ChannelStatHelper {
    public static boolean isJumping = false;

    /**
     * For example, "floor", "", null, "3" gives "floor_3", and no arguments give an empty string.
     */
    public static String buildSource(String... parts) {
        StringBuilder source = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (source.length() > 0) {
                    source.append('_');
                }
                source.append(part);
            }
        }
        return source.toString();
    }
}
