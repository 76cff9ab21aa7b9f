/*
 * Shares one static SparseArray mapping int keys to strings across all callers.
 */
package com.weltetia.app.mall.faxianV2.common.event;

import android.util.SparseArray;

public class SparseStringCache {
    public static final SparseArray<String> labels = new SparseArray<String>();

}
