/*
 * Decides whether a pull-to-refresh may start on the outer floor list.
 */
package com.weltetia.common.babel.view.view.nesting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 嵌套列表的最上层列表：内层列表（NestViewPagerView 当前页）未滚到顶部时，不允许下拉刷新
 */
public class ParentRecyclerView extends RecyclerView {

    public ParentRecyclerView(Context context) {
        super(context);
    }

    /**
     * 可见的嵌套页中有内容列表不在顶部时返回 true
     */
    public boolean isPullStartBlocked() {
        // Only attached children are checked, so a nested pager scrolled off screen never blocks.
        // One nested pager not at its top returns true, and a list with no children returns false.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof NestViewPagerView && !((NestViewPagerView) child).isChildOnTop()) {
                return true;
            }
        }
        return false;
    }
}
