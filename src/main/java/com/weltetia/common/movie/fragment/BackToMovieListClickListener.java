/*
 * Returns from the order list to the movie list on click, either by a direct fragment transaction
 * or through the fragment's switchFragment helper, depending on MovieCityState.lastKeyword; any
 * exception is logged and the click then does nothing.
 */
package com.weltetia.common.movie.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.utils.MovieCityState;

class BackToMovieListClickListener implements View.OnClickListener {
    final OrderListFragmentMovie fragment;

    BackToMovieListClickListener(OrderListFragmentMovie orderlistfragmentmovie) {

        fragment = orderlistfragmentmovie;

    }

    public void onClick(View view) {
        try {
            // Calling equals on the literal keeps a null lastKeyword on the else branch instead of
            // throwing.
            if ("order".equals(MovieCityState.lastKeyword)) {
                FragmentManager fragmentManager = ((FragmentActivity) fragment.mContext).getSupportFragmentManager();
                // The top back-stack entry is popped first, then a new movie list replaces the
                // content of R.id.movie_fragment.
                fragmentManager.popBackStack();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.movie_fragment, new MovieListFragmentMovie());
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragment.switchFragment(R.id.movie_fragment, new MovieListFragmentMovie(), false, "MovieList_Main", null);
            }
        } catch (Exception e) {
            Log.e("BackToMovieList", "Failed to return to movie list", e);
        }
    }
}
