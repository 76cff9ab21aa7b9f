/*
 * Holds one selectable delivery day: date and week come from the reply, while dateWeek is filled
 * in later for display. hours starts as an empty list until it is replaced.
 */
package com.weltetia.common.entity;

import java.util.ArrayList;

/**
 * 211/311 限时达可选的一天：日期、星期、可选时段。
 */
public class Promise311Day {
	private String date;
	private String week;
	private String dateWeek;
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

	/** 显示用的日期加星期，由选择页按自己的格式设置 */
	public String getDateWeek() {
		return dateWeek;
	}

	public void setDateWeek(String dateWeek) {
		this.dateWeek = dateWeek;
	}

	public ArrayList getHours() {
		return hours;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes the caller makes show
	 * through getHours.
	 */
	public void setHours(ArrayList<Hour> hours) {
		this.hours = hours;
	}
}
