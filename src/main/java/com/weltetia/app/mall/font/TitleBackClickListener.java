/*
 * Title-bar back button listener that hands the click to the activity's onTitleBack.
 */
package com.weltetia.app.mall.font;

import android.view.View;

final class TitleBackClickListener implements View.OnClickListener {
	final FontSettingActivity activity;
	
	TitleBackClickListener(FontSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.onTitleBack();
	}
	
}
