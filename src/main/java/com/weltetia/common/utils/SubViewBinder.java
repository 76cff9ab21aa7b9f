/*
 * Callback that binds one SimpleBeanAdapter sub-view holder and returns a boolean result.
 */
package com.weltetia.common.utils;

public interface SubViewBinder {
    boolean bind(SimpleBeanAdapter.SubViewHolder subviewholder);
}
