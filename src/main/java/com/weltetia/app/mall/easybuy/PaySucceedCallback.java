/*
 * Payment-success callback holding an order submitter. Its succeed method takes no action when
 * called.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.utils.pay.PaySuccessCallback;

final class PaySucceedCallback implements PaySuccessCallback
{
	final EasyBuyOrderSubmitter submitter;

	PaySucceedCallback(EasyBuyOrderSubmitter easybuyordersubmitter)
	{
		submitter = easybuyordersubmitter;
	}

	@Override
	public final void succeed()
	{
	}
}
