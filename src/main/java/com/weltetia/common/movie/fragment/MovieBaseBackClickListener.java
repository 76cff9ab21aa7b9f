/*
 * Passes a click on the back view to fragment.back(), so the navigation logic stays in
 * MovieBaseFragment.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class MovieBaseBackClickListener implements View.OnClickListener {

    final MovieBaseFragment fragment;

    MovieBaseBackClickListener(final MovieBaseFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.back();
    }
}
