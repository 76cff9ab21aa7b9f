/*
 * Click handler that refreshes the panel and then opens a level's choices, delegating to the
 * opener for the selector whose paramName equals QBChargeActivity.paramKeys[2], and otherwise
 * tagging the selector "game_level" and loading the given level key.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

class AreaSrvConfirmClickListener implements View.OnClickListener {

	final ChargeActivityCallback selectorPanel;
	final GameAreaSrvSelecterLay selecterLay;
	final AreaListOpener levelHandler;
	final String levelKey;

	AreaSrvConfirmClickListener(GameAreaSrvSelecterLay selecterLay, ChargeActivityCallback selectorPanel, AreaListOpener levelHandler,
			String levelKey) {
		this.selecterLay = selecterLay;
		this.selectorPanel = selectorPanel;
		this.levelHandler = levelHandler;
		this.levelKey = levelKey;
	}

	@Override
	public void onClick(View v) {
		selectorPanel.onRefreshRequested();

		// The refresh has already run, but a null or empty list only shows a toast with the
		// selector's name and opens nothing.
		if (selecterLay.dataList == null || selecterLay.dataList.size() == 0) {
			ToastUtils.shortToast(selecterLay.getName() + "没有可以选择的项");
			return;
		}

		if (QBChargeActivity.paramKeys[2].equals(selecterLay.paramName)) {

			levelHandler.open();

		} else {

			selecterLay.levelTag = "game_level";
			selecterLay.loadLevel(levelKey);

		}

	}

}
