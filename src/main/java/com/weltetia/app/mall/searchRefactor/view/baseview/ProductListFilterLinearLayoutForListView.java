/*
 * Lays out every row of a BaseAdapter as a child view of this LinearLayout, instead of using a
 * scrolling list. setAdapter stores the adapter and rebuilds the children at once. Changes to the
 * data are not observed, so bindLinearLayout must be called again to show them.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.weltetia.corelib.utils.Log;

public class ProductListFilterLinearLayoutForListView extends LinearLayout{
	private static final String TAG = "ProductListFilterLinearLayoutForListView";
	
	private BaseAdapter adapter;
	
	public void bindLinearLayout() {
		// Requires setAdapter to have been called first, because the adapter field starts as null.
		int count = adapter.getCount();

		removeAllViews();

		for (int i = 0; i < count; i++) {
			// No convertView or parent is passed, so the adapter builds a fresh view for every
			// row. Each view is added at its own index, which keeps adapter order.
			View v = adapter.getView(i, null, null);
			addView(v, i);
		}
		if(Log.D){
			Log.d(TAG, "");
		}
	}
	
	public ProductListFilterLinearLayoutForListView(Context context) {
		super(context);
	}

	public ProductListFilterLinearLayoutForListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BaseAdapter adapter){
		this.adapter = adapter;
		bindLinearLayout();// 这句话，关联起Adapter和LinearLayoutForListView
	}
}
