/*
 * Immutable value: the three fields are assigned once in the constructor.
 */
package com.weltetia.common.model.calendar;

/**
 * 日历中的一个月：年、月（0 起）与标题
 */
final class MonthData {
	final int year;
	final int month;
	final String label;

	MonthData(int year, int month, String label) {
		this.year = year;
		this.month = month;
		this.label = label;
	}
}
