/*
 * Click handler that starts a search through the activity's performSearch; the search logic itself
 * lives in JshopSearchListActivity.
 */
package com.weltetia.common.sample;

import android.view.View;

class SearchClickListener implements View.OnClickListener
{
    final JshopSearchListActivity activity;
    
    SearchClickListener(final JshopSearchListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        this.activity.performSearch();
    }
}
