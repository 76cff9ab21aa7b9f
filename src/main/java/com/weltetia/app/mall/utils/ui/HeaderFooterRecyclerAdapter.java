/*
 * Wraps a RecyclerView adapter so that an optional header view sits at position 0 and an optional
 * footer view at the last position, with data rows in between. Subclasses supply the data count,
 * the view types, holder creation and binding. This class adds one row for each view that is set,
 * shifts positions past the header, and gives the two reserved view types plain holders around the
 * stored views.
 */
package com.weltetia.app.mall.utils.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * These are reserved type ids. If getDataItemViewType returned either one, that data row would
	 * be built around the header or footer view.
	 */
	public static final int VIEW_TYPE_HEADER = 10001;
	public static final int VIEW_TYPE_FOOTER = 10002;

	/**
	 * Null means there is no header. A non-null view adds one row at position 0.
	 */
	private View header;
	private View footer;

	public void setHeaderView(View header) {
		this.header = header;
	}

	public void setFooterView(View footer) {
		this.footer = footer;
	}

	public View getFooterView() {
		return footer;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		switch (viewType) {
		case VIEW_TYPE_HEADER:
			viewHolder = new SimpleViewHolder(header);
			break;
		case VIEW_TYPE_FOOTER:
			viewHolder = new SimpleViewHolder(footer);
			break;
		default:
			viewHolder = createItemViewHolder(parent, viewType);
			break;
		}
		return viewHolder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder != null) {
			switch (getItemViewType(position)) {
			case VIEW_TYPE_HEADER:
				break;
			case VIEW_TYPE_FOOTER:
				break;
			default:
				// Converts the adapter position to a data position, so with a header set, adapter
				// position 1 binds data item 0. Header and footer rows get no binding.
				bindItemView(holder, position - (header == null ? 0 : 1));
				break;
			}
		}
	}

	@Override
	public final int getItemCount() {
		// For example, 5 data items with both views set give 7 rows.
		return getDataItemCount() + (header == null ? 0 : 1) + (footer == null ? 0 : 1);
	}

	@Override
	public final int getItemViewType(int position) {
		if (position == 0 && header != null) {
			return VIEW_TYPE_HEADER;
		}
		// With 5 items and both views set, position 6 is the footer. With no data items it is
		// position 1.
		if (position == getItemCount() - 1 && footer != null) {
			return VIEW_TYPE_FOOTER;
		}
		return getDataItemViewType(position - (header == null ? 0 : 1));
	}

	public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

	public abstract void bindItemView(RecyclerView.ViewHolder viewHolder, int position);

	public abstract int getDataItemViewType(int dataItemPosition);

	public abstract int getDataItemCount();

	public class SimpleViewHolder extends RecyclerView.ViewHolder {

		public SimpleViewHolder(View itemView) {
			super(itemView);
		}
	}
}
