/*
 * Adapter for the instalment-plan list. It keeps its own copy of the plans and shows each plan's
 * laterPay text as one padded TextView row. The row whose position equals selectIndex is drawn red
 * and every other row dark grey.
 */
package com.weltetia.app.mall.productdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.entity.PDWhiteBarPlanInfoEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 白条分期浮层的分期列表：每行一种分期，选中的一行以红字显示
 */
public class PDWhiteBarPlanAdapter extends BaseAdapter {

	private final Context context;
	private final List<PDWhiteBarPlanInfoEntity> plans = new ArrayList<PDWhiteBarPlanInfoEntity>();
	/**
	 * Defaults to 0, so the first row is red until a selection is set.
	 */
	private int selectIndex;

	public PDWhiteBarPlanAdapter(Context context) {
		this.context = context;
	}

	public void setSelectIndex(int selectIndex) {
		// This does not call notifyDataSetChanged. Rows already on screen keep their old colours
		// until the list redraws, for example after setPlanInfos.
		this.selectIndex = selectIndex;
	}

	public void setPlanInfos(List<PDWhiteBarPlanInfoEntity> planInfos) {
		plans.clear();
		// planInfos must not be null, because addAll throws on null. The list is copied, so later
		// changes to the caller's list do not show here.
		plans.addAll(planInfos);
		notifyDataSetChanged();
	}

	/** 越界时为 null */
	public PDWhiteBarPlanInfoEntity getPlan(int index) {
		// The index is checked against both ends, so -1 or an index equal to the size returns null
		// instead of throwing.
		return index >= 0 && index < plans.size() ? plans.get(index) : null;
	}

	@Override
	public int getCount() {
		return plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView. Padding, text and colour are all
		// set again so no stale state carries over.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = DPIUtil.dip2px(10);
		text.setPadding(padding, padding, padding, padding);
		text.setText(plans.get(position).laterPay);
		text.setTextColor(position == selectIndex ? Color.RED : Color.DKGRAY);
		return text;
	}
}
