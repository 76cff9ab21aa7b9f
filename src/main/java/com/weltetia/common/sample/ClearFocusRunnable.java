/*
 * Removes focus from the search activity's input field; SearchScrollListener posts it on every
 * scroll so typing stops once the list moves.
 */
package com.weltetia.common.sample;

class ClearFocusRunnable implements Runnable
{
    final SearchScrollListener scrollListener;
    
    ClearFocusRunnable(final SearchScrollListener scrollListener) {
        super();
        this.scrollListener = scrollListener;
    }
    
    @Override
    public void run() {
        this.scrollListener.activity.searchInput.clearFocus();
    }
}
