/*
 * Main-thread handler for the city lookup result that MovieDataListener posts as message 0. On a
 * successful result it hides the loading view and stores the detected city on the activity. It
 * then either asks the user whether to switch, when a different city ID was saved earlier, or
 * selects the city directly. Next it requests ticket city info when no performance city is saved.
 * For jump launches it also hands the activity's fragment to MovieCityState.
 */
package com.weltetia.common.movie.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

final class MovieActivityHandler extends Handler {

	final MovieActivity activity;

	MovieActivityHandler( MovieActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// A null obj comes from the listener's error paths; nothing happens then, and the
			// loading view stays visible.
			if ( msg.obj != null ) {
				SerResult serResult = (SerResult) msg.obj;
				if ( serResult.success && serResult.data != null ) {
					activity.loadingView.setVisibility( View.GONE);
					activity.city = (City) serResult.data;
					// Example: with saved cityID 1 and detected ID 2, the dialog is shown; with
					// saved ID 0 (nothing saved) or a matching ID, the detected city is selected
					// at once.
					if ( activity.cityID != 0 && activity.city.cityId != activity.cityID ) {
						JDDialog jdDialog = JDDialogFactory.getInstance()
								.createJdDialogWithStyle2(activity,
										"发现您正在" + activity.city.cityName + "，是否要切换？",
										"取消", "确定");
						jdDialog.setOnLeftButtonClickListener(new CityDialogCancelListener( activity, jdDialog));
						jdDialog.setOnRightButtonClickListener(new CitySwitchConfirmListener( activity, jdDialog));
						jdDialog.show();
					} else {
						MovieCityState.setSelectedCity(activity.city);
					}
					
					int cityId_performance_id = 0;
					String cityPinyin_performance = null;
					String cityName_performance = null;
					if (activity.sharedPreferences != null) {
						/** Load selected city for performance. */
						cityId_performance_id = activity.sharedPreferences.getInt("cityID_performance", 0);
						cityPinyin_performance = activity.sharedPreferences.getString("cityPY_performance", null);
						cityName_performance = activity.sharedPreferences.getString("cityName_performance", null);
					}
					// The request is sent when any of the three performance values is missing,
					// which includes the case where preferences are absent.
					if (cityId_performance_id == 0 || StringDateUtils.isEmpty(cityPinyin_performance) || StringDateUtils.isEmpty(cityName_performance)) {
						HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
						httpSetting.setHost( Configuration.getVirtualHost());
						httpSetting.putJsonParam("cityName", MovieCityState.getSelectedCity().cityName);
						httpSetting.setFunctionId("getTicketCityInfo");
						httpSetting.setListener(new CurrentCityListener( activity));
						activity.getHttpGroupaAsynPool().add(httpSetting);
					}
					
					if ((activity.movieId != null || activity.cinemaId != null)
							&& "jump".equals(activity.category)) {
						MovieCityState.fragment = activity.fragment;
					}
				}
			}
			break;
		}
	}
}
