/*
 * Plain holder for auction data: bid count, current price and unit, remaining and end time, and
 * status.
 */
package com.weltetia.common.babel.model.entity;

/**
 * 拍卖类
 *
 */
public class AuctionEntity {
    public int bidCount;
    public String currentPrice;
    public int currentUnit;
    public String paimaiId;
    public long remainTime;
    public long endTime;
    public int status;

}
