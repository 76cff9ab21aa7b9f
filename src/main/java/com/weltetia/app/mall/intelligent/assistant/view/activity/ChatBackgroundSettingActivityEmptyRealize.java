/*
 * Satisfies the chat background view contract with no behaviour at all: the navigator and
 * presenter factories return null, the layout id is 0, isRetain returns false and every view
 * callback is empty. Any path that uses the presenter, navigator or layout gets null or 0 back
 * from these methods.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import com.weltetia.app.mall.intelligent.assistant.mvp.navigator.ChatBackgroundNavigator;
import com.weltetia.app.mall.intelligent.assistant.mvp.presenter.ChatBackgroundPresenter;
import com.weltetia.app.mall.intelligent.assistant.mvp.view.ChatBackgroundSettingView;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

/**
 * 聊天背景设置页面Activity
 */
public class ChatBackgroundSettingActivityEmptyRealize extends MvpBaseActivity<ChatBackgroundPresenter, ChatBackgroundNavigator> implements ChatBackgroundSettingView {

	/**
	 * 初始化 NextPage
	 */
	@Override
	protected ChatBackgroundNavigator createNavigator() {
		// No navigator is created, so getNavigator-style access through the base class yields
		// null.
		return null;
	}

	/**
	 * 创建控制器
	 */
	@Override
	protected ChatBackgroundPresenter createPresenter() {
		// No presenter is created, so nothing here calls into presenter state.
		return null;
	}

	/**
	 * 创建 View
	 */
	@Override
	protected int createLayout() {
		// A layout id of 0 refers to no resource.
		return 0;
	}

	/**
	 * 显示加载进度
	 */
	@Override
	public void showProgress() {

	}

	/**
	 * 隐藏加载进度
	 */
	@Override
	public void hideProgress() {

	}

	/**
	 * Activity状态
	 */
	@Override
	public boolean isRetain() {
		return false;
	}

	/**
	 * 刷新所有UI
	 */
	@Override
	public void refreshAll() {

	}

	/**
	 * 背景图片选择
	 */
	@Override
	public void onBackgroundSelected(int selectedIndex) {

	}

	/**
	 * 关闭设置页面
	 */
	@Override
	public void closePage() {

	}

	/**
	 * 网络异常
	 */
	@Override
	public void showNetworkError() {

	}

}
