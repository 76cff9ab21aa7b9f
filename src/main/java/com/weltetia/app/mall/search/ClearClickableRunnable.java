/*
 * Re-enables the editor's search button after the picture search fails;
 * PicSearchResultListener.onError posts it, and a null button is skipped.
 */
package com.weltetia.app.mall.search;

final class ClearClickableRunnable implements Runnable {
    final PicSearchResultListener outer;
    ClearClickableRunnable(PicSearchResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.activity.searchButton != null) {
            outer.activity.searchButton.setClickable(true);
        }
    }
}
