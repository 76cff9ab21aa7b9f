/*
 * Floor with three products side by side, each given as a numbered image, id and price triple; all
 * nine fields start empty, so unset slots are empty strings, not null.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 图文混排三列
 */
public class Article6Entity implements IFloorEntity {

	public String img0 = "";
	public String skuId0 = "";
	public String price0 = "";
	public String img1 = "";
	public String skuId1 = "";
	public String price1 = "";
	public String img2 = "";
	public String skuId2 = "";
	public String price2 = "";

	@Override
	public int getFloorType() {
		return FLOOR_6;
	}
}
