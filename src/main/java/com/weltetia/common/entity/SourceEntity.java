/*
 * Carries an entry point's type and value as a serializable pair, built either empty and filled
 * through setters or in one step by the two-argument constructor.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 来源：进入商品详情、搜索等页面时的入口类型和入口值，随 intent 的 "source" 传递。
 */
public class SourceEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sourceType;
	private String sourceValue;

	/**
	 * Leaves both fields null until the setters are called.
	 */
	public SourceEntity() {
	}

	public SourceEntity(String sourceType, String sourceValue) {
		this.sourceType = sourceType;
		this.sourceValue = sourceValue;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public void setSourceValue(String sourceValue) {
		this.sourceValue = sourceValue;
	}
}
