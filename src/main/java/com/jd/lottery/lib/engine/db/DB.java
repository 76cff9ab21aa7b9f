package com.jd.lottery.lib.engine.db;

public interface DB extends com.jd.droidlib.contract.DB {
	String FILE = "jdlottery.db";
	int VERSION = 33;

	/**
	 * Lists only the two issue tables; the other DB$Table names are not included.
	 */
	String[] TABLE_NAME = {
			DB$Table.CURR_ISSUE,
			DB$Table.PREV_ISSUE
	};
	
}
