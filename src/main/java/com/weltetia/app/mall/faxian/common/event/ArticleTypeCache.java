/*
 * Holds one process-wide, mutable SparseArray from int keys to strings, empty at start.
 */
package com.weltetia.app.mall.faxian.common.event;

import android.util.SparseArray;

public final class ArticleTypeCache {
    public static final SparseArray<String> names = new SparseArray<String>();
}
