/*
 * Contract for a notice view controller that also receives OrderNoticeListener events. It sets the
 * view up, shows it with a NotifyMessage and text, hides it, reports whether it is showing, pins a
 * list to the top and checks an input's length.
 */
package com.weltetia.app.mall.settlement.notice2;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.weltetia.app.mall.settlement.OrderNoticeListener;
import com.weltetia.common.entity.settlement.NotifyMessage;

public interface NoticeViewHelper extends OrderNoticeListener {

	public void initNoticeView();

	/**
	 * 显示提醒view
	 */
	public void showNoticeView(NotifyMessage notifyMessage, String noticeTextToChange);

	/**
	 * 隐藏提醒view
	 */
	public void hideNoticeView();

	/**
	 * 设置list置顶效果
	 */
	public void makeViewToTop(ListView listView);

	public void checkInputLength(Activity act, EditText editText, CharSequence sequence, int count);

	public boolean isShowNoticeView();
}
