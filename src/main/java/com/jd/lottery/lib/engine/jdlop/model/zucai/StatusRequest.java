/*
 * Status query whose base URL comes from the caller. The reply is read as StatusResponse, where
 * isTrue reduces it to one boolean.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.model.NormalRequest;

public class StatusRequest extends NormalRequest {

	private static final long serialVersionUID = 1L;
	private final String baseUrl;

	public StatusRequest(String baseUrl) {
		super();
		this.baseUrl = baseUrl;
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(StatusResponse.class, null);
	}

	@Override
	protected final String getBaseUrl() {
		return baseUrl;
	}

}
