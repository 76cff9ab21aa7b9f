package com.weltetia.app.mall.utils.ui;

/**
 * 输入法（软键盘）弹出与收起的监听，由 JDResizeRelativeLayout 在其高度变化时调用。
 */
public interface OnInputSoftListener {
	/** 软键盘弹出 */
	void onShow();

	/** 软键盘收起 */
	void onHide();
}
