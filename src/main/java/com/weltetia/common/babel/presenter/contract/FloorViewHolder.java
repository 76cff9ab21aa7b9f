/*
 * Return true to keep a holder from spanning the full grid row.
 */
package com.weltetia.common.babel.presenter.contract;

/**
 * 瀑布流中不占满整行的 ViewHolder
 */
public interface FloorViewHolder {
    boolean isSpanDisabled();
}
