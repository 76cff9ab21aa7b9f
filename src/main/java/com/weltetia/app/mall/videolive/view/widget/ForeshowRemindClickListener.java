/*
 * Handles a tap on the forecast refresh button by logging a click event, disabling the button, and
 * starting a fetch of the forecast details for the stored id through PredictInteractor.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

import com.weltetia.app.mall.videolive.presenter.interactor.PredictInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ForeshowRemindClickListener implements View.OnClickListener {
	
	final PredictRemindButton remindButton;
	
	final String pageParam;
	
	final String id;
	
	ForeshowRemindClickListener(PredictRemindButton remindButton, String pageParam, String id){
		this.remindButton = remindButton;
		this.pageParam = pageParam;
		this.id = id;
	}
	
	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(
				remindButton.context, 
				"LiveVideo_ForeRefresh", 
				remindButton.getActivityClassName(), 
				pageParam, 
				"Live_Foreshow");
		// Disabling before the fetch blocks repeat taps while the request runs.
		remindButton.setEnabled(false);
		// The cast requires the button's context to be a BaseActivity; any other context throws
		// ClassCastException.
		PredictInteractor interactor = new PredictInteractor((BaseActivity) remindButton.context);
		interactor.fetchPredictDetail(id);
	}
}
