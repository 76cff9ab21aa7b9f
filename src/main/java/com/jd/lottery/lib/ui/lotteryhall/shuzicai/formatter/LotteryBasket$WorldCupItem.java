package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.LotteryType;

// 世界杯比赛
public class LotteryBasket$WorldCupItem extends LotteryBasket$Item {

    private int mIndex;
    
    private String mName;

    private String mId;
    
    private String mRate;
    
    public LotteryBasket$WorldCupItem(int index, String name, String id, String rate) {
        // Always filed under SHIJIEBEI with play type -1.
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
    	// Equality depends only on mId, and two null ids count as equal.
    	LotteryBasket$WorldCupItem oo = (LotteryBasket$WorldCupItem) o;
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
        // Null or blank ids hash to 0. Equal ids give equal hashes, so this agrees with equals.
        int result = 0;
        if(this.mId != null && this.mId.trim().length() != 0) {
            result = this.mId.hashCode();
        }
        return result;
    }
}
