/*
 * Carries one floor of the older liangfan page as parsed fields: its type, images and background
 * color, child lists of goods, brands, coupons and tabs, countdown times, and a short header text.
 * getRightCorner is the only logic, and it trims that header text for display.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import android.text.TextUtils;

import java.util.List;

public class LiangfanFloorEntity {
	/*
	 * type目前4中
	 * 1 轮播图
	 * 2 品牌日
	 * 3 一分购
	 * 4 普通商品
	 * */
	public int floorType;
	
	public int id;
	public String floorImage;
	public String backgroundColor;
	
	public int titleFailImage;//兜底图
	
	public String bannerImage;

	public List<LiangfanProductEntity> goodsList;
	public List<LiangfanBrandDayEntity> brands;
	public List<MiaoShaCouponEntity> coupons;
	public List<LiangfanTabEntity> categories;
	
	public long startRemainTime;
	public long endRemainTime;

	public String rightCorner;//头部右侧短文字

	/**
	 * 新接口
	 **/
	public int  showTab;//0.不显示二级页签 1.显示二级页签

	//10字以内
	public String getRightCorner() {
		// Null or empty text yields "" so a caller can display it directly. Longer text is cut to
		// its first 10 characters; for example, a 12-character string keeps characters 0 to 9.
		if(TextUtils.isEmpty(rightCorner)) {
			return "";
		} else {
			return rightCorner.length() > 10 ? rightCorner.substring(0, 10) : rightCorner;
		}
	}
}
