/*
 * Serializable record of one room visit: room number, enter, start and end times as strings, error
 * info, errNum, and a list of stalls, each with Start and End strings.
 */
package com.weltetia.app.mall.videolive.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ReporterEntity implements Serializable {

	/**
	 * 房间号
	 */
	public String roomNumber;

	/**
	 * 进入时间
	 */
	public String enterTime;

	/**
	 * 开始时间
	 */
	public String startTime;

	/**
	 * 结束时间
	 */
	public String endTime;

	/**
	 * 错误信息
	 */
	public String errorInfo;

	public String errNum;

	/**
	 * 播放中卡顿时间记录
	 */
	public ArrayList<StuckEntity> stuckTime;

	public class StuckEntity implements Serializable {
		public String Start;
		public String End;
	}
}
