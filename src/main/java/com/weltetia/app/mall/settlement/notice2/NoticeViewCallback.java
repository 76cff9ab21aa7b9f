/*
 * Callbacks that run when the notice view is hidden or shown.
 */
package com.weltetia.app.mall.settlement.notice2;

public interface NoticeViewCallback {

	/** 隐藏提醒view回调 */
	public void doSomethingWhenCloseNoticeView();
	
	/** 显示提醒view回调 */
	public void doSomethingWhenShowNoticeView();

}
