/*
 * Runnable that tells fragment.refreshView its refresh is complete, for posting once loading has
 * finished.
 */
package com.weltetia.common.phonecharge.game;

/**
 * 历史记录刷新完成
 * 
 */
final class RefreshCompleteRunnable2 implements Runnable
{
	final ChargeRecordHisFragment fragment;

	RefreshCompleteRunnable2(ChargeRecordHisFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		fragment.refreshView.onRefreshComplete();
	}
}
