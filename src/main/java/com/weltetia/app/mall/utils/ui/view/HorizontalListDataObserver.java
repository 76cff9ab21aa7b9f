/*
 * On a data change it calls two static HorizontalListView helpers, clears any pressed child, and
 * asks for a redraw and a new layout. On invalidation it calls reset in place of the first helper.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.database.DataSetObserver;

final class HorizontalListDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	HorizontalListDataObserver(HorizontalListView l) {
		this.listView = l;
	}

	@Override
	public final void onChanged() {
		HorizontalListView.access$6700(listView, true);
		HorizontalListView.access$7000(listView, false);
		listView.unpressTouchedChild();
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		HorizontalListView.access$7000(listView, false);
		listView.unpressTouchedChild();
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
