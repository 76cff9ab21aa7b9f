package com.weltetia.common.sample;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener
{
    final JshopSearchListActivity activity;
    
    SearchKeyListener(final JshopSearchListActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * 66 is KeyEvent.KEYCODE_ENTER. Enter's release submits the search and is consumed; other
     * keys pass through.
     */
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_UP) {
            this.activity.submitSearch();
            return true;
        }
        return false;
    }
}
