/*
 * Turns the reply's entryList into PersonelEntry objects, keeps the order, account and message
 * entries on the fragment by their next-page ids, stores the whole list, reports its size and
 * hands it to the menu adapter before updating the unread count. A missing reply or list returns
 * before anything changes, leaving the old entries and reporting nothing; an error only reports
 * "error".
 */
package com.weltetia.app.mall.personel;

import java.util.ArrayList;

import com.weltetia.common.entity.PersonelEntry;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * myJdHome's reply: the page's entries (entryList) become the menu; the order, account and message
 * entries are kept by their function ids.
 */
final class MyJdHomeListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	final JDPersonelFragment fragment;
	final ExposureReporter reporter;

	MyJdHomeListener(JDPersonelFragment fragment, ExposureReporter reporter) {
		this.fragment = fragment;
		this.reporter = reporter;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		if (json == null || json.getJSONArrayOrNull("entryList") == null) {
			return;
		}
		ArrayList entries = PersonelEntry.toList(json.getJSONArrayOrNull("entryList"));
		// Each entry is checked against the three ids in turn; when two entries share an id, the
		// later one wins.
		for (Object item : entries) {
			PersonelEntry entry = (PersonelEntry) item;
			if (PersonelEntry.JD_ENTRY_DINGDANCHAXUN.equals(entry.getNextPage())) {
				fragment.orderEntry = entry;
			} else if (PersonelEntry.JD_ENTRY_ZHANGHUGUANLI.equals(entry.getNextPage())) {
				fragment.accountEntry = entry;
			} else if (PersonelEntry.JD_ENTRY_WODEXIAOXI.equals(entry.getNextPage())) {
				fragment.messageEntry = entry;
			}
		}
		fragment.entryList = entries;
		reporter.onEnd(String.valueOf(entries.size()));
		JDPersonelFragment.setMenuAdapter(fragment, entries);
		JDPersonelFragment.updateUnreadMessage(fragment);
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		reporter.onEnd("error");
	}
}
