/*
 * An ArrayList that carries a fixed integer priority and orders against any Prioritized object by
 * that priority, lower first.
 */
package com.weltetia.common.utils;

import java.util.ArrayList;

public final class PriorityList<T> extends ArrayList<T> implements Prioritized, Comparable {
	private int priority;
	@Override
	public final int getPriority() {
		return priority;
	}
	public PriorityList(int priority) {
		this.priority = priority;
	}
	@Override
	public final int compareTo(Object another) {
		// An argument that isn't Prioritized throws ClassCastException here.
		Prioritized source = (Prioritized) another;
		if (this.priority > source.getPriority()) {
			return 1;
		} else if (this.priority < source.getPriority()) {
			return -1;
		}
		return 0;
	}

}
