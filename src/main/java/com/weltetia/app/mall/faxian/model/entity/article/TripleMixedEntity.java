/*
 * Image-and-text floor with url, title, time and ratio, plus an isGone flag that starts false; its
 * strings start empty.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 图文混排三列
 */
public class TripleMixedEntity implements IFloorEntity {

	public String url = "";
	public String title = "";
	public String time = "";
	public float ratio;
	public boolean isGone = false;

	@Override
	public int getFloorType() {
		return FLOOR_TRIPLE_MIXED;
	}
}
