/*
 * Item click on the area/server list screen that logs the tapped entry and returns it to the
 * caller as the activity result before closing the screen.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.phonecharge.model.DataLists;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class AreaSrvItemClickListener implements AdapterView.OnItemClickListener {

	final GameAreaSrvListSelectActivity activity;

	AreaSrvItemClickListener(GameAreaSrvListSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes areaList directly, so the list shown must be areaList in the same
		// order.
		DataLists dataEntities = (DataLists) activity.areaList.get(position);
		String mes = dataEntities.v;
		JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "GameCharge_DistrictCheck", activity.getClass()
				.getName(), dataEntities.v, "Charge_HomeMain");
		Intent intent = new Intent();
		intent.putExtra("areaSrvName", mes);
		intent.putExtra("areaSrvId", dataEntities.k);
		// The caller receives the display text under areaSrvName and the id under areaSrvId, with
		// RESULT_OK.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
