/*
 * Model of the pay URL and pay id the service returns for a payment request.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;
import com.jd.droidlib.persist.json.JSONSerializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求PayId,服务返回Url.
 * 
 */
public class PayUrlInfo extends Model {
	private static final long serialVersionUID = 1L;

	public static PayUrlInfo parseModel(final JSONObject obj) throws JSONException {
		// Deserializes the given object directly, with no ResultModel unwrapping step.
		return (PayUrlInfo) new JSONSerializer(null).deserialize(obj, PayUrlInfo.class);
	}

	/**
	 * 支付地址
	 */
	@Key
	public String url;

	/**
	 * 支付凭证ID
	 */
	@Key
	public String payId;

}
