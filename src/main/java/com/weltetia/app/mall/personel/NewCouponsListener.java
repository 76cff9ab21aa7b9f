/*
 * Sets the account entry's icon style from hasNewCoupons, reports the flag and posts
 * UnreadMessageTask to redraw; with no reply or no account entry yet it returns without reporting.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.PersonelEntry;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * hasNewCoupons's reply: the account entry shows the "new" mark while new coupons wait.
 */
final class NewCouponsListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	final JDPersonelFragment fragment;
	final ExposureReporter reporter;

	NewCouponsListener(JDPersonelFragment fragment, ExposureReporter reporter) {
		this.fragment = fragment;
		this.reporter = reporter;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		// accountEntry comes from the myJdHome reply; if that has not arrived yet, this reply is
		// dropped.
		if (json == null || fragment.accountEntry == null) {
			return;
		}
		boolean hasNew = json.optBoolean("hasNewCoupons");
		fragment.accountEntry.setIconStyle(hasNew ? PersonelEntry.ICON_STYLE_NEW : PersonelEntry.ICON_STYLE_N);
		reporter.onEnd(String.valueOf(hasNew));
		fragment.post(new UnreadMessageTask(fragment));
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		reporter.onEnd("error");
	}
}
