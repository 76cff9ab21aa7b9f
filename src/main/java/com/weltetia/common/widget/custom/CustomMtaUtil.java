/*
 * Joins tracking parameters into one string; calling with no parts or with a null array returns an
 * empty string, and one part is returned without any separator.
 */
package com.weltetia.common.widget.custom;

/**
 * 埋点参数拼接
 */
public class CustomMtaUtil {

    /**
     * 各段用下划线连接，空值记为空串，如 zuhe("12", null, 3) 得 "12__3"
     */
    public static String zuhe(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; parts != null && i < parts.length; i++) {
            if (i > 0) {
                builder.append('_');
            }
            if (parts[i] != null) {
                builder.append(parts[i]);
            }
        }
        return builder.toString();
    }
}
