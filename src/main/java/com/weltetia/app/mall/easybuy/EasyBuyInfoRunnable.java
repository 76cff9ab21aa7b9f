/*
 * Takes the editor and one boolean, and acts only when show is false: it collapses the panel
 * first, then sets easybuyLayout to GONE so that the layout takes no space.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

/**
 * 编辑地址时读取一键购信息的结果：读不到时收起并隐藏一键购设置
 */
final class EasyBuyInfoRunnable implements Runnable
{
	final EditNewEasyBuyAddressActivity activity;
	final boolean show;

	EasyBuyInfoRunnable(final EditNewEasyBuyAddressActivity activity, final boolean show)
	{
		this.activity = activity;
		this.show = show;
	}

	@Override
	public void run()
	{
		if (!show)
		{
			activity.collapsePanel();
			activity.easybuyLayout.setVisibility(View.GONE);
		}
	}
}
