/*
 * Holds an award's value, content and isEmpty strings; the JSON constructor reads each key with an
 * empty-string default.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

public final class MiaoShaAwardEntity {
	public String value;
	public String content;
	public String isEmpty;

	public MiaoShaAwardEntity() {
		
	}
	
	public MiaoShaAwardEntity(JSONObjectProxy jsonObject) {
		value = jsonObject.optString("value", "");
		content = jsonObject.optString("content", "");
		isEmpty = jsonObject.optString("isEmpty", "");
	}

}
