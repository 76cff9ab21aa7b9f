/*
 * Background job that fetches DNS records for an account, stores them in the shared cache and
 * posts a success event. On an exception it reports a failure instead, and the refreshing flag is
 * cleared after either outcome.
 */
package com.jd.framework.httpdns;

import de.greenrobot.event.EventBus;

import java.util.List;

final class CacheUpdateTask implements Runnable {
	final String accountId;
	final String accountKey;

	CacheUpdateTask(String accountId, String accountKey) {
		this.accountId = accountId;
		this.accountKey = accountKey;
	}

	@Override
	public void run() {
		try {
			List<DnsRecord> records;

			records = HttpDnsManager.resolver.fetchRecords(accountId, accountKey);

			HttpDnsManager.failureCount.set(0);
			HttpDnsManager.cache.updateRecords(records);

			EventBus.getDefault().post(new HttpDnsEvent(true));
		} catch (Exception e1) {
			HttpDnsManager.reportFailure(accountId, e1);
		}
		HttpDnsManager.refreshing.set(false);
	}
}
