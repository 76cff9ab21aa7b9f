package com.weltetia.app.mall.category.view;

import android.widget.AbsListView;

/**
 * A page of the category pager whose list scrolls under a shared header: it hears the list's
 * scrolls and can be moved to the header's offset.
 */
public interface ScrollTabHolder {

    /**
     * A list touched or scrolled to its first item, on pager page page.
     */
    void onListScrolled(AbsListView view, int firstVisibleItem, int page);

    /**
     * The list of pager page referrerPosition scrolled.
     */
    void onTabScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int referrerPosition);

    /**
     * Puts the list's first row below a header tabOffset pixels high.
     */
    void scrollToTabOffset(int tabOffset);
}
