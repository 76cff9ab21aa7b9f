/*
 * When run, it redraws the icon floor by calling refresh.
 */
package com.weltetia.app.mall.utils.ui.view;

/**
 * 图标楼层的入口变了：在界面线程重画
 */
class IconsRefreshTask implements Runnable {
	final HomeIconView iconView;

	IconsRefreshTask(HomeIconView iconView) {
		this.iconView = iconView;
	}

	@Override
	public void run() {
		iconView.refresh();
	}
}
