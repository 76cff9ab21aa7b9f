/*
 * One configuration node of the personal-centre pages, parsed by JSON field name and nested
 * through chindItem and showItem. getShowConfigItem finds a child by functionId. clone makes a
 * shallow copy whose two lists can be filtered or reordered without touching the original, while
 * the child objects themselves stay shared.
 */
package com.weltetia.common.entity.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心 / 更多 / 钱包 的配置项，按接口 JSON 的字段名解析（chindItem、showItem 为下级配置）。
 */
public class HomeConfig implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String lableName;
	public String lableImage;
	public String functionId;
	public String mUrl;
	public String action;
	public String type;
	public String color;
	public String content;
	public String next;
	public int sort;
	public String platList;
	public long reddotversion;
	/**是否需要红点，0不需要，1需要**/
	public int reddotflag;
	public boolean addLimit;
	public String eventId;
	public String pageId;
	/** 本地按开关决定是否展示，默认展示 */
	public boolean visible = true;

	public List<HomeConfig> chindItem;
	public List<HomeConfig> showItem;

	/**
	 * Only the value 1 counts; any other number, including 0, means no red dot.
	 */
	public boolean isRedDotFlag() {
		return reddotflag == 1;
	}

	/**
	 * showItem 中 functionId 相同的第一项，没有时返回 null。
	 */
	public HomeConfig getShowConfigItem(String functionId) {
		if (showItem == null || functionId == null) {
			return null;
		}
		for (HomeConfig item : showItem) {
			// Null children are skipped; with duplicate functionIds the earliest child is
			// returned.
			if (item != null && functionId.equals(item.functionId)) {
				return item;
			}
		}
		return null;
	}

	/** 复制一份：showItem、chindItem 列表另建（元素共用），过滤副本的列表不影响原配置 */
	@Override
	public Object clone() {
		try {
			// super.clone copies every field as-is; the two lists are then replaced, or the copy
			// and the original would share them.
			HomeConfig config = (HomeConfig) super.clone();
			config.showItem = showItem == null ? null : new java.util.ArrayList<HomeConfig>(showItem);
			config.chindItem = chindItem == null ? null : new java.util.ArrayList<HomeConfig>(chindItem);
			return config;
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable.
			throw new AssertionError(e);
		}
	}
}
