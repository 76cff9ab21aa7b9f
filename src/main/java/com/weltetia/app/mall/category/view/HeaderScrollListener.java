/*
 * Callback contract for reporting list scroll position and paging, and changes in header offset.
 */
package com.weltetia.app.mall.category.view;

import android.widget.AbsListView;

/**
 *
 * Scroll listener
 *
 */
public interface HeaderScrollListener {

    public void onListScrolled(AbsListView view, int firstVisibleItem, int page);
    public void onHeaderOffsetChanged(int offset);
}
