/*
 * Reports a tab selection in the MiaoSha tab bar to the view's tab listener with the floor number,
 * group id and index, then tracks it.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.app.mall.utils.ui.view.LinearLayoutTabGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class MiaoShaTabSelectListener implements LinearLayoutTabGroup.OnTabSelectedListener {
	final BabelHorizontalMiaoShaTab tabView;

	MiaoShaTabSelectListener(BabelHorizontalMiaoShaTab tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onTabSelected(LinearLayoutTabGroup linearLayout, int checkedId) {
		// checkedId is used as an index into tabList; ids at or past its size, or a missing
		// listener, entity or list, skip both calls.
		if (tabView.tabListener != null && tabView.floorEntity != null && tabView.floorEntity.tabList != null && checkedId < tabView.floorEntity.tabList.size()) {
			tabView.tabListener.onTabChanged(tabView.floorEntity.floorNum, tabView.floorEntity.tabList.get(checkedId).getGroupId(), checkedId);
			JDMtaUtils.onClick(tabView.getContext(), "Babel_RushTab", tabView.floorEntity.p_activityId, tabView.floorEntity.tabList.get(checkedId).getSrv(), tabView.floorEntity.p_pageId);
		}
	}
}
