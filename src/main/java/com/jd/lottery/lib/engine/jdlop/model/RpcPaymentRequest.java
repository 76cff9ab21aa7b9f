/*
 * Requests the payment status of one user, sends the pin as a keyed field, and reads the reply
 * with the default parser.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.engine.jdlop.model.zucai.StatusRequest;

/**
 * 
 * <p>
 * 平台接口RPC，支付请求
 */
public class RpcPaymentRequest extends StatusRequest {
	private static final long serialVersionUID = 1L;
	@Key private String pin;
	
	public RpcPaymentRequest(String pin) {
		// The fixed gateway URL is handed to StatusRequest's constructor rather than returned from
		// a getBaseUrl override.
		super("https://gateway.lottery.example/getRpcPayment");
		this.pin = pin;
	}	
	
	@Override
	public ResultParser getParser() {
		return ParserManager.getDefaultParser();
	}
}
