/*
 * List row that inflates the backplay layout and wraps it in a ViewHolder. Binding casts the
 * holder and returns early when data is null, and otherwise sets no views at all.
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;

public class FaxianLiveBackPlayItem extends AListItem {

	@Override
	public int getLayoutId() {
		return R.layout.live_list_item_backplay;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(View view) {
		return newViewHolder(view);
	}

	/**
	 * Factory behind onCreateViewHolder; because it is public and not final, a subclass can supply
	 * another holder here.
	 */
	public ViewHolder newViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
		bindData((ViewHolder) holder, context);
	}

	public void bindData(ViewHolder holder, final Context context) {

		if (data == null) {
			return;
		}

	}

}
