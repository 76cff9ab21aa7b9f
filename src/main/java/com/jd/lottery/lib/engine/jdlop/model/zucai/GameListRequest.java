/*
 * Array request built with 1501 that asks for the matches of a lottery category and
 * bigissuenumber. The reply is parsed by the shared pop array parser into GameData elements.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.engine.jdlop.model.ArrayRequest;
import com.jd.lottery.lib.engine.jdlop.model.ResultParser;

public class GameListRequest extends ArrayRequest {
	private static final long serialVersionUID = 1L;

	@Key(name = "lotterycategory")
	private int lotteryCategory;
	@Key
	private String bigissuenumber;

	public GameListRequest(int lotteryCategory, String bigissuenumber) {
		super(1501);
		this.lotteryCategory = lotteryCategory;
		// A null bigissuenumber becomes an empty string, so the field is never null after
		// construction; WorldCupMatchRequest makes no such check.
		if (bigissuenumber == null) {
			this.bigissuenumber = ""; 
		} else {
			this.bigissuenumber = bigissuenumber;
		}
	}

	@Override
	public ResultParser getParser() {
		return ParserManager.getPopArrayParser();
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(GameData.class, null);
	}
}
