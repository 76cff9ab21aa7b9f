/*
 * Reads the bound number from the getUserMobile reply and decodes it when it is not a plain
 * 11-character value. On the UI thread it stores the number as the fragment's bound number. The
 * number field is filled only while it is empty, so a number already typed or picked is kept.
 * Failures are ignored.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.phone.ChargeMobileUtils;
import com.weltetia.common.phonecharge.phone.PhoneChargeJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The signed-in user's bound number (getUserMobile): kept as the flow tab's bound number, and
 * typed in where no number is yet.
 */
final class UserMobileListener implements HttpGroup.OnAllListener {
	private final PhoneChargeFlowFragment fragment;

	UserMobileListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		String mobile = json == null ? "" : PhoneChargeJsonParser.parseMobile(json);
		// An empty value skips decoding and is then dropped by the length check.
		if (mobile.length() != 11 && mobile.length() > 0) {
			mobile = ChargeMobileUtils.decodeMobile(mobile);
		}
		if (mobile == null || mobile.length() != 11) {
			return;
		}
		final String bound = mobile;
		fragment.activity.post(new Runnable() {
			public void run() {
				fragment.boundPhone = bound;
				if (fragment.phoneNumberEdit != null && fragment.phoneNumberEdit.getText().length() == 0) {
					fragment.setPhoneAndName(bound + "| | ");
				}
			}
		});
	}

	public void onError(HttpGroup.HttpError error) {
	}
}
