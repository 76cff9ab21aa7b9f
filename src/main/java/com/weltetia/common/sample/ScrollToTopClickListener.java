/*
 * Click handler that jumps the search results list back to its first row. It does nothing while
 * shopListView is still null.
 */
package com.weltetia.common.sample;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener
{
    final JshopSearchListActivity activity;
    
    ScrollToTopClickListener(final JshopSearchListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        if (this.activity.shopListView != null) {
            this.activity.shopListView.setSelection(0);
        }
    }
}
