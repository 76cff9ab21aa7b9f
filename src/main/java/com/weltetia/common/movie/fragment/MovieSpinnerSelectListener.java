/*
 * Reacts to a movie picked in the cinema's gallery: the movie becomes the fragment's current
 * movie, its plans reload, the highlight moves to it, and the pick is logged. The list must be the
 * same list, in the same order, that backs the gallery adapter, because the position indexes into
 * it.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.movie.models.Movie;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class MovieSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	MovieSpinnerSelectListener(MovieTicketsHandler movieTicketsHandler, List<Movie> movies) {
		this.handler = movieTicketsHandler;
		this.movies = movies;
	}

	private final MovieTicketsHandler handler;
	private final List<Movie> movies;

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
		Movie temp = movies.get(i);
		// A null entry keeps the previous movie, yet the plans still reload and the highlight
		// still moves.
		if (temp != null) {
			handler.fragment.movieId = temp.movieId;
			handler.fragment.movie = temp;
			// 加载信息
			handler.fragment.movieNameView.setText(temp.movieName);
			handler.fragment.showScore(temp.grade);
		}
		handler.fragment.loadMoviePlans();
		handler.fragment.galleryAdapter.setSelectedPosition(i);// 选中状态重置
		handler.fragment.galleryAdapter.notifyDataSetChanged();
		
		JDMtaUtils.sendCommonData(handler.fragment.mContext, "BuyTicket_MovieCheck", handler.fragment.movieId, "", handler.fragment, handler.fragment.cinemaId, MovieTicketsFragmentMovie.class.getSimpleName(), "", "BuyTicket_Main", "");
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
