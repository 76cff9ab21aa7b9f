/*
 * Pairs a match issue number with one selector row's mRangCount value.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

class IssueNumberRangCount {
    public String mIssueNumber;
    public int mRangCount;
}
