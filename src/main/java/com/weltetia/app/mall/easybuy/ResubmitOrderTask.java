/*
 * Captcha dialog for an order. Once verification succeeds, the two verified strings go to
 * requestOrder as result code and key, which resends the order.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.app.mall.shopping.CaptchaDialog;

final class ResubmitOrderTask extends CaptchaDialog
{
	final EasyBuyOrderSubmitter submitter;

	ResubmitOrderTask(EasyBuyOrderSubmitter easybuyordersubmitter, String s, String s1)
	{
		super(s, s1);
		submitter = easybuyordersubmitter;
	}

	@Override
	protected final void onVerified(String s, String s1)
	{
		submitter.requestOrder(s, s1);
	}
}
