/*
 * Actual outcome of one match: whether known, whether postponed, and both scores.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

class TheMatchResult {
    public boolean mHasResult;
    public boolean mIsYanqi;
    public int mHostScore;
    public int mGuestScore;
    public String mResult;
}
