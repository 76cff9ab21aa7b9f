/*
 * Receives three kinds of selection change: a new list of selections, a new int value, and a new
 * selected set.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import java.util.List;
import java.util.Set;

public interface IShengPingFuDataChangeListener {
	public void onChuanChanged(List selectedChuan);
	public void onBeiShuChanged(int beishu);
	public void onSelectedDanChanged(Set selectedDanSet);
}
