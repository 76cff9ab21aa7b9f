/*
 * Maps landing-page ids to LandPageEnum constants; getNotifcationTypeById scans the constants in
 * declaration order and returns the id itself on a match, so 16 gives 16, while 17, which no
 * constant holds, gives -1.
 */
package com.weltetia.common.entity;

/**
 * 消息的落地页类型：服务端下发的 landPageId 对应的页面。
 */
public class LandPageInfo {

	public enum LandPageEnum {
		URL(1), ACTIVITY(2), SHOP(3), WARE(4), NONE(5), MESSAGE(6), PRICE(7), ORDER_SUCCESS(8), ORDER_UNUSUAL(9),
		ORDER_FINISH(10), COUPONS(11), MESSAGE_CONTAINER(12), ACTIVITY_HOME(13), ORDER_LAND(14), INTEGRAL(15),
		SEARCH(16), REMINDER(18);

		private final int id;

		LandPageEnum(int id) {
			this.id = id;
		}

		/**
		 * 通知栏消息的落地页类型，未知的 id 为 -1
		 */
		public static int getNotifcationTypeById(int id) {
			for (LandPageEnum type : values()) {
				if (type.id == id) {
					return type.id;
				}
			}
			return -1;
		}
	}
}
