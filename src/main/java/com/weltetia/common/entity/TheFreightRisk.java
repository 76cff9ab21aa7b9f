/*
 * Holds one shop's freight-insurance choice as a vendor id and a selected flag, changed through
 * setters; a new instance starts unselected.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 运费险: 商家及是否选中
 */
public class TheFreightRisk implements Serializable {
	private String venderId;
	private boolean selected;

	public String getVenderId() {
		return venderId;
	}

	public void setVenderId(String venderId) {
		this.venderId = venderId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
