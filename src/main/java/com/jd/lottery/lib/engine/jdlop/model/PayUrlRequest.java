/*
 * Builds a request for a payment identifier tied to one order and turns the server's JSON reply
 * into a PayUrlInfo. The URL carries the function id as a query parameter. Parsing first runs the
 * default parser to unwrap the response, then hands the inner object to a serializer bound to
 * PayUrlInfo.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.Request;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUrlRequest extends Request {
	private static final long smSerialVersionUID = 1L;
	
	/**
	 * Sent as the value of the functionId query parameter in getBaseUrl.
	 */
	private static final String smFUnctionId = "genAppPayId";
	private static final String smAppId = "YOUR_APP_ID";
	private String mOrderId;
	
	public PayUrlRequest(String orderId) {
		mOrderId = orderId;
	}
	
	
	@Override
	protected final String getBaseUrl() {
		return "https://pay.lottery.example/index.action" + "?" +
				"functionId" + "=" + smFUnctionId;
	
	}

	@Override
	public final ResultParser getParser() {
		return ParserManager.getDefaultParser();
	}
	
	@Override
	public final PayUrlInfo parseModel(String json) throws ErrorCodeException, JSONException {
		// The cast assumes the default parser's response wraps a JSONObject; any other type raises
		// ClassCastException.
		JSONObject obj = (JSONObject) getParser().parse(json).getObject();
		return (PayUrlInfo) getSelrializer().deserialize(obj);
	}
	
	@Override
	public JSONSerializer2 getSelrializer() {
		// A new serializer is built on every call, so each parseModel call creates its own.
		return new JSONSerializer2(PayUrlInfo.class, null);
	}

}
