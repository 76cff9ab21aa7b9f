/*
 * Exposes item grouping, a float threshold, the item count and the notifier that
 * FloatHoldonTopDecoration reads.
 */
package com.weltetia.common.babel.common.utils.FloatHoldonTop;

public interface HoldonAdapter {
    // 一个分组内，实际有几个item
    public int getGroupSize(int position);

    // 不一样的item，代表不一样的分组
    public int getGroupIndex(int position);

    public int getFloatCount();

    public int getItemCount();

    public HoldonNotifier getNotifier();
}
