/*
 * List adapter for the promotion screen that keeps a reference to its PromotionActivity; getView
 * only defers to MySimpleAdapter's row binding.
 */
package com.weltetia.app.mall.promotion;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

class PromotionAdapter extends MySimpleAdapter {
	final PromotionActivity activity;
	PromotionAdapter(PromotionActivity promotionActivity,
			IMyActivity activity2, List data,
			int resource, String[] from, int[] to) {
		// activity2 goes to the base adapter, while promotionActivity is kept in the activity
		// field.
		super(activity2, data, resource, from, to);
		activity = promotionActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		return super.getView(position, convertView, parent);
	}
}
