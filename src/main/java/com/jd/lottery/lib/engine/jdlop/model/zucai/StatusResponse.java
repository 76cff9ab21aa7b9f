/*
 * Status reply with two optional int flags, reduced to a single boolean.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

public class StatusResponse extends Model {

	private static final long serialVersionUID = 1L;

	@Key(optional = true)
	private int result;

	@Key(optional = true)
	private int status;

	/**
	 * True when either field is 1. Status 0 with result 1 gives true; status 2 with result 0 gives
	 * false.
	 */
	public boolean isTrue() {
		if (status == 1 || result == 1) {
			return true;
		}
		return false;

	}
}
