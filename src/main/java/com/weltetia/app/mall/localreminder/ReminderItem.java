/*
 * Holds one row for ReminderListAdapter: its kind, its start time in milliseconds and its
 * description. Public fields carry the extra data that only some kinds use when tapped.
 */
package com.weltetia.app.mall.localreminder;

final class ReminderItem {
	// 类型
	enum ReminderType {

		Miaosha, // 限时秒杀
		Coupon, // 每日抢劵
		Shop, // 关注店铺秒杀
		Shangou, // 闪购
		Paimai, // 拍卖
		Huodong, // 活动
		Zhibo, // 直播
		Miaoshazhibo, // 秒杀直播
		Duobaodao; // 夺宝岛

		@Override
		public String toString() {
			// Returns the Chinese label shown in the list and used in click log labels. Every
			// constant has a case, so the empty initial value is never returned.
			String ret = "";
			switch (this) {
			case Miaosha:
				ret = "秒杀";
				break;

			case Coupon:
				ret = "抢券";
				break;

			case Shop:
				ret = "店铺秒杀";
				break;

			case Shangou:
				ret = "闪购";
				break;

			case Paimai:
				ret = "拍卖";
				break;

			case Huodong:
				ret = "活动";
				break;

			case Zhibo:
				ret = "直播";
				break;

			case Miaoshazhibo:
				ret = "秒杀直播";
				break;

			case Duobaodao:
				ret = "夺宝岛";
				break;
			}
			return ret;
		}
	}

	private ReminderType type;
	private long startTime;
	private String description;
	/**
	 * Read when Shangou, Paimai and Huodong rows are tapped, to jump through CommercialJumper.
	 */
	public String targetURL;
	/**
	 * Read when Shop rows are tapped; if it is left unset, "0" is sent as the shop id.
	 */
	public long shopId;
	/** the reminder id of a live-show (Zhibo, Miaoshazhibo) reminder */
	public long id;

	public ReminderItem(ReminderType type, long startTime, String desc) {
		this.type = type;
		this.startTime = startTime;
		this.description = desc;
	}

	public String getDescription() {
		return this.description;
	}

	public ReminderType getType() {
		return this.type;
	}

	public long getStartTime() {
		return this.startTime;
	}
}
