/*
 * One selected outcome with its odds; mIsRealRate becomes true once real odds replace the
 * reference value.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.Constants.MatchResult;

class TheRate {
    public Constants.MatchResult mMatchResult;
    public float mRate;
    public boolean mHasRate;
    public boolean mIsRealRate;
}
