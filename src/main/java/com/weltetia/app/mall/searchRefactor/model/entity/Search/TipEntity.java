/*
 * Holds shop and ware tip lists, a promotion tip and some strings; version defaults to the literal
 * text NULL, not a null reference.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

import java.util.List;

public class TipEntity {
	public List<Tip> shopList;
	public List<Tip> wareList;
	public String remquery;
	/**
	 * "版本号"
	 */
	public String version = "NULL";
	public Tip promotion;
	/**
	 * 全球购字段
	 */
	public String worldShopping;
}
