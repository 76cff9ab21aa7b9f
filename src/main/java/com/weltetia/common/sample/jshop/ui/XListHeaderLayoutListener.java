/*
 * Records the header content's height into the list after the first global layout, then
 * unregisters itself so the value is captured only once.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.ViewTreeObserver;

class XListHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;
    XListHeaderLayoutListener(XListView listView){this.listView = listView;}

    public void onGlobalLayout() {
        listView.mHeaderViewHeight = listView.headerContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
