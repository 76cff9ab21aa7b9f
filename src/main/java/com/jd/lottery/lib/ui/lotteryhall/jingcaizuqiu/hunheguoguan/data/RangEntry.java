/*
 * Holds one handicap line of one match: the selected outcomes keyed by result ordinal, handicap,
 * actual result, win status and raw bet codes.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.Constants.MatchResult;

import java.util.Map;

/**
 * 比赛让球关系的实体
 */
class RangEntry {
    public Map mSelectedRates;  //已选中的投注对象
    public int mRangCount;
    public Constants.MatchResult mMatchResult;    // 比赛结果
    public int mWinStatus;
    String mTmpSelectedBet[];   // 投注
}
