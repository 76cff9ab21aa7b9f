/*
 * Caches a row's SelectBet so recycled views skip findViewById.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget.SelectBet;

class ViewHolderItem {
    public SelectBet mSelectBet;
}
