/*
 * Overall record reply: the ZucaiResult header plus optional issue, lotoid and the victory, draw
 * and lose counts. OverallRecordRequest reads its reply into this type.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;

public class OverallRecord extends ZucaiResult {

	private static final long serialVersionUID = 1L;

	@Key(optional = true)
	public int draw;

	@Key(optional = true)
	public String issue;

	@Key(optional = true)
	public int lose;

	@Key(optional = true)
	public int lotoid;

	@Key(optional = true)
	public int victory;

}
