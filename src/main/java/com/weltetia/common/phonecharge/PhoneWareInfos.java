/*
 * Holds one ware's integer id, image URL and list of PhoneTexts, each with a setter.
 */
package com.weltetia.common.phonecharge;

import java.util.List;

public class PhoneWareInfos {
	public int wareId;
	public String imgUrl;
	public List<PhoneTexts> texts;
	public void setWareId(int wareId) {
		this.wareId = wareId;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setTexts(List<PhoneTexts> texts) {
		this.texts = texts;
	}
	
}
