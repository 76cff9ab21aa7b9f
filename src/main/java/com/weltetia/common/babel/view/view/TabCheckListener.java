/*
 * When a tab is checked, looks up its TabItem through the view's presenter. If an item is found,
 * it reports a tracking event for tabKey and ignores any failure, then passes the item's srv to
 * the view callback and hands that callback to setPageInfo. The checked tab is centered whether or
 * not an item is found.
 */
package com.weltetia.common.babel.view.view;

import android.widget.RadioGroup;

import com.weltetia.common.babel.contract.TabItem;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final HorizontalScrollTabView tabView;
	final String tabKey;

	TabCheckListener(HorizontalScrollTabView _view, String _tabKey) {
		tabView = _view;
		tabKey = _tabKey;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		TabItem item = tabView.getPresenter().getItem(checkedId);
		if (item != null) {
			if (tabView.tabClickListener != null) {
				try {
					tabView.tabClickListener.trackEvent(tabKey, item.getGroupId(), checkedId);
				} catch (Exception e) {
				}
			}
			tabView.viewCallback.setSrv(item.getSrv());
			tabView.setPageInfo(tabView.viewCallback);
		}
		tabView.keepSelectedTabInCenter(checkedId);
	}

}
