/*
 * Pairs a display label with its value; both are set once in the constructor.
 */
package com.weltetia.app.mall.personel.myOrderDetail.model.entity;

/** 键值对对象 */
public final class KeyValue {
	public String label;
	public String value;
	
	public KeyValue(String label, String value) {
		this.label = label;
		this.value = value;
	}
}
