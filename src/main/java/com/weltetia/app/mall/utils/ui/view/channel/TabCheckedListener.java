/*
 * Forwards only the checked view id to the tab; the RadioGroup argument is not passed on.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.widget.RadioGroup;

/**
 * 把标签组的选中交给 ChannelTab，由它回调频道页
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ChannelTab tab;

	TabCheckedListener(ChannelTab tab) {
		this.tab = tab;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		tab.onTabChecked(checkedId);
	}
}
