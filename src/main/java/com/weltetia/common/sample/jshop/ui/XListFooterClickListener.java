/*
 * Starts the XListView's load-more on each click of the view this listener is attached to.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

class XListFooterClickListener implements View.OnClickListener {
    final XListView listView;
    XListFooterClickListener(XListView listView){this.listView = listView;}

    public void onClick(View v) {
        listView.startLoadMore();
    }
}
