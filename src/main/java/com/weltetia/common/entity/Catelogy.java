/*
 * Builds a category tree from JSON. The constructor reads one node and hands its catelogyList
 * children to toList, which calls the constructor again for each child, so the recursion runs as
 * deep as the JSON nests. Merged categories are read into small immutable MergedCatelogy pairs.
 * getAddHeaderChildCategories puts a synthetic 全部 node, standing for the parent itself, in front
 * of the children when a list is shown.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类：分类 id、名称、筛选字段 field，下级分类，以及合并展示时并入的分类（mergeCatalogs）。
 */
public class Catelogy implements Serializable {
	private static final long serialVersionUID = 1L;

	/** "全部" 表头项的名称 */
	public static final String ALL_NAME = "全部";

	private String cId;
	private String name;
	private String field;
	public boolean isIndividual;
	/** 标题行是否带"排行榜"入口 */
	public boolean hasRankingList;
	private ArrayList<Catelogy> childCategories;
	private List<MergedCatelogy> mergeCatalogs;

	public Catelogy() {
	}

	/**
	 * level is used only to pass level + 1 down to the children. It is not stored, so a node
	 * cannot tell its own depth afterwards.
	 */
	public Catelogy(JSONObjectProxy json, int level) {
		cId = json.optString("cid");
		name = json.optString("name");
		field = json.optString("field");
		isIndividual = json.optBoolean("isIndividual");
		hasRankingList = json.optBoolean("hasRankingList");
		JSONArrayPoxy children = json.getJSONArrayOrNull("catelogyList");
		// An absent or empty catelogyList leaves childCategories null, never an empty list, so
		// callers must null-check it.
		if (children != null && children.length() > 0) {
			childCategories = toList(children, level + 1);
		}
		JSONArrayPoxy merged = json.getJSONArrayOrNull("mergeCatalogs");
		// Unlike the children, a present but empty mergeCatalogs array gives an empty list. Only a
		// missing key leaves this field null.
		if (merged != null) {
			mergeCatalogs = new ArrayList<MergedCatelogy>();
			for (int i = 0; i < merged.length(); i++) {
				JSONObjectProxy item = merged.getJSONObjectOrNull(i);
				if (item != null) {
					mergeCatalogs.add(new MergedCatelogy(item.optString("cid"), item.optString("name")));
				}
			}
		}
	}

	/** 数组为 null 时返回 null；level 为这一层的级别（1 为一级分类） */
	public static ArrayList<Catelogy> toList(JSONArrayPoxy array, int level) {
		if (array == null) {
			return null;
		}
		ArrayList<Catelogy> list = new ArrayList<Catelogy>();
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			// Entries that are not JSON objects are skipped, so the result can be shorter than the
			// array. For example, three items with one number among them give two categories.
			if (json != null) {
				list.add(new Catelogy(json, level));
			}
		}
		return list;
	}

	/** 下级分类；没有下级时为 null */
	public ArrayList<Catelogy> getChildCategories() {
		return childCategories;
	}

	/**
	 * 下级分类前加一项 "全部"（即本分类自身），没有下级时只有这一项。
	 */
	public ArrayList<Catelogy> getAddHeaderChildCategories() {
		ArrayList<Catelogy> list = new ArrayList<Catelogy>();
		// The header copies only cId, name and field. Its flags stay false and it has no children.
		// A node with three children yields a new four-item list on each call, and that list
		// shares the child objects.
		Catelogy all = new Catelogy();
		all.cId = cId;
		all.name = ALL_NAME;
		all.field = field;
		list.add(all);
		if (childCategories != null) {
			list.addAll(childCategories);
		}
		return list;
	}

	public List<MergedCatelogy> getMergeCatalogs() {
		return mergeCatalogs;
	}

	public String getcId() {
		return cId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getField() {
		return field;
	}

	/**
	 * 合并展示的分类。
	 */
	public static class MergedCatelogy implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String id;
		private final String name;

		public MergedCatelogy(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
