package com.weltetia.app.mall.settlement.notice2;

/**
 * Receives the text to display after a notice changes.
 */
public interface NoticeTextListener {

	/**
	 * 通知改变后的所要显示的文字
	 * @param message	改变后的文字
	 */
	public void onNoticeMessage(String message);

}
