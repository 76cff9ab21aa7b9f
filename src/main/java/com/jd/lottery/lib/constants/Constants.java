package com.jd.lottery.lib.constants;

/**
 * The lottery's constants: the server's reply codes and the codes of an order's status, win
 * status, payment, plan stop rule and kind, as the server writes them.
 */
public class Constants {

	public static final boolean DEBUG = false;

	/** The intent extra that carries a LotteryType (the one WinningNumbersListActivity reads). */
	public static final String EXTRA_LOTTERY_TYPE = "lottery_type";

	/** The mall gateway that answers functionId calls (token, banners). */
	public static final String REQUEST_URL_GET_TOKEN = "https://api.mall.example/client.action";

	/** The games whose latest draw the award board shows. */
	public static final LotteryType[] WINNING_NUMBERS_BOARD_LOTTERIES = { LotteryType.DoubleColor, LotteryType.DaLeTou,
			LotteryType.Fucai3D, LotteryType.PaiLieSan, LotteryType.PaiLieWu, LotteryType.QiXingCai,
			LotteryType.NewShiCai, LotteryType.KuaiSan };

	/** The games whose orders the order list asks for. */
	public static final LotteryType[] REQUEST_MYORDERLIST_LOTTERIES = { LotteryType.DoubleColor, LotteryType.DaLeTou,
			LotteryType.Fucai3D, LotteryType.PaiLieSan, LotteryType.PaiLieWu, LotteryType.QiXingCai,
			LotteryType.NewShiCai, LotteryType.KuaiSan, LotteryType.Zucai_HUNHE, LotteryType.SHIJIEBEI };

	/** The server's resultCode values. */
	public static enum API_ERROR {
		SUCCESS(0, "成功"),
		NO_SERACH_RESULT(1, "没有查询结果"),
		PARAM_ERROR(2, "参数错误"),
		NOT_LOGIN(3, "用户未登录"),
		ISSUE_CLOSED(4, "本期已截止销售"),
		BALANCE_NOT_ENOUGH(5, "余额不足"),
		PASSWORD_ERROR(6, "支付密码错误"),
		MONEY_ERROR(7, "投注金额错误"),
		BET_CONTENT_ERROR(8, "投注内容错误"),
		UNDEFINED(-1, "系统繁忙，请稍后再试");

		private final int code;
		private final String errMsg;

		API_ERROR(int code, String errMsg) {
			this.code = code;
			this.errMsg = errMsg;
		}

		public final int getCode() {
			return code;
		}

		public final String getErrMsg() {
			return errMsg;
		}

		/** The error of a resultCode; UNDEFINED for a code this build does not know. */
		public static API_ERROR valueOf(int code) {
			for (API_ERROR error : values()) {
				if (error.code == code) {
					return error;
				}
			}
			return UNDEFINED;
		}
	}

	/** Which issue an issue request asks for; its value is the request's function id. */
	public static enum IssueFlag {
		CURR(1001), PREV(1002);

		private final int funcId;

		IssueFlag(int funcId) {
			this.funcId = funcId;
		}

		public final int getFuncId() {
			return funcId;
		}
	}

	public static enum MatchResult {
		Victory(3, "胜"), Draw(1, "平"), Lose(0, "负"), Unknown(-1, "");

		private final int code;
		private final String name;

		MatchResult(int code, String name) {
			this.code = code;
			this.name = name;
		}

		public final int getCode() {
			return code;
		}

		public final String getName() {
			return name;
		}
	}

	public static enum OrderStatus {
		WaitPay(1, "待付款"),
		WaitIssue(2, "待出票"),
		Issuing(3, "出票中"),
		Success(4, "投注成功"),
		Issued(5, "已出票"),
		IssueFailed(6, "出票失败"),
		Refunding(7, "退款中"),
		Refunded(8, "已退款"),
		Expired(9, "已过期"),
		OrderCanceled(10, "已取消"),
		CanceledAndRefunding(11, "已取消，退款中"),
		CanceledAndRefunded(12, "已取消，已退款"),
		Zhuihaoing(20, "追号中"),
		Zhuihaoed(21, "追号完成"),
		ZhuihaoFailed(22, "追号失败");

		private final int code;
		private final String name;

		OrderStatus(int code, String name) {
			this.code = code;
			this.name = name;
		}

		public final int getCode() {
			return code;
		}

		public final String getName() {
			return name;
		}

		public static OrderStatus genByCode(int code) {
			for (OrderStatus status : values()) {
				if (status.code == code) {
					return status;
				}
			}
			return null;
		}
	}

	public static enum OrderType {
		Normal(0, "普通投注"), ZhuiHao(1, "追号");

		private final int code;
		private final String name;

		OrderType(int code, String name) {
			this.code = code;
			this.name = name;
		}

		public final int getCode() {
			return code;
		}

		public final String getName() {
			return name;
		}

		public static OrderType genByCode(int code) {
			for (OrderType type : values()) {
				if (type.code == code) {
					return type;
				}
			}
			return null;
		}
	}

	public static enum PayType {
		PayOnline(0, "在线支付"),
		Balance(1, "余额支付"),
		Score(2, "积分支付"),
		Coupon(3, "优惠券支付"),
		Beans(4, "京豆支付"),
		Mixed_Balance_Online(5, "余额+在线支付"),
		Mixed_JingQuan_Online(6, "京券+在线支付"),
		Mixed_DongQuan_Online(7, "东券+在线支付"),
		Mixed_Balance_JingQuan(8, "余额+京券支付"),
		Mixed_Balance_DongQuan(9, "余额+东券支付"),
		Mixed_Balance_JingQuan_Online(10, "余额+京券+在线支付"),
		Mixed_Balance_DongQuan_Online(11, "余额+东券+在线支付");

		private final int code;
		private final String name;

		PayType(int code, String name) {
			this.code = code;
			this.name = name;
		}

		public final int getCode() {
			return code;
		}

		public final String getName() {
			return name;
		}

		public static PayType genByCode(int code) {
			for (PayType type : values()) {
				if (type.code == code) {
					return type;
				}
			}
			return null;
		}
	}

	/** When a plan of several issues stops: 1 once a bet wins, 3 never (ConfirmListActivity.getStopFlag). */
	public static enum StopFlag {
		StopWhenWin(1, "中奖后停止追号"), NeverStop(3, "中奖后继续追号");

		private final int code;
		private final String name;

		StopFlag(int code, String name) {
			this.code = code;
			this.name = name;
		}

		public final int getCode() {
			return code;
		}

		public final String getName() {
			return name;
		}

		public static StopFlag genByCode(int code) {
			for (StopFlag flag : values()) {
				if (flag.code == code) {
					return flag;
				}
			}
			return null;
		}
	}

	/**
	 * 中奖状态
	 */

	public static enum WinStatus {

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

		WinStatus(int code, String name) {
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
		public static WinStatus genByCode(int code) {
			for (WinStatus status : WinStatus.values()) {
				if (status.getCode() == code) {
					return status;
				}
			}
			return null;
		}

	}
}
