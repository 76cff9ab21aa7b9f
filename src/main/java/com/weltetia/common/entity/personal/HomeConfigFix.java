/*
 * Serializable, cloneable config node that nests into trees through its childItem and showItem
 * lists; copies come from a shallow clone, and getItemId walks two levels of such a tree to find
 * an itemId at an offset from a matching functionId.
 */
package com.weltetia.common.entity.personal;

import android.text.TextUtils;

import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.List;

public class HomeConfigFix implements Serializable, Cloneable{
	private static final long serialVersionUID = 7133685224677730686L;
	private static final String TAG = "HomeConfigFix";

	public String title;
	public String mUrl;
	public String type;
	public String action;
	public String color;
	public Boolean defaultRecord;

	public String content;
	public String contentCode;
	public String labelName;
	public String labelImage;

	public List<HomeConfigFix> showItem;
	public List<HomeConfigFix> childItem;

	public String next;

	public String functionId;
	public int sort;

	public String platList;
	public long reddotversion;
	/**是否需要红点，0不需要，1需要**/
	public int reddotflag;
	public boolean addLimit;
	public String incrementRangeList;

	public String itemId;

	@Override
	public Object clone() {
		HomeConfigFix config = new HomeConfigFix();
		try {
			config = (HomeConfigFix)super.clone();
		} catch (CloneNotSupportedException e) {
			OKLog.e(TAG,e);
		}
		return config;
	}

	public static HomeConfigFix copyHomeConfigFix(HomeConfigFix inputHomeConfig) {
		// A null input yields an empty instance rather than null.
		if (null == inputHomeConfig) {
			return new HomeConfigFix();
		}
		return (HomeConfigFix)inputHomeConfig.clone();
	}

	/**
	 * 获取对应功能的itemId，按照step的偏移量返回（偏移后的位置限制在showItem范围内）
	 */
	public static String getItemId(HomeConfigFix inputHomeConfig, String functionId, int step) {
		String ret = "";
		if (inputHomeConfig == null || inputHomeConfig.childItem == null || TextUtils.isEmpty(functionId)) {
			return ret;
		}
		for (HomeConfigFix childItem : inputHomeConfig.childItem) {
			if (childItem.showItem != null) {
				int itemsize = childItem.showItem.size();
				for (int i=0;i<itemsize;i++) {
					if (TextUtils.equals(functionId, childItem.showItem.get(i).functionId)) {
						// Clamps i+step into 0..itemsize-1: with 5 items, a match at 3 and step 2
						// gives 4, while a match at 1 with step -3 gives 0.
						int index = Math.min(itemsize-1,Math.max(0,i+step));
						return childItem.showItem.get(index).itemId;
					}
				}
			}
		}
		// Empty string when no showItem entry in any child matches functionId.
		return ret;
	}

}
