/*
 * Adapter for promotion category rows that keeps its PromotionActivity and leaves all row binding
 * to MySimpleAdapter.
 */
package com.weltetia.app.mall.promotion;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class PromotionCategoryAdapter extends MySimpleAdapter {

	PromotionCategoryAdapter(PromotionActivity promotionActivity,
			IMyActivity activity, List data, int resource,
			String[] from, int[] to) {
		// The row layout is fixed to promotion_category_item for every instance.
		super(activity, data, R.layout.promotion_category_item, from, to);
		this.promotionActivity = promotionActivity;
	}

	/**
	 * Owning activity, stored when the adapter is built.
	 */
	final PromotionActivity promotionActivity;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

}
