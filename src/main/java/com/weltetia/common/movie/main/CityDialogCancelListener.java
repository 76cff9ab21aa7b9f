/*
 * Cancel-button handler for the city-switch dialog: it closes the dialog and, when the activity
 * holds a complete saved city, selects that city for the session.
 */
package com.weltetia.common.movie.main;

import android.view.View;

import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.ui.JDDialog;

final class CityDialogCancelListener implements View.OnClickListener {

	final MovieActivity activity;

	final JDDialog jdDialog;

	CityDialogCancelListener( MovieActivity activity, JDDialog jdDialog ) {
		this.activity = activity;
		this.jdDialog = jdDialog;
	}

	@Override
	public final void onClick(View v) {
		jdDialog.dismiss();
		// All three saved values must be present, so an ID of 0 or an empty pinyin or name leaves
		// the selected city unchanged.
		if (activity.cityID != 0
				&& !StringDateUtils.isEmpty(activity.cityPinyin)
				&& !StringDateUtils.isEmpty(activity.cityName)) {
			City secondaryCity = new City(activity.cityID, activity.cityPinyin, activity.cityName, -1);
			MovieCityState.setSelectedCity(secondaryCity);
		}
	}

}
