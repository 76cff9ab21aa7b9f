package com.weltetia.common.phonecharge.model;

/**
 * 更多页面
 *
 */
public class MoreInfo {
	
	/**
	 * 标题
	 */
	public String shareTitle;
	/**
	 * 链接
	 */
	public String shareUrl;
	/**
	 * 图片
	 */
	public String shareIcon;
	/**
	 * 描述
	 */
	public String shareContent;
	/**
	 * 是否红点展示
	 */
	public boolean redDotType;
	/**
	 * 1:购买历史页面  2：分享二维码开关
	 */
	public int moreType;

}
