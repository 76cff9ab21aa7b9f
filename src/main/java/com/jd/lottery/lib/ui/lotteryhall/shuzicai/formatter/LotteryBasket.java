/*
 * Holds the bets a user has picked in a single shared instance, with one list per LotteryType, and
 * tells registered listeners the old and new list size on some changes. Items are added at the
 * front, so each list runs newest first. Only addLottery(Item), removeLottery(Item) and
 * clear(LotteryType) notify listeners; the other add, remove and clear methods change the lists
 * quietly. Item is the base bet with default getters, LotteryItem adds a number list, and
 * WorldCupItem adds an index, name, id and rate.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.ConfirmListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryBasket {

	private static LotteryBasket instance = null;

	private Map mLotterys;

	private List mListeners;

	/**
	 * A list is created for every LotteryType value up front, so a lookup by any enum value finds
	 * a list.
	 */
	private LotteryBasket() {
		mLotterys = new HashMap();
		mListeners = new ArrayList();
		for (LotteryType type : LotteryType.values()) {
			mLotterys.put(type, new ArrayList());
		}
	}

	/**
	 * Created on the first call and reused after that.
	 */
	public static LotteryBasket getInstance() {
		if (instance == null) {
			instance = new LotteryBasket();
		}

		return instance;
	}

	public void addListener(LotteryBasket.LotteryNumbersListener listener) {
		// A listener already present is not added again, so it is told only once per change.
		if (!mListeners.contains(listener))
			mListeners.add(listener);
	}

	public void removeListener(LotteryBasket.LotteryNumbersListener listener) {
		mListeners.remove(listener);
	}

	public void clearListener() {
		mListeners.clear();
	}

	public void addLottery(LotteryType type, int lottery_type, List numbers) {
		LotteryBasket.Item item = new LotteryBasket.LotteryItem(type, lottery_type, numbers);
		List list = (List) mLotterys.get(type);
		// Inserted at index 0 so the newest bet is listed first; no listener is told.
		list.add(0, item);
	}

	public void addLottery(LotteryBasket.Item item) {
		List list = (List) mLotterys.get(item.getKind());
		int size_before = list.size();
		list.add(0, item);
		int size_after = list.size();
		if (size_before != size_after) {
			for (LotteryBasket.LotteryNumbersListener listener : (List<LotteryBasket.LotteryNumbersListener>) mListeners) {
				listener.numbersChange(size_before, size_after);
			}
		}
	}

	public void removeLottery(LotteryType type, int index) {
		List list = (List) mLotterys.get(type);
		// An index outside the list is ignored.
		if (index >= 0 && index < list.size()) {
			list.remove(index);
		}
	}

	public void removeLottery(LotteryBasket.Item item) {
		List list = (List) mLotterys.get(item.getKind());
		int size_before = list.size();
		// List.remove(Object) goes by equals, so a WorldCupItem with the same id as a stored one
		// removes it; listeners are told only when an item was actually removed.
		list.remove(item);
		int size_after = list.size();
		if (size_before != size_after) {
			for (LotteryBasket.LotteryNumbersListener listener : (List<LotteryBasket.LotteryNumbersListener>) mListeners) {
				listener.numbersChange(size_before, size_after);
			}
		}
	}

	/**
	 * Empties the list of every type without notifying listeners.
	 */
	public void clear() {
		for (LotteryType type : LotteryType.values()) {
			List list = (List) mLotterys.get(type);
			list.clear();
		}
	}

	public void clear(LotteryType type) {
        // Resets the static state of ConfirmListActivity before emptying the list; listeners are
        // told only if the list had items, so 3 items give numbersChange(3, 0).
        ConfirmListActivity.clearStaticState();
		List list = (List) mLotterys.get(type);
		int size_before = list.size();
		list.clear();
		int size_after = list.size();
		if (size_before != size_after) {
			for (LotteryBasket.LotteryNumbersListener listener : (List<LotteryBasket.LotteryNumbersListener>) mListeners) {
				listener.numbersChange(size_before, size_after);
			}
		}
	}

	public int getLotterys(LotteryType type) {
		return ((List) mLotterys.get(type)).size();
	}

	/**
	 * Returns the stored list itself, so changes made through it reach the basket without
	 * notifying listeners.
	 */
	public final List<LotteryBasket.Item> getShowLotterys(LotteryType kind) {
		return (List<LotteryBasket.Item>) mLotterys.get(kind);
	}

    /**
     * Base bet holding a kind and a type id; the other getters return null or -1 unless a subclass
     * overrides them.
     */
    public static class Item {

    	private LotteryType mKind;

    	private int mType;

    	public Item(LotteryType kind, int type) {
    		mKind = kind;
    		mType = type;
    	}

    	public LotteryType getKind() {
    		return mKind;
    	}

    	public int getType() {
    		return mType;
    	}

    	public List getNumbers() {
    		return null;
    	}
	
        /**
         * @return 投注号码详细
         */
        public String getName() {
            return null;
        }

        /** 
         * @return 投注号码唯一标识
         *          显示投注号码 可能会相同
         */
        public String getId() {
            return null;
        }

        /**
         * @return 赔率
         */
        public String getRate() {
            return null;
        }

        // 世界杯的列表索引号
        public int getIndex() {
            return -1;
        }
    }

    public static class LotteryItem extends LotteryBasket.Item {

    	private List mNumbers;

    	public LotteryItem(LotteryType kind, int type, List numbers) {
    		super(kind, type);
    		mNumbers = numbers;
    	}

    	@Override
    	public List getNumbers() {
    		return mNumbers;
    	}
    }

    /**
     * Receives the list size before and after an add, remove or clear.
     */
    public static interface LotteryNumbersListener {

    	public void numbersChange(int old, int now);
    }

    // 世界杯比赛
    public static class WorldCupItem extends LotteryBasket.Item {

        private int mIndex;
    
        private String mName;

        private String mId;
    
        private String mRate;
    
        public WorldCupItem(int index, String name, String id, String rate) {
            super(LotteryType.SHIJIEBEI, -1);
            this.mIndex = index;
            this.mName = name;
            this.mId = id;
            this.mRate = rate;
        }

        @Override
        public int getIndex() {
            return mIndex;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public String getId() {
            return mId;
        }

        @Override
        public String getRate() {
            return mRate;
        }
    
        @Override
        public boolean equals(Object o) {
        	// Two items are equal when their ids are the same reference or equal strings; a null
        	// argument, or a null own id against a non-null one, gives false.
        	WorldCupItem oo = (WorldCupItem) o;
            boolean result = false;
            if(oo != null) {
                if(this.mId == oo.getId()) {
                    result = true;
                }else if(this.mId != null) {
                    result = this.mId.equals(oo.getId());
                }
            }
            return result;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // A null or blank id hashes to 0 and any other id to its own hash, so items that are
            // equal by id share a hash.
            if(this.mId != null && this.mId.trim().length() != 0) {
                result = this.mId.hashCode();
            }
            return result;
        }
    }
}
