/*
 * Runnable that calls applyStateDrawable on its tab button when it runs, so that the refresh can
 * be posted and carried out later.
 */
package com.weltetia.common.channel.view.view;

/**
 * tab按钮的刷新任务
 * <br>
 * 该类是一个runnable，调用tab按钮的buildStateDrawable
 */
class TabButtonRefreshTask implements Runnable {
	/**
	 * 相关的tab按钮
	 */
	final ChannelTabButton tabButton;

	/**
	 * 构造一个刷新任务
	 *
	 * @param tabButton 需要刷新的按钮
	 */
	TabButtonRefreshTask(final ChannelTabButton tabButton) {
		this.tabButton = tabButton;
	}

	@Override
	public void run() {
		tabButton.applyStateDrawable();
	}
}
