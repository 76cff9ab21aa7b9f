package com.weltetia.common.movie.widget.seats.model;

/**
 * 座位信息
 */
public final class SeatItem {

	/**
	 * 座位行号
	 */
	public int row;
	/**
	 * 座位列号
	 */
	public int column; 
	/**
	 * 座位编号
	 */
	public String seatCode; 
	/**
	 * 座位名称
	 */
	public String seatName = null;
	/**
	 * 座位所在房间Id
	 */
	public String sectionId = null;
	/**
	 * 座位所在房间名称
	 */
	public String sectionName = null;
	/**
	 * 后台使用的座位号
	 */
	public String seatLabel;
}
