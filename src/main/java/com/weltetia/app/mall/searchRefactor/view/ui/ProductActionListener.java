/*
 * Callbacks for onClickJdDilivery, which carries JSON and a checked flag, and a promotion button.
 */
package com.weltetia.app.mall.searchRefactor.view.ui;

import org.json.JSONObject;

public interface ProductActionListener {

	void onClickJdDilivery(JSONObject jsonObject, boolean checked);

	void onClickPromotionActivityBtn(boolean isrefresh);
}
