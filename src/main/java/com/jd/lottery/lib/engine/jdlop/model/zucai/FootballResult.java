/*
 * Match result record: BaseGameData fields plus endtime and smallissuenumber, used as the element
 * type of FootballResultRequest.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;

public final class FootballResult extends BaseGameData {

	private static final long serialVersionUID = 1L;
	
	@Key
	public long endtime;
	@Key
	public String smallissuenumber;
	
}
