/*
 * Reads a reservation flag, four timestamps, a type and a count from a JSON object into public
 * fields. The five constants name successive reservation stages.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

	public class ProductDetailEntity$YuYueInfo implements Serializable {

		public static final int WAITINGTOORDER = 1;
		public static final int BEGINGTOORDER = 2;
		public static final int WAITINGTOBUY = 3;
		public static final int BEGINTOBUY = 4;
		public static final int ENDBUY = 5;

		/**
		 * These defaults of false, 5 and -1 survive only when the constructor receives null,
		 * because a non-null object overwrites every field through the format helpers.
		 */
		public boolean isYuYue = false;
		public int yuyueType = 5;// 默认为静态的 5
		public long yuYueStartTime = -1;
		public long yuYueEndTime = -1;
		public long buyStartTime = -1;
		public long buyEndTime = -1;

		public int yuyueNum;

		public ProductDetailEntity$YuYueInfo(JSONObjectProxy jo) {
			if (jo == null) {
				isYuYue = false;
				return;
			}

			isYuYue = ProductDetailEntity.formatBoolean(jo.getBooleanOrNull("isYuYue"));
			yuYueStartTime = ProductDetailEntity.formatLong(jo.getLongOrNull("yuYueStartTime"));
			yuYueEndTime = ProductDetailEntity.formatLong(jo.getLongOrNull("yuYueEndTime"));
			buyStartTime = ProductDetailEntity.formatLong(jo.getLongOrNull("buyStartTime"));
			buyEndTime = ProductDetailEntity.formatLong(jo.getLongOrNull("buyEndTime"));

			yuyueType = ProductDetailEntity.formatInteger(jo.getIntOrNull("yuyueType"));
			yuyueNum = ProductDetailEntity.formatInteger(jo.getIntOrNull("yuyueNum"));
		}
	}
