/*
 * Abstract base for FootballStandingsRequest and OverallRecordRequest. It adds a version field of
 * 1.1, a default base URL and a fixed zucai parser; subclasses give only the function id and the
 * serializer class.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.engine.jdlop.model.NormalRequest;
import com.jd.lottery.lib.engine.jdlop.model.ResultParser;

public abstract class ZucaiRequest extends NormalRequest {

	private static final long serialVersionUID = 1L;

	@Key
	private String version = "1.1";

	public ZucaiRequest(int funcId) {
		super(funcId);
	}

	@Override
	public final ResultParser getParser() {
		return ParserManager.getZucaiParser();
	}

	@Override
	protected String getBaseUrl() {
		return "http://lotterygw.example/raceRequest";
	}

}
