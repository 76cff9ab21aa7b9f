/*
 * Relays adapter changes to the horizontal list: a change sets the data-changed flag under the
 * view's lock, an invalidation resets it, and both redraw and relayout.
 */
package com.weltetia.common.sample.jshop.ui;

import android.database.DataSetObserver;

class DynamicHorizontalDataObserver extends DataSetObserver {
    final JShopDynamicHorizontalListView listView;
    DynamicHorizontalDataObserver(JShopDynamicHorizontalListView listView){this.listView = listView;}

    @Override
    public void onChanged() {
        synchronized(listView){
            listView.mDataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
