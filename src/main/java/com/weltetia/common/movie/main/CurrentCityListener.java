/*
 * Handles the getTicketCityInfo request. On error it shows the server message as a short toast, if
 * there is one; on success it reads currentCity.cityId and records it as the secondary city.
 */
package com.weltetia.common.movie.main;

import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CurrentCityListener implements HttpGroup.OnCommonListener {

	final MovieActivity activity;

	CurrentCityListener( MovieActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		String errorMessage = error.getMessage();
		if (!StringDateUtils.isEmpty(errorMessage)) {
			ToastUtils.shortToast(errorMessage);
		}
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		try {
			JSONObjectProxy content = response.getJSONObject();
			if (content != null) {
				JSONObjectProxy result = content.getJSONObject("currentCity");
				if (result != null) {
					int cityId = 0;
					cityId = result.optInt("cityId");
					// Only the ID comes from the response; pinyin and name are copied from the
					// selected city, so a city must already be selected when the response arrives.
					MovieCityState.setSecondaryCity(new City(cityId,
							MovieCityState.getSelectedCity().cityPy,
							MovieCityState.getSelectedCity().cityName, -1));
				}
			}
		} catch (Exception e) {
			// Any failure while reading the response, including no selected city, is printed and
			// otherwise ignored.
			e.printStackTrace();
		}
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams arg0) {
	}
}
