package com.weltetia.common.entity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The getters return the stored references, not copies. daysList and promiseTimeMap stay null
 * until set. daysList is package-visible, so same-package code can assign it directly.
 */
public class Promise311 {
	public String promiseDate;
	public String promiseTimeRange;
	public String promiseSendPay;
	public int promiseType;
	public boolean support;
	public boolean selected;
	public String promise311Tip;
	public String show311Text;
    ArrayList<Promise311Day> daysList;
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
}
