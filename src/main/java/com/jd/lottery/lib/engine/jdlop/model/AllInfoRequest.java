/*
 * Array request whose unwrapped response is parsed by ArrayParser and deserialized into a list of
 * LotteryEntity. It overrides ArrayRequest's base URL with its own endpoint.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;

public class AllInfoRequest extends ArrayRequest {
	private static final long serialVersionUID = 1L;

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(LotteryEntity.class, null);
	}

	@Override
	public ResultParser getParser() {
		return ParserManager.getArrayParser();
	}

	@Override
	protected String getBaseUrl() {
		return "http://lotterygw.example/getAwardAndEndTimeByCategory";
	}
}
