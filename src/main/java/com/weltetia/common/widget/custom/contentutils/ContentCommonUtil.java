/*
 * Helper checks for content lists; a null list and an empty one both count as empty.
 */
package com.weltetia.common.widget.custom.contentutils;

import java.util.List;

/**
 * 内容频道的通用判断
 */
public class ContentCommonUtil {

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
