/*
 * Holds one barcode lookup as four values that the constructor sets once and the getters only read
 * back, since the class has no setter. Being Serializable lets a whole record be stored or passed
 * between components.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 一条条码记录：条码内容、码制（手输为 "input"）、来源（"Manual" 手输，否则扫描）和查询时间。
 */
public class BarcodeRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String type;
	private String source;
	private long time;

	public BarcodeRecord(String code, String type, String source, long time) {
		this.code = code;
		this.type = type;
		this.source = source;
		this.time = time;
	}

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	public String getSource() {
		return source;
	}

	public long getTime() {
		return time;
	}
}
