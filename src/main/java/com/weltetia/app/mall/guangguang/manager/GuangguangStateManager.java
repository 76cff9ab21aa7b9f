package com.weltetia.app.mall.guangguang.manager;

/**
 * 逛逛的当前状态: the label that the main page's tab row has selected; its id is the page parameter
 * of the page's events.
 */
public class GuangguangStateManager {
	private static final GuangguangStateManager instance = new GuangguangStateManager();

	private String labelName = "";
	private String labelId = "";

	public static GuangguangStateManager getInstance() {
		return instance;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}

	public String getPageParam() {
		return labelId;
	}
}
