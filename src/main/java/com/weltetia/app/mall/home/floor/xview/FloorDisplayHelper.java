/*
 * Tracks how often a home web floor may still be shown and which of its entries comes next,
 * keeping the counts in preferences. clearShowTimesIfNeeded resets the counts when the floor's
 * sourceValue changes. The check methods work out the next entry position and whether showing is
 * still allowed, and fill a DisplayState. After a display, updateDisplayState or markDisplayed
 * writes the result back.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.common.utils.CommonUtil;

/**
 * 首页浮层的展示次数与轮播位置。
 * 状态存于偏好：当前浮层的 sourceValue、允许展示次数、已展示次数、上次展示的条目位置。
 */
public class FloorDisplayHelper {

	private static final String floorIdKey = "homewebfloor_floorid";
	private static final String showTimesCountKey = "homewebfloor_showtimescount";
	private static final String usedShowTimesKey = "homewebfloor_usedshowtimes";
	private static final String triggerWebViewIndexKey = "homewebfloor_triggerwebviewindex";

	/**
	 * 本次取出的条目位置
	 */
	public static volatile int currentIndex = 0;

	/**
	 * 一次展示检查的结果，展示成功后据此写回。
	 */
	public static class DisplayState {
		// 0：首轮还没轮完所有条目；1：已轮完一轮
		public int loopPhase;
		// 首轮中已展示的次数
		public int beforeLoopFlag;
		// 轮完之后在本轮中的位置
		public int afterLoopFlag;
		// 条目数
		public int entity;
		// 检查时的已展示次数
		public int container;
		// 将展示的条目位置
		public int index;
		// 以下三项供 updateDisplayState：条目数、展示后的次数、展示的位置
		public int displayType;
		public int displayTimes;
		public int displayFlag;
	}

	/**
	 * 清空次数与位置，下一个条目从 0 开始。
	 */
	public static void reset() {
		// The stored id is cleared, so the next isFirst comparison finds a change unless the new
		// sourceValue is also empty.
		CommonUtil.putStringToPreference(floorIdKey, "");
		CommonUtil.putIntToPreference(showTimesCountKey, 0);
		CommonUtil.putIntToPreference(usedShowTimesKey, 0);
		// -1 makes getNextIndex return 0, so the next display starts at the first entry.
		CommonUtil.putIntToPreference(triggerWebViewIndexKey, -1);
		currentIndex = 0;
	}

	/**
	 * 上次展示的位置加一，调用方负责越界回到 0。
	 */
	public static int getNextIndex() {
		// Returns -1 + 1 = 0 when no position has been stored yet.
		return CommonUtil.getIntFromPreference(triggerWebViewIndexKey, -1) + 1;
	}

	public static int getRemainingShowTimes(HomeWebFloorEntity entity) {
		if (entity == null) {
			return 0;
		}
		// The entity's showTimes is used only when no allowed count is stored; e.g. 3 allowed and
		// 1 used leaves 2, and the result goes below zero if used exceeds allowed.
		return CommonUtil.getIntFromPreference(showTimesCountKey, entity.showTimes) - CommonUtil.getIntFromPreference(usedShowTimesKey, 0);
	}

	/**
	 * 浮层换了（首个与保存的比，其后与前一个比），次数清零。每次都保存新的 sourceValue 和次数。
	 *
	 * @return 是否清零
	 */
	public static boolean clearShowTimesIfNeeded(HomeWebFloorEntity entity, boolean isFirst, String fromSrvPre) {
		// A null sourceValue counts as empty, so null and empty are treated as the same floor.
		String sourceValue = entity.sourceValue == null ? "" : entity.sourceValue;
		String previous = isFirst ? CommonUtil.getStringFromPreference(floorIdKey, "") : fromSrvPre;
		boolean cleared = !sourceValue.equals(previous);
		// Example: stored "a" and new "b" with isFirst set clears the used count and position and
		// then stores "b"; the allowed count is rewritten either way.
		if (cleared) {
			reset();
		}
		CommonUtil.putStringToPreference(floorIdKey, sourceValue);
		CommonUtil.putIntToPreference(showTimesCountKey, entity.showTimes);
		return cleared;
	}

	/**
	 * 预加载前的检查，同 checkDisplayAllowed，另填轮播阶段。
	 */
	public static boolean checkDisplayState(int count, int showTimes, DisplayState ds) {
		boolean allowed = checkDisplayAllowed(count, showTimes, ds);
		if (ds != null && count > 0) {
			// Phase 0 lasts while fewer displays than entries have happened; e.g. count 3 and 4
			// used give phase 1, beforeLoopFlag 4 and afterLoopFlag 4 % 3 = 1. With count 0 these
			// fields keep their old values.
			ds.loopPhase = ds.container < count ? 0 : 1;
			ds.beforeLoopFlag = ds.container;
			ds.afterLoopFlag = ds.container % count;
		}
		return allowed;
	}

	/**
	 * 还有展示次数才允许。ds 不为空时填入本次要展示的位置和展示后的状态。
	 */
	public static boolean checkDisplayAllowed(int count, int showTimes, DisplayState ds) {
		int used = CommonUtil.getIntFromPreference(usedShowTimesKey, 0);
		if (ds != null) {
			int index = getNextIndex();
			// An out-of-range position wraps to 0: with 3 entries and last position 2 the next is
			// 3, so 0 is used; with count 0 the index is 0 as well.
			if (index < 0 || index >= count) {
				index = 0;
			}
			ds.entity = count;
			ds.container = used;
			ds.index = index;
			ds.displayType = count;
			ds.displayTimes = used + 1;
			ds.displayFlag = index;
		}
		// The answer depends only on the counts, never on ds; e.g. showTimes 3 with 3 used gives
		// false.
		return showTimes - used > 0;
	}

	/**
	 * 写回一次展示：已展示次数和展示的位置。
	 */
	public static void updateDisplayState(int displayType, int displayTimes, int displayFlag) {
		CommonUtil.putIntToPreference(usedShowTimesKey, displayTimes);
		// The position is stored modulo the entry count so it stays in range; a count of 0 stores
		// 0.
		CommonUtil.putIntToPreference(triggerWebViewIndexKey, displayType > 0 ? displayFlag % displayType : 0);
	}

	/**
	 * 浮层已显示：次数加一，记下位置，下次预加载换下一个条目。
	 */
	public static void markDisplayed(int count, int usedTimes, int index) {
		// usedTimes is the count before this display, unlike DisplayState.displayTimes, which
		// already includes it.
		updateDisplayState(count, usedTimes + 1, index);
	}

	/**
	 * 载入失败：跳过当前条目，下次预加载试下一个。
	 */
	public static void markDisplayError() {
		// Stores currentIndex as if it had been shown, without raising the used count, so
		// getNextIndex next returns currentIndex + 1.
		CommonUtil.putIntToPreference(triggerWebViewIndexKey, currentIndex);
	}
}
