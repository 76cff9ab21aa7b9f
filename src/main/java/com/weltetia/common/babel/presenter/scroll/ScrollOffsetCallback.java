/*
 * Implementations keep per-row positions across adjustScrollOffset calls until reset() clears
 * them.
 */
package com.weltetia.common.babel.presenter.scroll;

/**
 * 嵌套列表滚到某位置时，由布局管理器修正滚动的距离（dy）；reset 清掉记下的各行位置
 */
public interface ScrollOffsetCallback {
    int adjustScrollOffset(int dy, int position, int viewTop);

    void reset();
}
