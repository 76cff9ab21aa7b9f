/*
 * One grid row in the right-hand column, holding up to COLUMN_NUM category entries in insertion
 * order.
 */
package com.weltetia.app.mall.category.model;

import com.weltetia.common.entity.Catelogy;

import java.util.ArrayList;
import java.util.List;

/**
 * 右边栏的数据实体
 */
public class RightListColumn extends RightColumnBase {
	public static final int COLUMN_NUM = 3;// 3列
	public int mColumnNum = COLUMN_NUM;
	public List<Catelogy> catalogs;
	
	public RightListColumn() {
		catalogs = new ArrayList<Catelogy>();
	}

	public void addCatalog(Catelogy catalog) {
		catalogs.add(catalog);
	}

	/**
	 * Returns null when index is at or past the end, so callers can fill a partly empty last row;
	 * a negative index still reaches get and throws.
	 */
	public Catelogy getCatalogByIndex(int index) {
		if (catalogs.size() > index) {
			return catalogs.get(index);
		}
		return null;
	}

}
