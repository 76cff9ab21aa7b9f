package com.weltetia.app.mall.basic;

/**
 * 任务模块的公共配置。JDTaskModule loads the one instance when its class is initialised.
 */
public class TaskConfig {
	private static TaskConfig instance;

	public static synchronized TaskConfig getInstance() {
		if (instance == null) {
			instance = new TaskConfig();
		}
		return instance;
	}
}
