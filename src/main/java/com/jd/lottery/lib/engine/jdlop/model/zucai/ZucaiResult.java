/*
 * Header shared by the replies to ZucaiRequest subclasses, which FootballStandings and
 * OverallRecord extend with their own fields.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

public class ZucaiResult extends Model {

	private static final long serialVersionUID = 1L;

	@Key
	public int agent;

	@Key
	public int errorcode;

	@Key
	public int funcid;

	@Key
	public String version;

}
