package com.weltetia.common.babel.model.entity;

public class WuxianFlexibleEntity {
	//公共部分
	public String key;
	public String mainType;//主控件类型
	public String subType;
	public String content;//文案
	public String textColor;//文案颜色
	public String textAlign;//文案对齐方式
	public int textLineNum;//文案行数

	public String pictureName;

	public int isBold;//文字是否加粗
	public String pictureUrl;
	public float top;
	public float left;
	public float width;
	public float height;

	public int filterNonPlus;//是否过滤非plus标签
	public String priceAlign;//左对齐 居中 右对齐
	public String priceColor;//文字颜色
	public String labelTextColor;//标签的文案颜色
	public String buttonBgColor;//buttonCounter的背景色
	public String superscriptAdaptation;//上标 促销标签的位置，左对齐 居右
	public int superscriptType;//后面对应不同的样式
	public int shoppingCartType;//购物车控件类型
	public int showPlusTag;//是否展示plus标签
	public int showNewProOnly;//商品是只展示新品标签
	public String showLongPic;//是否展示长图
	public float fontSize;
	public float priceSize;

	public float p_multiple;//放大倍数。

	/**
	 * Scaled only when p_multiple is positive. Example: priceSize 12 with p_multiple 1.5 gives 18.
	 * Zero or a negative value leaves the size unchanged.
	 */
	public float getPriceSize(){
		return p_multiple > 0 ? priceSize * p_multiple : priceSize;
	}

	public float getFontSize(){
		return p_multiple > 0 ? fontSize * p_multiple : fontSize;
	}

}
