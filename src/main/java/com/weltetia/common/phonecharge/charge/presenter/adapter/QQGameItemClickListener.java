package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

/**
 * A business button's tap: selects its row and hands the row's text, position and the adapter's
 * type to the adapter's listener, when one is set.
 */
final class QQGameItemClickListener implements View.OnClickListener {
	final QQGameBusinessAdapter adapter;
	final QQGameBusinessAdapter.GameItemHolder holder;

	QQGameItemClickListener(QQGameBusinessAdapter adapter, QQGameBusinessAdapter.GameItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int position = holder.getAdapterPosition();
		if (position < 0) {
			return;
		}
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
		if (adapter.listener != null) {
			adapter.listener.onItemSelected(adapter.data.get(position), position, adapter.type);
		}
	}
}
