/*
 * Holds the deprecated QuotaUpdater callback, which receives a new storage quota.
 */
package com.tencent.smtt.sdk;

public final class WebStorage {
	@Deprecated
	public interface QuotaUpdater {
		void updateQuota(long quota);
	}

}
