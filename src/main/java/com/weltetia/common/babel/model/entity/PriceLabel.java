package com.weltetia.common.babel.model.entity;

import java.util.List;

/**
 * Price label style. The labels are shown only when show is 1.
 */
public class PriceLabel {
	public int show;// 1 显示标签；其他 不显示
	public String bgColor;// 标签背景色
	public String fontColor;// 字体颜色
	public float fontSize;// 字体大小
	public String bgStyle;
	public String shapeStyle;
	public List<PriceLabelEntity> lblList;// 标签展示的内容 - 数组
}
