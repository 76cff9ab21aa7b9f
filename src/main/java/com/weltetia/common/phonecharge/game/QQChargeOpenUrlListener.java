/*
 * Has the same effect as QQChargeHelpClickListener: when fragment.url is non-empty it wraps the
 * url in a URLParamMap and passes it to CommercialJumper.jump with the activity.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.jdsdk.utils.URLParamMap;

final class QQChargeOpenUrlListener implements View.OnClickListener {

	final QBChargeFragment fragment;
	
	QQChargeOpenUrlListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		// TextUtils.isEmpty treats null and empty alike, so either one skips the jump.
		if (!TextUtils.isEmpty(fragment.url)){
			URLParamMap paramMap = new URLParamMap();
			String linkUrl = fragment.url;
			paramMap.put("", linkUrl);
			CommercialJumper.jump(fragment.chargeActivity, "", paramMap);
		}
		
	}

}
