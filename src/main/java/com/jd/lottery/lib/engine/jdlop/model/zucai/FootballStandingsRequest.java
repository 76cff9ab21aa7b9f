/*
 * Zucai request with function id 2053 that sends issue and lotoid, plus the inherited version
 * field, and reads the reply as FootballStandings.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;

public class FootballStandingsRequest extends ZucaiRequest {

	private static final long serialVersionUID = 1L;

	@Key
	private String issue;

	@Key
	private int lotoid;

	public FootballStandingsRequest(String issue, int lotoid) {
		super(2053);
		this.issue = issue;
		this.lotoid = lotoid;
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(FootballStandings.class, null);
	}

}
