package com.jd.lottery.lib.engine.db;

/**
 * 表命名
 *
 */
public interface DB$Table extends com.jd.droidlib.contract.DB$Table {

	// Cache data of apis of JDLOP
	public static final String JSON_CACHE = "json_cache";

	/**
	 * These two are the only names listed in DB.TABLE_NAME.
	 */
	public static final String CURR_ISSUE = "curr_issue";
	public static final String PREV_ISSUE = "prev_issue";
	
	public static final String MAIN_AWARD_DATA = "main_award_data";
	
	public static final String AWARD_DATA = "award_data";

	/**
	 * The string is the stored table name, so editing its spelling points at a different table.
	 */
	public static final String OMMISION_DATA = "ommision_data";
	
	public static final String LOTTERY = "lottery_issue";

	public static final String MAINPAGE = "mainpage";


}
