/*
 * Message button handler: it reports the click, hides the unread count and dot, marks messages
 * read, and opens the message center through LoginUser's login runnable. All of this is skipped
 * while fragment.ischecklogin() returns true.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;

final class MyMessageClickListener implements View.OnClickListener
{
	final JDShoppingCartFragment fragment;

	@Override
	public final void onClick(final View v)
	{
		if (!fragment.ischecklogin())
		{
			// 我的消息
			CartStatistics.sendMta(fragment.thisActivity, "Shopcart_MyMessage", "", fragment, "");
			fragment.cartMsgNum.setVisibility(View.GONE);
			fragment.cartMsgPoint.setVisibility(View.GONE);
			// 标记消息已读
			PersonalMessageManager mPersonalMessageManager = PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
			// The current time in milliseconds becomes the last-read mark, sent through the
			// fragment's HTTP group.
			mPersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), fragment.mHttpGroupWithNPS.getHttpGroup());
			MessageLoginRunnable loginRunnable = new MessageLoginRunnable(this);
			// The runnable is passed to executeLoginRunnable rather than run here, so the message
			// center opens only when that call runs it.
			LoginUser.getInstance().executeLoginRunnable(fragment.thisActivity, loginRunnable);
		}
	}

	MyMessageClickListener(final JDShoppingCartFragment fragment)
	{
		this.fragment = fragment;
	}
}
