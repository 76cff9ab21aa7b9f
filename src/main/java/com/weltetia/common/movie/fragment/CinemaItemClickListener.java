/*
 * Opens the ticket-buying screen for the cinema tapped in the list of CinemaListFragmentMovie. The
 * tapped position indexes fragment.cinemaList, and the chosen Cinema and its isFavour flag go into
 * a Bundle for a new MovieTicketsFragmentMovie, which replaces R.id.movie_fragment via
 * switchFragment. An empty fragment.movieId sends only the cinema; otherwise fragment.movie is
 * added as well and a different event name is recorded.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CinemaItemClickListener implements AdapterView.OnItemClickListener {
	final CinemaListFragmentMovie fragment;

	CinemaItemClickListener(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception, such as a position outside cinemaList, is printed and the tap is then
		// ignored.
		try {
			Cinema cinema = fragment.cinemaList.get(position);
			if (cinema != null) {
				// Empty movieId means the list was opened without a chosen movie.
				if (StringDateUtils.isEmpty(fragment.movieId)) {
					JDMtaUtils.sendCommonData(fragment.mContext, "CinemaList_CinemaCheck", cinema.cinemaId, "", this.fragment, fragment.movieId, MovieTicketsFragmentMovie.class.getSimpleName(), "", "CinemaList_Main", "");
					MovieTicketsFragmentMovie fragment2 = new MovieTicketsFragmentMovie();
					Bundle bundle = new Bundle();
					bundle.putParcelable("cinemainfo", cinema);
					bundle.putBoolean("isFreqCinema", cinema.isFavour);
					fragment2.setArguments(bundle);
					this.fragment.switchFragment(R.id.movie_fragment, fragment2, true, "BuyTicket_Main", null);
				} else {
					JDMtaUtils.sendCommonData(fragment.mContext, "MovieToCinemat_CinemaCheck", cinema.cinemaId, "", this.fragment, fragment.movie.movieId, MovieTicketsFragmentMovie.class.getSimpleName(), "", "MovieToCinema_Main", "");
					MovieTicketsFragmentMovie fragment2 = new MovieTicketsFragmentMovie();
					Bundle bundle = new Bundle();
					bundle.putParcelable("cinemainfo", cinema);
					bundle.putBoolean("isFreqCinema", cinema.isFavour);
					bundle.putParcelable("movie", fragment.movie);
					fragment2.setArguments(bundle);
					this.fragment.switchFragment(R.id.movie_fragment, fragment2, true, "BuyTicket_Main", null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
