/*
 * Array request built with 1503 that sends a lottery category and bigissuenumber. The reply is
 * parsed by the shared pop array parser into WorldCupMatch elements.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.engine.jdlop.model.ArrayRequest;
import com.jd.lottery.lib.engine.jdlop.model.ResultParser;
import com.jd.lottery.lib.engine.jdlop.model.WorldCupMatch;

public class WorldCupMatchRequest extends ArrayRequest {

	private static final long serialVersionUID = 1L;

	@Key(name = "lotterycategory")
	private int lotteryCategory = 401;

	@Key
	private String bigissuenumber;

	/**
	 * bigissuenumber is stored as given, so unlike in GameListRequest a null argument stays null.
	 */
	public WorldCupMatchRequest(int lotteryCategory, String bigissuenumber) {
		super(1503);
		this.lotteryCategory = lotteryCategory;
		this.bigissuenumber = bigissuenumber;
	}

	@Override
	public ResultParser getParser() {
		return ParserManager.getPopArrayParser();
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(WorldCupMatch.class, null);
	}

}
