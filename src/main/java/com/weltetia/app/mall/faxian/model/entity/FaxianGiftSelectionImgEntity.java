/*
 * An image with its slogan, held in FaxianListEntity's imgList.
 */
package com.weltetia.app.mall.faxian.model.entity;

public class FaxianGiftSelectionImgEntity {
	public String img;
	public String slogan;
}
