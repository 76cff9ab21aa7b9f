/*
 * Row that shows a nested list. Its data is treated as a raw List and handed to a new
 * FaxianLiveListAdapter, using the predict item layout, each time the row is bound.
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.view.adapter.FaxianLiveListAdapter;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.ui.JDListView;

import java.util.List;

public class FaxianLivePredictListItem extends AListItem {

	@Override
	public int getLayoutId() {
		return R.layout.live_list_fx_predict_list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(View view) {
		return newViewHolder(view);
	}

	public ViewHolder newViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
		bindData((ViewHolder) holder, context);
	}

	public void bindData(ViewHolder holder, final Context context) {
		// A null or empty list returns before any adapter is built, which leaves an earlier
		// adapter on a reused list view.
		if (data == null || ((List) data).size() == 0) {
			return;
		}

		JDListView jdlistview_predict_list = (JDListView) holder.getView(R.id.jdlistview_predict_list);
		// A new adapter is built on every bind, so the nested list shows the list that the item
		// holds at that moment.
		FaxianLiveListAdapter adapter = new FaxianLiveListAdapter(context, R.layout.live_list_fx_predict_list_item, ((List) data));
		jdlistview_predict_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
