/*
 * Contract for a selector that reports chosen counts and accepts a number.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget;

import java.util.List;

/**
 * 接口:串过关选择控件
 */
public interface IChuanSelector {

	 List<Integer> getSelectedChuan();
	 void setTeamNumber(int number);
}
