/*
 * Answers two display questions for floors: whether an image URL points at a JPEG, judged by the
 * extension of its path alone, and which EMUI version the system properties report.
 */
package com.weltetia.app.mall.home.floor.common.tools;

import android.text.TextUtils;

import com.weltetia.jdpush.util.BundleManager;

import java.io.IOException;
import java.util.Locale;

/**
 * 楼层图片的显示条件：jpg 图自带不透明的底，放在彩色楼层上时给它垫白底；楼层动画看系统的 EMUI 版本。
 */
public class RomUtil {

    public static boolean needWhiteBg(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return false;
        }
        // The URL is lowercased and cut at the first '?', so "A.JPG?w=1" becomes "a.jpg" and
        // matches, while "a.png?x.jpg" becomes "a.png" and does not.
        String path = imgUrl.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".jpg") || path.endsWith(".jpeg");
    }

    /** 系统编译属性里的 EMUI 版本，不是 EMUI 或读不到时为空串 */
    public static String getEmuiVersion() {
        try {
            // An IOException while reading the property gives the same empty result as a missing
            // property.
            return BundleManager.getInstance().getProperty("ro.build.version.emui", "");
        } catch (IOException e) {
            return "";
        }
    }
}
