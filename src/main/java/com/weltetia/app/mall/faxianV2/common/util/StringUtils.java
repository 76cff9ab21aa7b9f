/*
 * Whitespace-aware empty check for text on discovery pages.
 */
package com.weltetia.app.mall.faxianV2.common.util;

/**
 * 发现页的字符串判断
 */
public class StringUtils {

    /** null、空串或只有空白都算空 */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
