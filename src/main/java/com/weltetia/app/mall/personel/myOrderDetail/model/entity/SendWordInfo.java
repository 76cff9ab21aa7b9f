/*
 * Copies gift-order sender name, phone and hide-price text from a JSON object, plus card greeting
 * fields when the order has a greeting card.
 */
package com.weltetia.app.mall.personel.myOrderDetail.model.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/** 赠言Bean */
public final class SendWordInfo {
	/** 赠送人 */
	public String fromName;
	/** 赠送人手机号 */
	public String fromMobile;
	/** 隐藏价格标识 */
	public String hidePrice;
	
	/** 是否有赠言 */
	public boolean haveCardInfo;
	/** 发件人 */
	public String from;
	/** 收件人 */
	public String to;
	/** 赠言内容 */
	public String content;
	
	public SendWordInfo(JSONObjectProxy object) {
		// 赠送人
		fromName = object.optString("fromName");
		// 联系电话
		fromMobile = object.optString("fromMobile");
		// 是否隐藏价格
		hidePrice = object.optString("isHidePrice");
		
		// 是否包含赠言
		haveCardInfo = object.optBoolean("isHaveCardInfo");
		// from, to and content are read only when isHaveCardInfo is true and otherwise stay null;
		// object itself must not be null, since it is dereferenced before this check.
		if (haveCardInfo) {
			// 发件人
			from = object.optString("from");
			// 收件人
			to = object.optString("to");
			// 赠言内容
			content = object.optString("content");
		}
	}
}
