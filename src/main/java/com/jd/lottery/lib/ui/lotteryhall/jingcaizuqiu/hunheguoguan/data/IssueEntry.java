package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

/**
 * 比赛的期对象实体
 */
class IssueEntry {
    
    public String mIssueNumber; // 编号
    public String mMatchName; // 简称
    public String mFullMatchName; // 全称
    public String mHostName; // 主队
    public String mGuestName; // 客队
    /**
     * Handicap used for RSP picks and plain-list strings; mixed-pass NSP picks always use 0.
     */
    int mRangCount; // 让球数
    public boolean mIsDan; // 是否胆

    TheMatchResult mTheMatchResult;
    float mVictoryReferRate; // 非让胜平负参考赔率
    float mDrawReferRate; // 非让胜平负参考赔率
    float mLoseReferRate; // 非让胜平负参考赔率
    float mRangVictoryReferRate; // 让胜平负参考赔率
    float mRangDrawReferRate; // 让胜平负参考赔率
    float mRangLoseReferRate; // 让胜平负参考赔率



}
