/*
 * Reacts to the two radio buttons: tab_1 maps to tabList index 0 and any other checked id maps to
 * index 1.
 */
package com.weltetia.app.mall.top;

import android.widget.RadioGroup;

import com.weltetia.app.mall.R;

/**
 * 切换菜单Tab：显示该Tab的子分类并请求其选中子分类的商品
 */
final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final TopActivity activity;

	TabCheckListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Changes are ignored until at least two tabs are loaded, and checking the current type
		// again does not reload.
		if (activity.tabList == null || activity.tabList.size() < 2) {
			return;
		}
		String type = activity.tabList.get(checkedId == R.id.tab_1 ? 0 : 1).getType();
		if (type.equals(activity.currentType)) {
			return;
		}
		activity.currentType = type;
		activity.updateSubTypes(type);
		activity.loadCurrentType();
	}
}
