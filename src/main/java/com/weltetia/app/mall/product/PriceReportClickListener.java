/*
 * Routes clicks on the price report screen by view id: submit, take a picture, or open a help page
 * in a web activity. Clicks on any other id are ignored.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.LoginUser;

final class PriceReportClickListener implements View.OnClickListener {
	final PriceReportActivity activity;

	PriceReportClickListener(PriceReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.price_report_submit : {
				PriceReportLoginRunnable loginRunnable = new PriceReportLoginRunnable(this);
				// Submission is handed to LoginUser's executeLoginRunnable as a runnable instead
				// of being called directly.
				LoginUser.getInstance().executeLoginRunnable(activity, loginRunnable);
				break;
			}
			case R.id.price_report_picture_take :
				PriceReportActivity.takePicture(activity);
				break;
			case R.id.titleRightButton :
				Intent intent = new Intent(activity, WebActivity.class);
				// The help page address is passed as the url extra of the WebActivity intent.
				intent.putExtra("url", "http://m.mall.example/help/m/jubao.html");
				activity.startActivityInFrame(intent);
				break;
		}
	}
}
