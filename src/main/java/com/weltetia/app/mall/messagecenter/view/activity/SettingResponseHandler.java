/*
 * Runnable that reads a finished settings response and shows a toast chosen by the JSON code
 * field.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

class SettingResponseHandler implements Runnable {
	final SettingHttpListener parent;
	final HttpResponse response;

	SettingResponseHandler(SettingHttpListener settingHttpListener, HttpResponse httpResponse) {
		this.parent = settingHttpListener;
		this.response = httpResponse;
	}

	@Override
	public void run() {
		// Starts at 200 so it first serves as the HTTP status to compare, then is reused for the
		// JSON code.
		int code = 200;
		if(response.getCode() == code) {
			try {
				code = response.getJSONObject().getInt("code");
			} catch (JSONException e) {
				e.printStackTrace();
				// A body without an int code becomes -2, which matches no branch below, so nothing
				// is shown.
				code = -2;
			}
			// Only 0 also sets result 1 on the activity; -1 and 3 show toasts, other codes show
			// nothing.
			if (code == 0) {
				ToastUtils.showToastInCenter(parent.activity, (byte) 2, parent.activity.getString(R.string.clean_message_success), 0);
				parent.activity.setResult(1);
			} else if (code == -1) {
				ToastUtils.showToastInCenter(parent.activity, (byte) 1, parent.activity.getString(R.string.clean_message_failure), 0);
			} else if (code == 3) {
				ToastUtils.showToastInCenter(parent.activity, (byte) 1, parent.activity.getString(R.string.no_login), 0);
			}
		}
	}
}
