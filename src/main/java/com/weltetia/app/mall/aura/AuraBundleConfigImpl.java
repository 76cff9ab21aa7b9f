/*
 * Implements the SDK's bundle-config delegate by forwarding each query to AuraConfig. A bundle
 * reported as not prepared is also passed to AuraBundleInstaller, and failures during resource
 * setup are swallowed.
 */
package com.weltetia.app.mall.aura;

import android.app.Activity;

import com.weltetia.aura.wrapper.AuraConfig;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.auraSetting.AuraBundleConfig;

final class AuraBundleConfigImpl implements AuraBundleConfig.BundleConfigDelegate {

	@Override
	public long getBundleVersionCode(String bundleName) {
		return AuraConfig.getBundleVersionCode(bundleName);
	}

	@Override
	public boolean isBundlePrepared(String bundleName) {
		// Every false result is reported to AuraBundleInstaller, not just the first one.
		boolean ret = AuraConfig.isBundlePrepered(bundleName);
		if (!ret) {
			AuraBundleInstaller.onBundleNotPrepared();
		}
		return ret;
	}

	@Override
	public void ensureActivityResources(Activity activity) {
		// An exception here is not rethrown, so the activity carries on; the stack trace is
		// printed only when Log.D is on.
		try {
			AuraConfig.ensureActivityResources(activity);
		}
		catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isBundleLoaded(String bundleName) {
		return AuraConfig.isBundleLoaded(bundleName);
	}
}
