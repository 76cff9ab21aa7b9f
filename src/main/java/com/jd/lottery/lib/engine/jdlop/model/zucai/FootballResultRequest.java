/*
 * Array request built with 1502 for a lottery category and an issue name. The reply goes through
 * the shared pop array parser into FootballResult elements.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.engine.jdlop.model.ArrayRequest;
import com.jd.lottery.lib.engine.jdlop.model.ResultParser;

public class FootballResultRequest extends ArrayRequest {

	private static final long serialVersionUID = 1L;

	@Key(name = "lotterycategory")
	private int lotteryCategory;

	@Key
	private String issuename;

	/**
	 * The category is sent under the key name lotterycategory. issuename is stored with no null
	 * check, unlike GameListRequest.
	 */
	public FootballResultRequest(int lotteryCategory, String issuename) {
		super(1502);
		this.lotteryCategory = lotteryCategory;
		this.issuename = issuename;
	}

	@Override
	public ResultParser getParser() {
		return ParserManager.getPopArrayParser();
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(FootballResult.class, null);
	}

}
