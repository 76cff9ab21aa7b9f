package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;

/**
 * Standings reply; every own key is optional, so missing ones stay null or zero.
 */
public class FootballStandings extends ZucaiResult {

	private static final long serialVersionUID = 1L;

	@Key(optional = true)
	public FootballStandings$StandingDetails[] detail;

	@Key(optional = true)
	public String issue;

	@Key(optional = true)
	public int lotoid;

	@Key(optional = true)
	public int type;

}
