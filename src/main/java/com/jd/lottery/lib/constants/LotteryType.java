/*
 * Enum of lottery games, where each constant carries a numeric id, a display name, a title
 * background color, an icon resource id and a draw-schedule text, all set in the five-argument
 * constructor. The getters expose these fields, and getTypeByValue maps an id back to its
 * constant. decorNumbers turns a raw drawn-number string into display text: it swaps '|' for ',',
 * passes the result through the Formatter chosen for this constant, then through
 * LotteryNumberDecor.
 */
package com.jd.lottery.lib.constants;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.LotteryNumberDecor;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;

/**
 * 彩种
 */
public enum LotteryType {

	DoubleColor(1, "双色球", 0xFFF04E4E, R.drawable.lottery_icon_shuangseqiu, "每周二、四、日开奖"),

	DaLeTou(4, "大乐透", 0xFFF04E4E, R.drawable.lottery_icon_daletou, "每周一、三、六开奖"),

	QiXingCai(7, "七星彩", 0xFF974ACD, R.drawable.lottery_icon_7xingcai, "每周二、五、日开奖"),

	PaiLieWu(6, "排列五", 0xFF32971D, R.drawable.lottery_icon_rank5, "每日开奖"),

	Fucai3D(2, "福彩3D", 0xFF32971D, R.drawable.lottery_icon_3d, "每日开奖"),

	PaiLieSan(5, "排列三", 0xFFF3662E, R.drawable.lottery_icon_rank3, "每日开奖"),

	NewShiCai(1002, "时时彩", 0xFF974ACD, R.drawable.lottery_icon_shishicai, "十分钟一期 每天84期"),

	KuaiSan(1004, "快三", 0xFFF3662E, R.drawable.lottery_icon_kuai3, "十分钟一期 每天78期"),

	Zucai_NSP(301, "过关胜平负", 0x00000000, R.drawable.lottery_icon_football, ""),
	Zucai_RSP(305, "让球过关胜平负", 0x00000000, R.drawable.lottery_icon_football, ""),
	Zucai_HUNHE(350, "竞彩足球混合过关", 0xFF32971D, R.drawable.lottery_icon_football, ""),
	SHIJIEBEI(401, "世界杯", 0x00000000, R.drawable.lottery_icon_football, ""),

	/**
	 * Placeholder with id 0, so getTypeByValue(0) returns NONE rather than null.
	 */
	NONE(0, "0", 0, 0, ""); // 占位

	private int id;
	private String name;
	private int titleColor;
	private int iconId;
	private String awardCycle;

	/**
	 * Leaves titleColor and iconId at 0 and awardCycle null; none of the constants above call it.
	 */
	private LotteryType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	LotteryType(int id, String serverName, int color, int iconId, String awardCycle) {
		this.id = id;
		this.name = serverName;
		this.titleColor = color;
		this.iconId = iconId;
		this.awardCycle = awardCycle;
	}

	@Override
	public final String toString() {
		// Yields the numeric id as text rather than the constant name, e.g. "1002" for NewShiCai,
		// so string concatenation shows the id.
		return String.valueOf(getValue());
	}

	public final int getValue() {
		return id;
	}

	public final String getName() {
		return name;
	}

	/**
	 * 获取彩票类型title 背景色
	 * 
	 * @return
	 */
	public final int getTitleColor() {
		return titleColor;
	}

	/**
	 * 获取彩种图标id
	 * 
	 * @return
	 */
	public final int getIconId() {
		return iconId;
	}

	/**
	 * 获取彩票的开奖周期
	 * 
	 * @return
	 */
	public final String getAwardCycle() {
		return awardCycle;
	}

	/**
	 * 从彩种ID获取彩种类型
	 * 
	 * @param id
	 * @return
	 */
	public static LotteryType getTypeByValue(int id) {
		// Linear scan in declaration order; values() builds a new array on each call, so each pass
		// makes fresh copies. An id no constant uses, e.g. 3, falls through to null.
		for (int i = 0; i < values().length; i++) {
			if (id == values()[i].getValue()) {
				return values()[i];
			}
		}
		return null;
	}

	/**
	 * 获取彩种个数
	 * 
	 * @return
	 */
	public static int getCount() {
		// Counts every constant, including the NONE placeholder, so the result is 13.
		return LotteryType.values().length;
	}

	public final CharSequence decorNumbers(String numbers) {

		// Null or empty input returns "" without reaching the formatter.
		if(numbers != null && numbers.length() > 0) {
			String str = numbers;

			// Replaces every '|', e.g. "01,05|07" becomes "01,05,07", before the formatter sees
			// it.
			if(numbers.contains("|")) {
				str = str.replace('|', ',');
			}

			return LotteryNumberDecor.decorLotteryNumber(Formatter.getFormatter(this,-1).show_formatter(str));
		}

		return "";
	}

}
