/*
 * Asks for omission data of one lottery type under service id 1008, sends the type's numeric value
 * as lotterycategory and decodes the reply into OmissionDataEntity.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.constants.LotteryType;

/**
 * 遗漏数据请求
 * 
 */
public class OmissionDataRequest extends NormalRequest {
	private static final long serialVersionUID = 1L;

	private @Key(name = "lotterycategory") int lotteryCategory;

	public OmissionDataRequest(LotteryType lotteryCategory) {
		super(1008);
		this.lotteryCategory = lotteryCategory.getValue();
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(OmissionDataEntity.class, null);
	}
}
