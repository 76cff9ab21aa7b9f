package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

/**
 * Filled from the "details" key. All values except winstatus stay strings as sent.
 */
public class OrderDetail$JCDetail extends Model {
	private static final long serialVersionUID = 1L;

	@Key
	public String playtype;
	@Key
	public String stakecount;
	@Key
	public String multiple;
	@Key
	public String fee;
	@Key
	public String playcode;
	@Key
	public String realreferodds;
	@Key
	public String selectresult;
	@Key
	public int winstatus;
	@Key
	public String awardfee;
}
