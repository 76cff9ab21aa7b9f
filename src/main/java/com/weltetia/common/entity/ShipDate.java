/*
 * Holds one selectable delivery or installation date option as a serializable bean whose three
 * public fields are read directly or through getters.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 大件/中小件的可选配送、安装日期（接口 bigItemShipDates、*InstallDates 的一项）：name 为显示文字，value 为提交的值。
 */
public class ShipDate implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String value;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
