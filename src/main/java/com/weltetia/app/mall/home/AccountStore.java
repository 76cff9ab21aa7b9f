/*
 * Runnable that asks the old home page's mPreviewFrameListener to load again.
 */
package com.weltetia.app.mall.home;

/**
 * 旧版首页离开五分钟后：重新请求楼层，回来时看到新的数据
 */
class AccountStore implements Runnable {
	final JDHomeOldFragment fragment;

	AccountStore(JDHomeOldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.mPreviewFrameListener.load();
	}
}
