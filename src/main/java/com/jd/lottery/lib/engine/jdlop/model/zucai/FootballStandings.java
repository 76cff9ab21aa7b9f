/*
 * Standings reply: the ZucaiResult header, optional issue, lotoid and type, and a detail array of
 * StandingDetails, each with a team name, rank and teamindex. FootballStandingsRequest reads its
 * reply into this type.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

public class FootballStandings extends ZucaiResult {

	private static final long serialVersionUID = 1L;

	@Key(optional = true)
	public FootballStandings.StandingDetails[] detail;

	@Key(optional = true)
	public String issue;

	@Key(optional = true)
	public int lotoid;

	@Key(optional = true)
	public int type;

    public static class StandingDetails extends Model {

    	private static final long serialVersionUID = 1L;

    	@Key
    	public String name;

    	@Key
    	public int rank;

    	@Key
    	public int teamindex;

    }
}
