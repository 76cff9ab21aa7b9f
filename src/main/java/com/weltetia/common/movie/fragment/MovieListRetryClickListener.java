/*
 * Each tap calls setPlayType with the unchanged playType, so whatever setPlayType does for that
 * type is done again.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class MovieListRetryClickListener implements View.OnClickListener {

    final MovieListFragmentMovie fragment;

    MovieListRetryClickListener(final MovieListFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.setPlayType(fragment.playType);
    }
}
