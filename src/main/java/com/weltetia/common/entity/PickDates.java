/*
 * Holds one pick-up date offered by a pick-up point: its id, the name shown for it and whether it
 * is the selected date.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 自提点可选的自提日期。
 */
public class PickDates implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public boolean selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
