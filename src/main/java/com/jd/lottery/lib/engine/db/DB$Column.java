package com.jd.lottery.lib.engine.db;

/**
 * 表中的列定义抽象
 *
 */
public interface DB$Column extends com.jd.droidlib.contract.DB$Column {

    String LastModified = "LastModified";
    /**
     * Read and refreshed by the JSON cache; entries not accessed for three days can be pruned.
     */
    String LastAccessed = "LastAccessed";

    /**
     * Lookup key for cached JSON, holding the full request URI.
     */
    String URL = "url";
    String LotteryType = "LotteryType";
    String LotteryIndex = "LotteryIndex";
}
