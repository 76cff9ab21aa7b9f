/*
 * A click listener that finishes the MySearchActivity it was built with, whichever view it is
 * attached to.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

/**
 * Closes the page.
 */
final class BackClickListener implements View.OnClickListener {
    final MySearchActivity activity;

    BackClickListener(MySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
