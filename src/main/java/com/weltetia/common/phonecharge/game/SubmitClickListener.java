/*
 * Validates the charge form and submits it. When mType is empty, account inputs are checked
 * according to gameType, and the first failure shows a toast and stops. A logged-in user then has
 * a click event logged by gameType. The order goes through submitWithBean when beans or a coupon
 * apply, otherwise through submitOrder if the network is up. A logged-out user is sent to login
 * with a LoginSuccessRunnable.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SubmitClickListener implements View.OnClickListener
{
	final QBChargeActivity activity;

	SubmitClickListener(QBChargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.focusInput.requestFocus();
		String qqStr = activity.qqInput.getText().toString().trim();
		if (activity.mType.equals(""))
		{
			// gameType 0 needs a trimmed account of 5 to 20 characters. For example, 4 characters
			// shows a toast and returns.
			if (activity.gameType == 0
					&& (qqStr.length() < 5 || qqStr.length() > 20))
			{
				ToastUtils.shortToast("请输入正确的"
						+ activity.getResources().getString(
								R.string.lib_game_charge_account));
				return;
			}
			else if (activity.gameType == 1 || activity.gameType == 4)
			{
				// For gameType 1 and 4, each GameCountEditLay in layItems is checked in order. The
				// check stops at the first value that is empty, fails its non-blank regex, or
				// exceeds 50 characters.
				for (int i = 0; i < activity.layItems.size(); i++)
				{
					if (activity.layItems.get(i) instanceof GameCountEditLay)
					{
						GameCountEditLay inputLab = (GameCountEditLay) activity.layItems
								.get(i);
						if ("".equals(inputLab.getValue().trim()))
						{
							ToastUtils.shortToast("请输入正确的"
									+ inputLab.getName());
							return;
						}
						if (inputLab.regex != null && !"".equals(inputLab.regex.trim())&&
						// 验证输入是否合法
						!inputLab.getValue().trim().matches(inputLab.regex))
						{
							ToastUtils.shortToast("请输入正确的" + inputLab.getName());
							return;
						}
						if (inputLab.getValue().trim().length() > 50)
						{
							ToastUtils.shortToast("请输入正确的" + inputLab.getName());
							return;
						}
					}
				}
			}
		}
		if (LoginUser.hasLogin())
		{
			if (activity.self != null)
			{
				if (activity.gameType == 0)
				{
					JDMtaUtils.onClickWithPageId(activity.self.getBaseContext(),
							"QQGameChargePage_ChargetoPay", activity.self.getClass()
									.getName(), "1", "QQGameCharge_HomeMain");
				}
				else if (activity.gameType == 1)
				{
					JDMtaUtils.onClickWithPageId(activity.self.getBaseContext(),
							"QQGameChargePage_ChargetoPay", activity.self.getClass()
									.getName(), "2", "QQGameCharge_HomeMain");
				}
				else if (activity.gameType == 4)
				{
					JDMtaUtils.onClickWithPageId(activity.self.getBaseContext(),
							"QQGameChargePage_ChargetoPay", activity.self.getClass()
									.getName(), "4", "QQGameCharge_HomeMain");
				}
				// The bean path needs the layout and checkbox enabled and the box checked.
				// couponApplied alone also selects this path, and it makes no network check.
				if ((activity.beanLayout.isEnabled()
						&& activity.beanCheckBox.isEnabled() && activity.beanCheckBox
							.isChecked())
						|| activity.couponApplied == true)
				{
					// 提交
					activity.submitWithBean();
				}
				else if (NetUtils.isNetworkAvailable())
				{
					activity.submitOrder();
				}
			}
		}
		else
		{
			LoginUser.getInstance().executeLoginRunnable(activity.self,
					new LoginSuccessRunnable(this));
		}
	}
}
