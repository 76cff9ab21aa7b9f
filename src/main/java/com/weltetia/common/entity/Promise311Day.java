package com.weltetia.common.entity;

import java.util.ArrayList;

/**
 * 211/311 限时达可选的一天：日期、星期、可选时段。
 */
public class Promise311Day {
	private String date;
	private String week;
	private ArrayList<Hour> hours = new ArrayList<Hour>();

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	/** "2016-06-01(周三)" 这样的日期加星期 */
	public String getDateWeek() {
		return week == null || week.length() == 0 ? date : date + "(" + week + ")";
	}

	public ArrayList getHours() {
		return hours;
	}

	public void setHours(ArrayList<Hour> hours) {
		this.hours = hours;
	}
}
