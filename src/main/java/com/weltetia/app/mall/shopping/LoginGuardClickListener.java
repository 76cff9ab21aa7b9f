/*
 * Click handler that does nothing while fragment.ischecklogin() returns true. Otherwise it sends a
 * logged-out user to the login screen, or calls checkSelectTab(3) for a logged-in one.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.login.LoginUserBase;

final class LoginGuardClickListener implements View.OnClickListener
{

	final JDShoppingCartFragment fragment;

	LoginGuardClickListener(final JDShoppingCartFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v)
	{
		if (!fragment.ischecklogin())
		{
			if (!LoginUserBase.hasLogin())
			{
				CommonUtil.forwardLogin(fragment.thisActivity);
			}
			else
			{
				fragment.checkSelectTab(3);
			}
		}
	}
}
