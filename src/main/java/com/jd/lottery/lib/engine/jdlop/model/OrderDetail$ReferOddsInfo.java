package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

/**
 * One odds entry for one lottery type id, listed under JCIssues.
 */
public class OrderDetail$ReferOddsInfo extends Model {
	private static final long serialVersionUID = 1L;

	public @Key int lotterytypeid;
	public @Key String referodds;
}
