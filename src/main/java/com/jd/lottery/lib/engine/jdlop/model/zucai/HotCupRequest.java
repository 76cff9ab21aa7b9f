/*
 * Request built with no function id, using a fixed base URL and reading the reply as HotCupEntity.
 * getParser is not overridden, so the parser is whatever NormalRequest supplies.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.model.HotCupEntity;
import com.jd.lottery.lib.engine.jdlop.model.NormalRequest;

public class HotCupRequest extends NormalRequest {

	private static final long serialVersionUID = 1L;

	public HotCupRequest() {
		super();
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(HotCupEntity.class, null);
	}

	@Override
	protected String getBaseUrl() {
		return "http://lotterygw.example/hotCup";
	}
}
