/*
 * Sends a held order request after the usid fetch finishes. The usid is attached only if one was
 * obtained, and the request goes to the submitter's async pool either way.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.app.mall.open.OpenSessionConfig;
import com.weltetia.common.utils.HttpGroup;

final class SubmitWithUsidRunnable implements Runnable
{
	final HttpGroup.HttpSetting httpSetting;
	final EasyBuyOrderSubmitter submitter;

	SubmitWithUsidRunnable(EasyBuyOrderSubmitter easybuyordersubmitter, HttpGroup.HttpSetting httpsetting)
	{
		submitter = easybuyordersubmitter;
		httpSetting = httpsetting;
	}

	public final void run()
	{
		if (OpenSessionConfig.usid != null)
		{
			httpSetting.putMapParams("usid", OpenSessionConfig.usid);
		}
		submitter.activity.getHttpGroupaAsynPool().add(httpSetting);
	}
}
