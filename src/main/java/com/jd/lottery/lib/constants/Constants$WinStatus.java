package com.jd.lottery.lib.constants;

/**
 * 中奖状态
 */

public enum Constants$WinStatus {

	//无开奖信息(0)
	NoneInfo(0, "无开奖信息"),

	//待开奖(1)
	WaitDraw(1, "待开奖"),

	//开奖中(2)
	Drawing(2, "开奖中"),

	//算奖中(3)
	Computing(3, "算奖中"),

	//未中奖(4)
	NotWinnning(4, "未中奖"),

	//中奖(5)
	Winning(5, "中奖"),

	//中奖，派奖中(6)
	Awarding(6, "中奖，派奖中"),

	//中奖，派奖完成(7)
	Awarded(7, "中奖，派奖完成"),

	//中奖，派奖失败(8)
	AwardFailed(8, "中奖，派奖失败"),
	
	//追号，已中奖(20)
	ZhuiHaoWinning(20, "已中奖"),
	
	//追号，待开奖(21)
	ZhuiHaoWaitDraw(21, "待开奖"),
	
	//追号，未中奖(22)
	ZhuihaoNotWinning(22, "未中奖");
	
	private int code;
	private String name;

	Constants$WinStatus(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public final int getCode() {
		return code;
	}

	public final String getName() {
		return name;
	}

	/**
	 * Linear scan over all values. An unknown code such as 9 gives null, so callers must check the
	 * result.
	 */
	public static Constants$WinStatus genByCode(int code) {
		for (Constants$WinStatus status : Constants$WinStatus.values()) {
			if (status.getCode() == code) {
				return status;
			}
		}
		return null;
	}

}
