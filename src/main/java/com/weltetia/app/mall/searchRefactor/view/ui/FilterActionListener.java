/*
 * Callbacks reporting a book category button tap, a filter button tap and a sort choice as JSON.
 */
package com.weltetia.app.mall.searchRefactor.view.ui;

import android.widget.TextView;

import org.json.JSONObject;

public interface FilterActionListener {
	void onClickBookCategoryBtn(TextView bookCategoryBtn);

	void onClickFilterBtn();

	void onHandleSort(JSONObject sortJson);
}
