/*
 * Holds a row's bind-time list position and issue number, set as its widget tag.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

class SelectBetData {
    public int mPosition;
    public String mIssueNumber;
}
