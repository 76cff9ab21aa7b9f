/*
 * Holds one flag that says whether the user has a payment password, read from the shared reply
 * envelope.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Entity;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 平台接口RPC，支付实体
 */
public class RpcPaymentEntity extends Entity {
	private static final long serialVersionUID = 1L;
	
	@Key
	private boolean mHasPaymentPassword;
	
	public boolean hasPaymentPassword() {
		return this.mHasPaymentPassword;
	}

	public static RpcPaymentEntity parseModel(JSONObject json) throws ErrorCodeException, JSONException {
		RpcPaymentEntity obj = new RpcPaymentEntity();
		// Only a result string of exactly "1" gives true; any other value, including null, gives
		// false. A nonzero resultCode throws before the flag is set.
		obj.mHasPaymentPassword = "1".equals(ResultModel.parseResult(json));
		return obj;
	}
}
