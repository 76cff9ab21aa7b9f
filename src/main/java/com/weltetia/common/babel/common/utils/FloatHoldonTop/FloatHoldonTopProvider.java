package com.weltetia.common.babel.common.utils.FloatHoldonTop;

/**
 * Implemented by the adapter; FloatHoldonTopDecoration ignores adapters that do not implement it.
 * An empty title suppresses notification.
 */
public interface FloatHoldonTopProvider {
    /**
     * 获取 pos 位置的悬浮 title
     * @param pos
     * @return
     */
    String getTitle(int pos);

    /**
     * 获取 pos 后的下一个悬浮 title 的 position
     * @param pos
     * @return
     */
    int getNextHeaderIndex(int pos);

    /**
     * adapter item 总数
     * @return
     */
    int getItemCount();

    /**
     * Returning null disables notifications.
     */
    FloatHoldonTopNotifier getNotifier();
}
