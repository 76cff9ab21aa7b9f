/*
 * Callback fired when a floor's React Native data changes.
 */
package com.weltetia.sdk.platform.viewholder.rn;

public interface OnDataChangeListener {

    // 注意判空
    void onDataChanged();
}
