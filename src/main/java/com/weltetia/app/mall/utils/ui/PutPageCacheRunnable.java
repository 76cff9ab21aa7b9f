/*
 * Posted to the UI thread after a page image loads. If the activity is not finishing and has a
 * loaded-path map, it stores the URL under the fragment's position, refreshes the save button and
 * shows the final state.
 */
package com.weltetia.app.mall.utils.ui;

import android.support.v4.util.SparseArrayCompat;

final class PutPageCacheRunnable implements Runnable {
    final FragmentImageLoadingListener outer;
    final String url;

    PutPageCacheRunnable(FragmentImageLoadingListener outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void run() {
        if (outer.fragment.activity != null) {
            if (!outer.fragment.activity.isFinishing()) {
                SparseArrayCompat<String> loadedPaths = outer.fragment.activity
                        .getLoadedPaths();
                if (loadedPaths != null) {
                    // When clickTimes is 1 and currentPage is 0, putImageDataToLocal runs and
                    // currentPage moves to 1, so later loads skip it.
                    if (outer.fragment.activity.clickTimes == 1 && outer.fragment.activity.currentPage == 0) {
                        outer.fragment.activity.putImageDataToLocal();
                        outer.fragment.activity.currentPage++;
                    }
                    loadedPaths.put(outer.fragment.mPos, url);
                    outer.fragment.activity.updateSaveButton();
                    outer.fragment.showFinal(true, true, false);
                }
            }
        }
    }
}
