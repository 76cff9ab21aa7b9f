/*
 * Maps wheel indexes to consecutive whole numbers, index 0 being minValue, so 1 to 12 gives 12
 * items. An index outside that range gives null.
 */
package com.weltetia.common.jdtravel.dateview;

/**
 * The numbers from minValue to maxValue, both included, each written with an optional
 * String.format pattern (for example "%02d" gives "05").
 */
public class NumericWheelAdapter implements WheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}

	@Override
	public int getMaximumLength() {
		// The width is the digit count of the larger magnitude plus one for a minus sign: -5 to 12
		// gives 3. The format pattern is not counted.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int length = Integer.toString(max).length();
		if (minValue < 0) {
			length++;
		}
		return length;
	}
}
