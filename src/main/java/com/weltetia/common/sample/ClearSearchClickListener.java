/*
 * Click handler that empties the search input by setting its text to null, which a TextView shows
 * as empty text.
 */
package com.weltetia.common.sample;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener
{
    final JshopSearchListActivity activity;
    
    ClearSearchClickListener(final JshopSearchListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        this.activity.searchInput.setText(null);
    }
}
