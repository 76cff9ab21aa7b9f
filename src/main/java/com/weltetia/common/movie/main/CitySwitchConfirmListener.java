/*
 * Confirm-button handler for the city-switch dialog: it closes the dialog, saves the detected city
 * under cityID, cityPY and cityName, and selects it.
 */
package com.weltetia.common.movie.main;

import android.content.SharedPreferences;
import android.view.View;

import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.ui.JDDialog;

final class CitySwitchConfirmListener implements View.OnClickListener {

	final MovieActivity activity;

	final JDDialog jdDialog;

	CitySwitchConfirmListener( MovieActivity activity, JDDialog jdDialog ) {
		this.activity = activity;
		this.jdDialog = jdDialog;
	}

	@Override
	public final void onClick(View v) {
		jdDialog.dismiss();
		// Without preferences, the city is still selected for this session; it is just not saved.
		if (activity.sharedPreferences != null) {
			/** For next launch. */
			SharedPreferences.Editor editor = activity.sharedPreferences.edit();
			if (editor != null) {
				editor.putInt("cityID", activity.city.cityId);
				editor.putString("cityPY", activity.city.cityPy);
				editor.putString("cityName", activity.city.cityName);
				// commit writes the values synchronously on the calling thread.
				editor.commit();
			}
		}
		/** For current session. */
		MovieCityState.setSelectedCity(activity.city);
	}

}
