/*
 * One item of a discovery list, holding article fields, a jump target and a list of slogan images,
 * plus a banner and general images for image-based layouts.
 */
package com.weltetia.app.mall.faxian.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class FaxianListEntity {
	public JumpEntity jump;
	public String title;
	public String slogan;
	public String srv;
	public String type;
	public String articleId;
	public String authorName;
	public int pageView;
	public String indexImage;
	public int top;
	public List<FaxianGiftSelectionImgEntity> imgList;
	public String testId;

	public OnePlusImageEntity banner;
	public List<OnePlusImageEntity> general;
}
