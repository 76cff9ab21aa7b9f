/*
 * Forwards any click on the view it is attached to into QBGameOrderListActivity.onTitleBack,
 * whichever view was clicked.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class GameOrderBackClickListener implements View.OnClickListener {

	final QBGameOrderListActivity activity;
	
	GameOrderBackClickListener(QBGameOrderListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onTitleBack();

	}

}
