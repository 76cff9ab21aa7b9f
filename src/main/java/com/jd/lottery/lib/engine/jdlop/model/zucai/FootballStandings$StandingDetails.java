package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

/**
 * One standings row; all three keys are marked required.
 */
public class FootballStandings$StandingDetails extends Model {

	private static final long serialVersionUID = 1L;

	@Key
	public String name;

	@Key
	public int rank;

	@Key
	public int teamindex;

}
