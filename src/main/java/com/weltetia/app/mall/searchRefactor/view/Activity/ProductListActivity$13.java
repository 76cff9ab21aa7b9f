/*
 * Click handler that opens search input with the search box's current text, passing an empty
 * string when getText returns null.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

class ProductListActivity$13 implements  View.OnClickListener {
	final ProductListActivity activity;
	ProductListActivity$13(ProductListActivity activity){
	this.activity = activity;
}

@Override
public void onClick(View view) {
	activity.toSearchInput(activity.autoCompleteEt.getText() == null ? "" : activity.autoCompleteEt.getText().toString());
	
}
};
