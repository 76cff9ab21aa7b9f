package com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment;

/**
 * rangCount is the handicap, where 0 means none. showString joins the selected results with
 * commas.
 */
class SelectedRangItem {
    int rangCount;
    String showString; //显示胜 平 负
}
