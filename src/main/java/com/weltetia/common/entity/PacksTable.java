/*
 * Holds one pack record as public mutable fields: an id, a name, two counts and a source type with
 * its value.
 */
package com.weltetia.common.entity;

public class PacksTable {

	public long packId;

	public String name;

	public int buyCount;

	public int childCount;
	
	public String sourceType;
	
	public String sourceValue;
	
	public PacksTable(long packId, String name, int buyCount, int childCount, String sourceType, String sourceValue) {
		super();
		this.childCount = childCount;
		this.name = name;
		this.buyCount = buyCount;
		this.packId = packId;
		this.sourceType = sourceType;
		this.sourceValue = sourceValue;
	}
	
	/**
	 * Leaves every field at its Java default, which is zero for the id and counts and null for the
	 * three strings.
	 */
	public PacksTable() {
		super();
	}

}
