/*
 * Handles a tab change in BabelHorizontalMultiTab: it notifies the tab listener and tracks the
 * choice, and in tab style 1 recenters the strip.
 */
package com.weltetia.common.babel.view.view.floor;

import android.widget.RadioGroup;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class MultiTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final BabelHorizontalMultiTab tabView;

	MultiTabCheckListener(BabelHorizontalMultiTab tabView) {
		this.tabView = tabView;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked id is used as a tabList index and must be below its size.
		if (tabView.tabListener != null && tabView.floorEntity != null && tabView.floorEntity.tabList != null && checkedId < tabView.floorEntity.tabList.size()) {
			tabView.tabListener.onTabChanged(tabView.floorEntity.floorNum, tabView.floorEntity.tabList.get(checkedId).getGroupId(), checkedId);
			JDMtaUtils.onClick(tabView.getContext(), "Babel_MultipleTab", tabView.floorEntity.p_activityId, tabView.floorEntity.tabList.get(checkedId).getSrv(), tabView.floorEntity.p_pageId);
		}

		// Runs outside the guard, so centering happens even when no listener is set.
		if (tabView.tabStyle == 1) {//样式为1时，让选中的标签居中显示
			tabView.keepSelectedTabInCenter(checkedId);
		}
	}
}
