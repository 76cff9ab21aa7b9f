/*
 * Data object for one help-and-feedback entry from the server, which may nest child entries.
 * handleValidData prunes a list to enabled Android entries, and for each kept entry
 * handleChildItems prunes and sorts its direct children; deeper levels are left untouched.
 */
package com.weltetia.app.mall.personel.help;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 帮助与反馈 返回的 项目的数据对象
 */
public class HelpItem implements Serializable, Comparable<HelpItem> {
	/**
	 * id
	 */
	public int id;
	/**
	 * 名称
	 */
	public String name;
	/**
	 * 类型
	 */
	public int type;
	/**
	 * 图标 url
	 */
	public String iconUrl;
	/**
	 * 跳转地址
	 */
	public String url;
	/**
	 * 层次结构，2 个数字为一个层次
	 */
	public String level;

	/**
	 * 是否启用
	 */
	public int enable;

	/**
	 * 排序
	 */
	public int sort;

	/**
	 * 使用平台
	 */
	public String client;

	/**
	 * 子项数据集合
	 */
	public List<HelpItem> childItem;

	/**
	 * @return 层次数
	 */
	private int getLevel() {
		// Each two characters of level make one tier, so "0102" gives 2; a null level gives 0 and
		// an odd length rounds down.
		return level != null ? level.length() / 2 : 0;
	}

	/**
	 * @return 是否第一层次
	 */
	public boolean isLevelOne() {
		return 1 == getLevel();
	}

	/**
	 * @param index
	 * @return 子项名称
	 */
	public String getChildName(int index) {
		String name = "";
		if (childItem != null && !childItem.isEmpty()) {
			if (index >= 0 && index < childItem.size()) {
				HelpItem item = childItem.get(index);
				if (item != null) {
					name = item.name;
				}
			}
		}
		return name;
	}

	/**
	 * @param index
	 * @return 子项目
	 */
	public HelpItem getChild(int index) {
		HelpItem item = null;
		if (childItem != null && !childItem.isEmpty()) {
			if (index >= 0 && index < childItem.size()) {
				item = childItem.get(index);
			}
		}
		return item;
	}

	@Override
	public int compareTo(HelpItem another) {
		// Orders ascending by sort, so sort 3 comes before sort 7; a null item counts as smaller
		// than any item.
		return null == another ? 1 : (sort - another.sort);
	}

	/**
	 * 是否是 android 客户端
	 */
	public boolean isForAndroid() {
		// This is a case-sensitive substring match, so a value such as "ios,android" counts.
		return null == client ? false : client.contains("android");
	}

	/**
	 * @return 是否已经启用
	 */
	public boolean isEnable() {
		return 1 == enable;
	}

	public void handleChildItems() {
		if (childItem != null && !childItem.isEmpty()) {
			Iterator<HelpItem> iterator = childItem.iterator();
			while (iterator.hasNext()) {
				HelpItem item = iterator.next();
				if (!item.isEnable() || !item.isForAndroid()) {
					iterator.remove();
				}
			}
			// Sorting runs after removal, so only the kept children are ordered by sort.
			Collections.sort(childItem);
		}
	}

	/**
	 * @param list
	 *            删掉得到不需要的数据
	 */
	public static void handleValidData(List<HelpItem> list) {
		if (list != null && !list.isEmpty()) {
			Iterator<HelpItem> iterator = list.iterator();
			while (iterator.hasNext()) {
				HelpItem item = iterator.next();
				// Top-level items are filtered here but not sorted; only their child lists get
				// sorted.
				if (item.isEnable() && item.isForAndroid()) {
					item.handleChildItems();
				} else {
					iterator.remove();
				}
			}
		}
	}

	@Override
	public String toString() {
		return "HelpItem{" +
				"id=" + id +
				", name='" + name + '\'' +
				", type=" + type +
				", iconUrl='" + iconUrl + '\'' +
				", url='" + url + '\'' +
				", level='" + level + '\'' +
				", enable=" + enable +
				", sort=" + sort +
				", client='" + client + '\'' +
				", childItem=" + childItem +
				'}';
	}
}
