/*
 * Plain data holder for one skin's add-to-cart button, tag and price colors, its main image URL
 * and its countdown styling.
 */
package com.weltetia.app.mall.productdetail.entity.skin;

public class PDSkuSkinEntity {

	public String addCartNormal;	// 加购按钮正常颜色值
	public String addCartPressed;	// 加购按钮按下颜色值
	public String tabColor;	//  标签颜色背景和边框色
	public String priceBackColor;	// 价格背景色
	public String mainImage;	// 主图url
	public PDSkinCutDownEntity cutDown;	// 期间文字和边框线颜色定义
}
