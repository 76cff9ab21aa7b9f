/*
 * Pairs a filter option's display name and value with a type code that FlightFilter assigns after
 * construction; type stays -1 unless the caller sets it.
 */
package com.weltetia.common.jdtravel.flight;

import com.weltetia.corelib.utils.Log;

/**
 * 过滤项的数据
 */
public final class FilterValue {

	/**
	 * 过滤项的名称
	 */
	public String name = "";

	/**
	 * 过滤项的值
	 */
	public String value = "";

	public int type = -1;

	public FilterValue(String name, String value) {
		this.name = name;
		this.value = value;
		// Logged before any type is assigned, so the output always shows type -1.
		Log.d("FilterValue", "ddd  " + toString());
	}

	@Override
	public final String toString() {
		return "FilterValue name = " + name + "  value = " + value + ", type: " + type;
	}

	@Override
	public final int hashCode() {

		return 0;
	}

}
