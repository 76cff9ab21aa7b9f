/*
 * Builds the body of a monitoring ping. The ids come from SdkConfig when the body is built, the
 * appkey, code and elapsed time come from the constructor, and the JSON uses lowercase keys. The
 * text is URL-encoded as UTF-8. Either exception is printed and leads to a null body.
 */
package com.zaltaro.apifactory.fireeye;

import com.zaltaro.apifactory.SdkConfig;
import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.net.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

final class MonitorRequest extends HttpRequest {

	final String appKey;
	final String code;
	final long elapsed;
	/**
	 * Used only in the debug log line, to show whether the ping belongs to report "1" or "2".
	 */
	final String tag;
	final FireEyeImpl owner;

	MonitorRequest(final FireEyeImpl owner, final String uri,
			final String appKey, final String code, final long tmr,
			final String identifier) {
		super(uri);
		this.owner = owner;
		this.appKey = appKey;
		this.code = code;
		this.elapsed = tmr;
		this.tag = identifier;
	}

	@Override
	protected final String buildBody() {
		try {
			JSONObject json = new JSONObject();
			json.put("osversion", android.os.Build.VERSION.RELEASE);
			json.put("unionid", SdkConfig.unionId == null ? ""
					: SdkConfig.unionId);
			json.put("subunionid", SdkConfig.subunionId == null ? ""
					: SdkConfig.subunionId);
			// Null ids are sent as "", so these keys are always present.
			json.put("devicecode", SdkConfig.deviceCode == null ? "" : SdkConfig.deviceCode);
			json.put("appkey", appKey);
			// org.json drops a key whose value is null, so an error ping whose exception had no
			// message carries no "code" key at all.
			json.put("code", code);
			// The elapsed time is 0 for the pre-request ping and the measured milliseconds for the
			// ping sent after a response.
			json.put("elapsetime", elapsed);
			// DebugLog
			if (DebugLog.enabled) {
				DebugLog.logInfoWithTag("JmaFireRequestTag", "FireEyeImpl." + tag + "."
						+ json.toString());
			}
			return URLEncoder.encode(json.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This is reached only when encoding or JSON building has thrown.
		return null;
	}
}
