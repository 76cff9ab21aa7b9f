/*
 * Handles the result of submitting a new password. Each outcome first dismisses the unbind dialog
 * if fromUnbind is set and the dialog exists, then clears loading. On success, country code 86
 * records the finish event, toasts, saves login info and finishes; any other code adds the number
 * to the message and passes it to postPasswordResult. A failure shows a toast, or a dialog for
 * reply code 41.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

class SetPasswordCallback implements OnCommonCallback{
	final SetPasswordActivity activity;
	SetPasswordCallback(SetPasswordActivity activity)
	{
		this.activity = activity;
	}

	 public void onSuccess()
	{
		 if ((activity.fromUnbind) && (activity.dialog != null))
			 activity.dialog.dismiss();
			 activity.setLoading(false);
			 String message = "";

		  // The message is the unbind tip when fromUnbind is set, otherwise the regist tip.
		  if (activity.fromUnbind)
			  message = activity.getResources().getString(R.string.unbinfTip);
		  else
			  message = activity.getResources().getString(R.string.registTip);
		  if ("86".equals(activity.countryCode))//国内登录
		  {
			  JDMtaUtils.onClick(JdSdk.getInstance().getApplication(),"NewLogin_RegPsdFinish","SetPasswordActivity");
			  ToastUtils.showToast(activity, message);
			  LoginUserBase.saveInfoAfterLogin(activity);
			  activity.finish();
		  }
		  else//国外
		  {
			  String countryCode = activity.countryCode;
			  // A null or empty country code leaves the message without the number line.
			  if (!TextUtils.isEmpty(countryCode))
			  {
				  int codeLength = countryCode.length();
				  // Codes of one to three characters are zero-padded to four digits, e.g. "1"
				  // becomes "0001" and "852" becomes "0852". A non-numeric code throws in parseInt
				  // and is kept as is.
				  if ((codeLength < 4) && (codeLength > 0))
				  {
					  try
					  {
						  countryCode = String.format("%04d", new Object[] { Integer.valueOf(Integer.parseInt(countryCode)) });
					  }
					  catch (Exception e)
					  {
					  }
				  }
				  // Appends a label, two line breaks and the number in quotes as "+" followed by
				  // the padded code and phone, e.g. "+0852" then the phone number.
				  message = message + ",登录手机号为\n\n\"+" + countryCode + activity.phoneNumber + "\"";
			  }
			  activity.postPasswordResult(message, activity.getString(R.string.ok));
		  }
	}

	public void onFail(FailResult result)
	{
		if ((activity.fromUnbind) && (activity.dialog != null))
			activity.dialog.dismiss();
		activity.setLoading(false);
		String message = result.getMessage();
		// Reply code 41 opens a dialog with the "check" action instead of a toast.
		if (result.getReplyCode() == 41)
			activity.showDialog(activity, message, activity.getResources().getString(R.string.regist_confirm), "check");
		else
			ToastUtils.showToast(activity, message);
	}

	public void onError(String response)
	{
		if ((activity.fromUnbind) && (activity.dialog != null))
			activity.dialog.dismiss();
		activity.setLoading(false);
		// message stays empty if response is null or holds no readable errMsg.
		String message = "";
		if (response != null)
		{
			try
			{
				message = new JSONObject(response).getString("errMsg");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		ToastUtils.showToast(activity, message);
	}
}
