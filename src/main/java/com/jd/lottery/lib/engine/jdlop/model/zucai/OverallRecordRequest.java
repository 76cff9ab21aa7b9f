/*
 * Zucai request with function id 2052 that sends issue and lotoid. It differs from
 * FootballStandingsRequest only in its id and in reading the reply as OverallRecord.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;

public class OverallRecordRequest extends ZucaiRequest {

	private static final long serialVersionUID = 1L;

	@Key
	private String issue;

	@Key
	private int lotoid;

	public OverallRecordRequest(String issue, int lotoid) {
		super(2052);
		this.issue = issue;
		this.lotoid = lotoid;
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(OverallRecord.class, null);
	}

}
