package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.ConfirmListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide basket of picked bets, with one list per LotteryType and the newest entry first.
 */
public class LotteryBasket {

	private static LotteryBasket instance = null;

	private Map mLotterys;

	private List mListeners;

	private LotteryBasket() {
		// Every LotteryType gets its list up front, so a lookup by type never returns null.
		mLotterys = new HashMap();
		mListeners = new ArrayList();
		for (LotteryType type : LotteryType.values()) {
			mLotterys.put(type, new ArrayList());
		}
	}

	public static LotteryBasket getInstance() {
		if (instance == null) {
			instance = new LotteryBasket();
		}

		return instance;
	}

	public void addListener(LotteryBasket$LotteryNumbersListener listener) {
		// Duplicate registrations are ignored, so each listener gets one callback per change.
		if (!mListeners.contains(listener))
			mListeners.add(listener);
	}

	public void removeListener(LotteryBasket$LotteryNumbersListener listener) {
		mListeners.remove(listener);
	}

	public void clearListener() {
		mListeners.clear();
	}

	public void addLottery(LotteryType type, int lottery_type, List numbers) {
		// This overload inserts at the front without notifying listeners.
		LotteryBasket$Item item = new LotteryBasket$LotteryItem(type, lottery_type, numbers);
		List list = (List) mLotterys.get(type);
		list.add(0, item);
	}

	public void addLottery(LotteryBasket$Item item) {
		List list = (List) mLotterys.get(item.getKind());
		int size_before = list.size();
		list.add(0, item);
		int size_after = list.size();
		// Listeners are told only when the size actually changed, and they get the old and new
		// counts.
		if (size_before != size_after) {
			for (LotteryBasket$LotteryNumbersListener listener : (List<LotteryBasket$LotteryNumbersListener>) mListeners) {
				listener.numbersChange(size_before, size_after);
			}
		}
	}

	public void removeLottery(LotteryType type, int index) {
		List list = (List) mLotterys.get(type);
		// Out-of-range indexes are ignored. Listeners are not notified by this overload.
		if (index >= 0 && index < list.size()) {
			list.remove(index);
		}
	}

	public void removeLottery(LotteryBasket$Item item) {
		List list = (List) mLotterys.get(item.getKind());
		int size_before = list.size();
		// Removal matches by equals, so a WorldCupItem is found by its id.
		list.remove(item);
		int size_after = list.size();
		if (size_before != size_after) {
			for (LotteryBasket$LotteryNumbersListener listener : (List<LotteryBasket$LotteryNumbersListener>) mListeners) {
				listener.numbersChange(size_before, size_after);
			}
		}
	}

	public void clear() {
		// Empties every type without notifying listeners.
		for (LotteryType type : LotteryType.values()) {
			List list = (List) mLotterys.get(type);
			list.clear();
		}
	}

	public void clear(LotteryType type) {
        // Resets ConfirmListActivity static state before this type's list is emptied.
        ConfirmListActivity.clearStaticState();
		List list = (List) mLotterys.get(type);
		int size_before = list.size();
		list.clear();
		int size_after = list.size();
		if (size_before != size_after) {
			for (LotteryBasket$LotteryNumbersListener listener : (List<LotteryBasket$LotteryNumbersListener>) mListeners) {
				listener.numbersChange(size_before, size_after);
			}
		}
	}

	public int getLotterys(LotteryType type) {
		return ((List) mLotterys.get(type)).size();
	}

	public final List getShowLotterys(LotteryType kind) {
		// Returns the live list, so changes made through it reach no listener.
		return (List) mLotterys.get(kind);
	}
}
