package com.weltetia.app.mall.personel.myOrderDetail.model.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/** 具名的id */
public final class NamedId {
	public int id;/** id */
	public String name;/** 名称 */
	
	/** @param id id
	 * @param name 名称 */
	public NamedId(int id, String name) {
		this.id = id;
		this.name = name;
	}
	
	/**
	 * A null map leaves id at 0 and name at null.
	 */
	public NamedId(JSONObjectProxy map) {
		if (map != null) {
			this.id = map.optInt("id");
			this.name = map.optString("name");
		}
	}
}
