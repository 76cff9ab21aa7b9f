/*
 * Receives a deep-link intent and first checks DexInstallUtil; if it is not installed, it launches
 * that utility's install intent and waits for the result. It then resolves the link's URI to a
 * route through the DeepLinkRouter singleton and collects the path parameters, query parameters
 * and full URI as string extras. It starts the routed activity with the incoming action, data,
 * extras and flags. On every dispatch path, whether the link resolves or not, this entry activity
 * finishes.
 */
package com.weltetia.common.deeplink;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.utils.DexInstallUtil;

import java.util.Map;
import java.util.Set;

public class DeepLinkEntryActivity extends Activity {

	private static final String TAG = DeepLinkEntryActivity.class.getSimpleName();

	private static final int DEX_REQUEST_CODE = 2454;

	@TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// In the deferred case the link is read later from getIntent(), which still holds the
		// original deep-link intent.
		if(DexInstallUtil.isInstalled) {
			dispatchDeepLink();
		} else {
			// Dispatch once the started activity reports success
			Intent intent = DexInstallUtil.getInstallIntent(this);
			startActivityForResult(intent, DEX_REQUEST_CODE);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results for other request codes are ignored, and a failed or cancelled install finishes
		// without dispatching.
		if(requestCode == DEX_REQUEST_CODE) {
			if(resultCode == RESULT_OK) {
				dispatchDeepLink();
			} else {
				finish();
			}
		}
	}
	
	private void dispatchDeepLink() {
		Uri uri = getIntent().getData();
		if (uri == null) {
			finish();
			return;
		}
		String uriString = uri.toString();
		if (TextUtils.isEmpty(uriString)) {
			finish();
			return;
		}
		DeepLinkRouter.getInstance().init(getApplicationContext());
		DeepLinkRoute uriHandler = DeepLinkRouter.getInstance().findRoute(uriString);
		if (uriHandler == null) {
			finish();
			return;
		}
		// Query values overwrite path values of the same name, e.g. path id=1 with ?id=2 yields
		// id=2; the "uri" entry added afterwards overwrites any parameter named uri.
		Map<String, String> routerParameters = uriHandler.getParameters(uriString);
		// Add all query parameters to routing parameters
		Set<String> queryParameterNames = uri.getQueryParameterNames();
		for (String key : queryParameterNames) {
			if (routerParameters.containsKey(key)) {
				new StringBuilder("Duplicate parameter name in path and query param: ").append(key);
			}
			routerParameters.put(key, uri.getQueryParameter(key));
		}
		// Add the URI to routing parameters
		routerParameters.put("uri", uri.toString());
		try {
			String targetName = uriHandler.getActivity();
			Intent intent = null;
			// Only TYPE_1 builds an intent; any other type leaves it null and returns, and the
			// finally block still finishes.
			switch (uriHandler.getType()) {
			case DeepLinkRoute.RouteType.TYPE_1:
				intent = new Intent();
				intent.setComponent(new ComponentName(this, targetName));
				break;
			default:
				break;
			}
			if (intent == null) {
				return;
			}
			if (intent.getAction() == null) {
				intent.setAction(getIntent().getAction());
			}
			if (intent.getData() == null) {
				intent.setData(getIntent().getData());
			}
			// Original extras are copied first, so routing parameters override entries with the
			// same key.
			Bundle bundle;
			if (getIntent().getExtras() != null) {
				bundle = new Bundle(getIntent().getExtras());
			} else {
				bundle = new Bundle();
			}
			for (Map.Entry<String, String> entry : routerParameters.entrySet()) {
				bundle.putString(entry.getKey(), entry.getValue());
			}
			intent.putExtras(bundle);
			// Incoming flags are kept except the two URI grant flags, which are cleared before
			// starting the target.
			intent.setFlags(getIntent().getFlags()
					& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
			// A caller waiting for a result gets it from the target, not from this finishing entry.
			if (getCallingActivity() != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			}

			startActivity(intent);

		} finally {
			finish(); // Always finish, even if starting the activity fails
		}
	}
}
