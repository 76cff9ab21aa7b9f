package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.LotteryType;

import java.util.List;

/**
 * Base basket entry holding a lottery kind and a play type. The other getters return null or -1
 * unless a subclass overrides them.
 */
public class LotteryBasket$Item {

	private LotteryType mKind;

	private int mType;

	public LotteryBasket$Item(LotteryType kind, int type) {
		mKind = kind;
		mType = type;
	}

	public LotteryType getKind() {
		return mKind;
	}

	public int getType() {
		return mType;
	}

	/**
	 * Null here. LotteryItem returns its stored numbers.
	 */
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
