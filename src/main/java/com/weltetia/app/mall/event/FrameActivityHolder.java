package com.weltetia.app.mall.event;

import com.weltetia.app.mall.MainFrameActivity;

/**
 * 持有当前的主框架页面。MainFrameActivity 在 onCreate 时登记自己，onDestroy 时注销；任务模块和导航栏由此找到它。
 */
public class FrameActivityHolder {
	private static FrameActivityHolder instance;
	private static MainFrameActivity frameActivity;

	public static synchronized FrameActivityHolder getInstance() {
		if (instance == null) {
			instance = new FrameActivityHolder();
		}
		return instance;
	}

	public static MainFrameActivity getMainFrameActivity() {
		return frameActivity;
	}

	public MainFrameActivity getFrameActivity() {
		return frameActivity;
	}

	public void setFrameActivity(MainFrameActivity activity) {
		frameActivity = activity;
	}

	/** Clears the holder only when it still holds the given activity, so a newer frame stays. */
	public void clearFrameActivity(MainFrameActivity activity) {
		if (frameActivity == activity) {
			frameActivity = null;
		}
	}
}
