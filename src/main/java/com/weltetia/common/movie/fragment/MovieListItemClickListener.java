/*
 * Opens the cinema list for a tapped movie. The movie is read from the adapter and reported
 * through sendCommonData. It is then passed as fragment arguments to a new CinemaListFragmentMovie
 * that is switched into the movie container.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MovieListItemClickListener implements AdapterView.OnItemClickListener {

    final MovieListFragmentMovie fragment;

    MovieListItemClickListener(final MovieListFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        try {
            // Reading through parent.getAdapter() keeps the position aligned with any header
            // views, because ListView wraps its adapter when headers exist.
            final Movie movie = (Movie) parent.getAdapter().getItem(position);

            if (movie != null) {
                JDMtaUtils.sendCommonData(fragment.mContext, "MovieList_MovieCheck", movie.movieId, "", fragment,
                        "", CinemaListFragmentMovie.class.getSimpleName(), "", "MovieList_Main", "");

                final CinemaListFragmentMovie cinemaListFragment = new CinemaListFragmentMovie();
                Bundle arg = new Bundle();
                // movieId, playType and actMark become the new fragment's arguments.
                arg.putString("movieId", movie.movieId);
                arg.putInt("playType", fragment.playType);
                arg.putString("actMark", movie.actMark);
                cinemaListFragment.setArguments(arg);
                fragment.switchFragmentQuietly(R.id.movie_fragment, cinemaListFragment, true, "MovieToCinema_Main");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
