package com.weltetia.common.babel.model.entity;

import java.util.List;

/**
 * ShopEntity.toList hands one instance to every shop in a list, so a change here shows in all of
 * them. showPrice starts at -1, unlike the other int flags, so an unset value differs from 0.
 */
public class TplCfgEntity {
	/**
	 * 底部间距
	 */
	public int bottomPadding;
	/**
	 * 图片宽度
	 */
	public int picWidth;
	/**
	 * 图片高度
	 */
	public int picHeight;
	/**
	 * 商品间距
	 */
	public int prdInterval;
	/**
	 * 是否显示标签
	 */
	public int showLbl;
	/**
	 * 是否显示优惠券
	 */
	public int showCps;
	/**
	 * 品名行数
	 */
	public int proNameLine;
	/**
	 * 是否显示Logo
	 */
	public int showLogo;

	/**
	 * 是否显示店名
	 */
	public int showName;
	/**
	 * 是否显示商品
	 */
	public int showWare;
	/* 是否显示口号 */
	public int showSlgn;
	/**
	 * 是否显示辅助图
	 */
	public int showAuxPic;
	/**
	 * 分割线
	 */
	public String segmentLine;
	/**
	 * 滑动
	 */
	public int slide;
	/* 商品是否显示特殊标记 */
	public int showGoodsFlag;

	/**
	 * 按钮配置
	 */
	public BtnCfgConfig btncfg;
	/**
	 * 优惠券引导信息
	 */
	public CouponGuideEntity p_couponGuideEntity;
	/**
	 * 优惠券卡片背景颜色列表
	 */
	public List<String> cardColorList;
	/**
	 * 优惠券样式
	 */
	public int couponStyle;
	public int isDirectLink;
	/**
	 * 商品价格显示
	 */
	public int showPrice = -1;

	public int shoppingCartFlag; // 购物车标识
	public int showAttn; 		// 是否显示关注
	public String floorBgColor; // 楼层背景色

	public int slSameColor; 	// 是否与楼层背景同色

	public int showFollowButton;
	public int showFollowGift;
	public int showInfoLbl;
}
