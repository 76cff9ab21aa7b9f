/*
 * Declares the calls that set up, show, hide and query the notice bar, and one that moves a given
 * ListView to the top.
 */
package com.weltetia.app.mall.settlement;

import android.widget.ListView;

import com.weltetia.common.entity.settlement.NotifyMessage;

/**
 * 结算页的提醒条：各部分通过它显示、隐藏提醒。结算页（SettlementMvpBaseActivity 的子类）与 NoticeViewHelper 都实现它。
 */
public interface OrderNoticeListener {

	public void initNoticeView();

	public void showNoticeView(NotifyMessage notifyMessage, String noticeTextToChange);

	public void hideNoticeView();

	public void makeViewToTop(ListView listView);

	public boolean isShowNoticeView();
}
