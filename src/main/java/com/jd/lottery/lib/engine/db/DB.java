/*
 * Declares the lottery engine's database file name, schema version, and its table and column names
 * as string constants. The nested Column and Table interfaces extend the shared contract
 * interfaces, so DB.Column.ID resolves to "_id" through inheritance.
 */
package com.jd.lottery.lib.engine.db;

/**
 * Callers read names as DB.Table.X or DB.Column.X, so renaming a constant changes the SQL names in
 * use.
 */
public interface DB extends com.jd.droidlib.contract.DB {
	String FILE = "jdlottery.db";
	int VERSION = 33;

	/**
	 * Lists only the two issue tables; the other DB.Table names are not included.
	 */
	String[] TABLE_NAME = {
			DB.Table.CURR_ISSUE,
			DB.Table.PREV_ISSUE
	};
	

    /**
     * 表中的列定义抽象
     *
     */
    public static interface Column extends com.jd.droidlib.contract.DB$Column {

        String LastModified = "LastModified";
        String LastAccessed = "LastAccessed";

        String URL = "url";
        String LotteryType = "LotteryType";
        String LotteryIndex = "LotteryIndex";
    }

    /**
     * 表命名
     *
     */
    public static interface Table extends com.jd.droidlib.contract.DB$Table {

    	// Cache data of apis of JDLOP
    	public static final String JSON_CACHE = "json_cache";

    	public static final String CURR_ISSUE = "curr_issue";
    	public static final String PREV_ISSUE = "prev_issue";
	
    	public static final String MAIN_AWARD_DATA = "main_award_data";
	
    	public static final String AWARD_DATA = "award_data";

    	public static final String OMMISION_DATA = "ommision_data";
	
    	public static final String LOTTERY = "lottery_issue";

    	public static final String MAINPAGE = "mainpage";


    }
}
