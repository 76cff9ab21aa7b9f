/*
 * Holds one entry of a letter-grouped brand list; the group letter is set only in the constructor
 * and has no setter, while name and id are public.
 */
package com.weltetia.common.entity;

/**
 * 品牌筛选列表中的一项：所在字母分组（sortLetters）、品牌名与品牌id
 */
public class SortModel {

	public String name;
	public int expandNameId;
	private String sortLetters;

	public SortModel(String sortLetters, String name, int expandNameId) {
		this.sortLetters = sortLetters;
		this.name = name;
		this.expandNameId = expandNameId;
	}

	public String getSortLetters() {
		return sortLetters;
	}
}
