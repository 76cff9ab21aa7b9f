/*
 * Click handler that reloads the cinema list. It passes the fragment's current sortType, so a
 * reload keeps the sort order already selected.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class CinemaQueryClickListener implements View.OnClickListener {
    final CinemaListFragmentMovie fragment;

    CinemaQueryClickListener(CinemaListFragmentMovie cinemaListFragmentMovie) {
        this.fragment = cinemaListFragmentMovie;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.loadCinemaList(this.fragment.sortType);
    }
}
