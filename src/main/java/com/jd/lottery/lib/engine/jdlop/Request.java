/*
 * Builds the GET URL for a lottery request: a subclass supplies the base URL, the request's own
 * fields become the JSON body, plain or encrypted, and device statistics are appended as query
 * parameters. getFullUri carries the body in the query while getUriWithoutBody omits it;
 * subclasses also turn the response text into a model through parseModel.
 */
package com.jd.lottery.lib.engine.jdlop;

import android.net.Uri;
import android.text.TextUtils;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.lottery.lib.engine.jdlop.model.EncryptEntity;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Request extends Model implements RequestHelper{
	private static final long serialVersionUID = 1;
	private static JSONSerializer jsonSerializer = new JSONSerializer(null);

	@Key(optional = true)
	private int funcid;
	@Key(optional = true)
	private int agent;

	public Request() {
		this(0);
	}

	/**
	 * agent is always set to 1; the no-argument constructor leaves funcid at 0.
	 */
	public Request(int funcid) {
		this.funcid = funcid;
		this.agent = 1;
	}

	protected boolean needEncryption(){
		return false;
	}

	public final String getFullUri(){
		return getUri(getBaseUrl(),true);
	}

	public final String getUriWithoutBody(){
		return getUri(getBaseUrl(),false);
	}

	/**
	 * Returns null when plain serialization fails, and getUri then sends no body parameter.
	 */
	public final String getBody(){
		// 如果需要加密，则返回一个加密实体。否则返回一个明文实体
		if (needEncryption()) {
			return EncryptEntity.getEncryptBody(this);
		} else {
			JSONObject serialize = null;
			try {
				serialize = jsonSerializer.serialize(this);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			return serialize.toString();
		}
	}

	private String getUri(String baseUrl, boolean includeBody){
		Uri base = Uri.parse(baseUrl);
		Uri.Builder schemeSpecificPart = base.buildUpon();
		// A host setting (jd.HOST, else jd.host) sends the request to that server's client.action,
		// the path naming the function where the URL names none.
		String host = Configuration.getHost(base.getHost());
		if (!TextUtils.isEmpty(host)) {
			schemeSpecificPart.scheme("http").encodedAuthority(host).encodedPath("/client.action");
			// A functionId already in the URL is kept; otherwise one is built from the last path
			// segment, so a base ending in /placeOrder gives lottery.placeOrder.
			if (base.getQueryParameter("functionId") == null) {
				schemeSpecificPart.appendQueryParameter("functionId", "lottery." + base.getLastPathSegment());
			}
		}
		String body = getBody();
		if(includeBody && body != null){
			schemeSpecificPart.appendQueryParameter("body", body);
		}
		String reportString = StatisticsReportUtil.getReportString(false);
		if (reportString != null) {
			// Each &-separated name=value pair becomes a parameter; pieces without '=' are
			// dropped, and anything after a second '=' is ignored.
			String[] params = reportString.split("&");
			for (String parm : params) {
				String[] pamrArr = parm.split("=");
				if (pamrArr != null && pamrArr.length >= 2) {
					schemeSpecificPart.appendQueryParameter(pamrArr[0], pamrArr[1]);
				}
			}
		}
		return schemeSpecificPart.build().toString();
	}

	protected abstract String getBaseUrl();

	public abstract Object parseModel(String content) throws ErrorCodeException, JSONException;
}
