/*
 * Single image floor: url defaults to empty and ratio to 0 when they are not assigned.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 一张图片
 */
public class ArticleImgEntity implements IFloorEntity {

	public String url = "";
	public float ratio;

	@Override
	public int getFloorType() {
		return FLOOR_IMG;
	}
}
