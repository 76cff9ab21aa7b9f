package com.weltetia.app.mall.worthbuy.ui.view;

/**
 * 消息接口
 */
public interface MessageView extends RefreshListView {

	/**
	 * 显示Toast提示
	 */
    public void showToast(String text);
}
