/*
 * Holds one delivery promise option: date, time range, send-pay string, type, support and
 * selection flags, tip texts, a list of days and a time map. It is a plain mutable bean whose
 * getters and setters read and write the fields directly, with no checks or defaults.
 */
package com.weltetia.common.entity;

import java.util.ArrayList;
import java.util.HashMap;

public class Promise311 {
	public String promiseDate;
	public String promiseTimeRange;
	public String promiseSendPay;
	public int promiseType;
	public boolean support;
	public boolean selected;
	public String promise311Tip;
	public String show311Text;
    /**
     * Package-private rather than private, so classes in the same package can reach the list
     * without calling getDaysList.
     */
    ArrayList<Promise311Day> daysList;
    /**
     * Null until setPromiseTimeMap is called; the getter returns the stored map itself, so changes
     * made through it show up here.
     */
    private HashMap<String, String> promiseTimeMap;//快递时间
	
	public ArrayList<Promise311Day> getDaysList() {
		return daysList;
	}

	public void setDaysList(ArrayList<Promise311Day> daysList) {
		this.daysList = daysList;
	}

	public HashMap<String, String> getPromiseTimeMap() {
		return promiseTimeMap;
	}

	public void setPromiseTimeMap(HashMap<String, String> promiseTimeMap) {
		this.promiseTimeMap = promiseTimeMap;
	}

	public String getPromiseDate() {
		return promiseDate;
	}

	public void setPromiseDate(String promiseDate) {
		this.promiseDate = promiseDate;
	}

	public String getPromiseTimeRange() {
		return promiseTimeRange;
	}

	public void setPromiseTimeRange(String promiseTimeRange) {
		this.promiseTimeRange = promiseTimeRange;
	}

	public String getPromiseSendPay() {
		return promiseSendPay;
	}

	public void setPromiseSendPay(String promiseSendPay) {
		this.promiseSendPay = promiseSendPay;
	}

	public int getPromiseType() {
		return promiseType;
	}

	public void setPromiseType(int promiseType) {
		this.promiseType = promiseType;
	}

	public boolean isSupport() {
		return support;
	}

	public void setSupport(boolean support) {
		this.support = support;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setPromise311Tip(String promise311Tip) {
		this.promise311Tip = promise311Tip;
	}

	public String getShow311Text() {
		return show311Text;
	}

	public void setShow311Text(String show311Text) {
		this.show311Text = show311Text;
	}
}
