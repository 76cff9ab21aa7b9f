/*
 * Goods item implementing IEntity with image, price, name, tag, SKU and SPU ids, sold rate, jump
 * target, a promotion id and start and end remain-time strings.
 */
package com.weltetia.app.mall.videolive.model.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.JumpEntity;

public class VideoPWGoodsMEntity implements IEntity {
	public String imageurl;
	public String jdPrice;
	public String wName;
	public String tagType;
	public String tagText;
	public String skuId;
	public String spuId;
	public int skuType;
	public String soldRate;
	public JumpEntity jump;

	public String promotionId; // 秒杀活动id

	public String startRemainTime;
	public String endRemainTime;
	public String miaoshaPrice;

	public boolean miaoSha;

	/**
	 * Parses startRemainTime as a long; null, empty or unparsable text (for example "abc" or
	 * "1.5") gives 0, so a missing value and a real zero look the same to callers.
	 */
	public long getStartRemainTime() {
		long time = 0;
		if (!TextUtils.isEmpty(startRemainTime)) {
			try {
				time = Long.parseLong(startRemainTime);
			} catch (Exception e) {
			}
		}
		return time;
	}
}
