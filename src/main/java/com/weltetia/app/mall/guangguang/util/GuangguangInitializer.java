package com.weltetia.app.mall.guangguang.util;

import com.weltetia.app.mall.guangguang.manager.GuangguangStateManager;

/**
 * 进入逛逛时的初始化: no label is selected until the main page's labels have loaded.
 */
public class GuangguangInitializer {

	public static void init() {
		GuangguangStateManager.getInstance().setLabelName("");
		GuangguangStateManager.getInstance().setLabelId("");
	}
}
