/*
 * Plain JSON model for one match: issue id, team code, match id, stage type and stage name, all
 * required keys held as strings.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

public final class WorldCupMatch extends Model {
	private static final long serialVersionUID = 1L;

	@Key private String jcissueid;
	
	@Key private String matchteamcode;

	@Key private String matchid;
	
	@Key private String matchstagetype;
	
	@Key private String matchstagename;
	
	
}
