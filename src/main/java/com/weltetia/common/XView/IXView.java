/*
 * Declares the lifecycle of an XView: configuring it into a container with an entity and callback,
 * preloading, showing, running script, closing and destroying.
 */
package com.weltetia.common.XView;

import android.view.ViewGroup;

public interface IXView {

	boolean displayXView();
	/**
	 * 用于设置页面的预加载
	 */
	void preloadXView();
	boolean isXViewShow();
	void onResume();
	void configXView(ViewGroup vGroup,XViewEntity entity,XViewCallBack callback);
	void execJs(String js);
	void onStop();
	void destroyXView();
	public void autoShowXView();
	void closeXView();
	/**
	 * 关闭按钮放在宽度的xRatio、yRatio处，closeUrl非空时显示该图片
	 */
	void configCloseButton(String closeUrl, float xRatio, float yRatio);
}
