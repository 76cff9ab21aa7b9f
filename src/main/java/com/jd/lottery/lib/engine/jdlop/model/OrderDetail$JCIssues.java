package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.lottery.lib.engine.jdlop.model.zucai.BaseGameData;

/**
 * All added fields are optional, so issues without odds still deserialize.
 */
public class OrderDetail$JCIssues extends BaseGameData {

	private static final long serialVersionUID = 1L;

	@Key(optional = true)
	public String referodds;

	@Key(optional = true)
	public String selectresultname;

	@Key(optional = true)
	public int isdan;

	@Key(optional = true)
	public OrderDetail$ReferOddsInfo[] lotteryreferoddslist;

}
