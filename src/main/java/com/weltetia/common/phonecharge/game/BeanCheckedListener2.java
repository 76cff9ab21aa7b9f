/*
 * Keeps the amount to pay in step with the bean checkbox. Checking subtracts beanUsed from
 * payAmount, and unchecking adds it back. Each branch then redraws the money text, formatted by
 * formatFenToYuan, and the bean label.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Html;
import android.widget.CompoundButton;

final class BeanCheckedListener2 implements CompoundButton.OnCheckedChangeListener
{
	final QBChargeActivity activity;

	BeanCheckedListener2(QBChargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked)
	{
		String tempBeanText = "";
		if (!isChecked)
		{
			// For example, a payAmount of 800 with beanUsed 200 returns to 1000. The two branches
			// cancel out only if beanUsed is unchanged between toggles.
			activity.payAmount = activity.payAmount + activity.beanUsed;
			activity.self.setMoneyText("" + PhoneChargeUtils.formatFenToYuan(String
					.valueOf(activity.payAmount)));
			tempBeanText += "" + activity.beanUsed + ""
					+ PhoneChargeUtils.formatFenToYuan(String.valueOf(activity.beanUsed))
					+ "";
			activity.beanContent.setText(Html.fromHtml(tempBeanText));
		}
		else
		{
			activity.payAmount = activity.payAmount - activity.beanUsed;
			activity.self.setMoneyText(""
					+ PhoneChargeUtils.formatFenToYuan(String
							.valueOf(activity.payAmount)));
			// The label is HTML, so Html.fromHtml can colour the amounts #f15353.
			tempBeanText = "可用" + "<font color='#f15353'>" + activity.beanUsed
					+ "<font color='#f15353'>"
					+ PhoneChargeUtils.formatFenToYuan(String.valueOf(activity.beanUsed))
					+ "</font>" + "元";
			activity.beanContent.setText(Html.fromHtml(tempBeanText));
		}
	}
}
