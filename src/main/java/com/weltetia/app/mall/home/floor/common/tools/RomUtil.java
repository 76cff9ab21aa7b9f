package com.weltetia.app.mall.home.floor.common.tools;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 楼层图片的显示条件：jpg 图自带不透明的底，放在彩色楼层上时给它垫白底。
 */
public class RomUtil {

    public static boolean needWhiteBg(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return false;
        }
        String path = imgUrl.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".jpg") || path.endsWith(".jpeg");
    }
}
