/*
 * Reports a district pick from the cinema list's region popup and hands that district to the list
 * fragment. The tracking event is tagged as the movie-to-cinema flow when the fragment has a
 * non-empty movie id, and as the plain cinema list otherwise.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.movie.models.KeyValueItem;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * District item click listener.
 */
final class CinemaDistrictClickListener implements View.OnClickListener {
	final CinemaListFragmentMovie fragment;
	private final KeyValueItem district;

	CinemaDistrictClickListener(CinemaListFragmentMovie cinemaListFragmentMovie, KeyValueItem district) {
		this.fragment = cinemaListFragmentMovie;
		this.district = district;
	}
	
	@Override
	public final void onClick(View v) {
		if(!StringDateUtils.isEmpty(fragment.movieId)) {
			JDMtaUtils.sendCommonData(fragment.mContext, "MovieToCinema_CityDistrictChcek", district.value, "", fragment, fragment.movieId, CinemaListFragmentMovie.class.getSimpleName(), "", "MovieToCinema_Main", "");
		} else {
			JDMtaUtils.sendCommonData(fragment.mContext, "CinemaList_CityDistrictChcek", district.value, "", fragment, "", CinemaListFragmentMovie.class.getSimpleName(), "", "CinemaList_Main", "");
		}
		
		// Message 4 carries the district to the fragment's handler, and the popup is dismissed
		// only after the message is posted.
		fragment.handler.obtainMessage(4, district).sendToTarget();
		fragment.dismissRegionPopup();
	}
}
