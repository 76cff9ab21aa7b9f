/*
 * Video floor with id, cover image, unique key, url, type and duration, all held as strings and
 * null until assigned.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 视频收录
 */
public class Article7Entity implements IFloorEntity {
	public String videoId;
	public String videoImg;
	public String videoUnique;
	public String videoUrl;
	/**
	 * 内/外部视频 0：内部
	 */
	public String videoType;
	/**
	 * 视频时长
	 */
	public String videoDuration;

	@Override
	public int getFloorType() {
		return FLOOR_7;
	}
}
