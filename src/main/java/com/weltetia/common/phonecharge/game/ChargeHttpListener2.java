/*
 * Moves pay-info request events onto activity.self by posting runnables. Start shows loading, end
 * hands the response to PayInfoResponseHandler, and error shows a toast. Progress reports are
 * ignored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class ChargeHttpListener2 implements HttpGroup.OnAllListener
{
	final QBChargeActivity activity;

	ChargeHttpListener2(QBChargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpsetting)
	{
		activity.self.post(new PayInfoResponseHandler(this, httpsetting));
	}

	@Override
	public final void onError(com.weltetia.common.utils.HttpGroup.HttpError httperror)
	{
		activity.self.post(new ChargeErrorToast(this));
	}

	@Override
	public final void onProgress(int total, int loaded)
	{
	}

	@Override
	public final void onStart()
	{
		activity.self.post(new ShowLoadingTask3(this));
	}
}
