package com.weltetia.common.babel.model.entity.freely;

import java.util.Map;

/**
 * Plain data holder for one node's layout and style. It has no logic, so any field left unset
 * keeps the Java default of 0, 0f or null, statusConfig included.
 */
public class FreelyNodeCfg {
	public int type; //节点类型
	public int logic; //逻辑关联条件
	public float width;   //宽度
	public float height;  //高度
	public float left;//距左
	public float top;//距上
	public int align;//对齐方式

	//文本
	public String color; //字体颜色
	public int font; //字号
	public int bold; //是否加粗
	public int strikeout;//是否中划线
	public int showMark; //是否显示角标
	public int mark;//角标
	public int lineNum;//显示几行(行数)
	public float mainPriceUnitRatio;//主价单位缩放比例
	public String priceTextColor;//价格主字体的颜色
	public int priceTextSize; //价格主字体的大小
	public String outlineColor; //描边文本描边颜色
	public int outlineWidth; //描边文本的宽度
	public String bgColor;//背景色
	public int bgType;//背景类型
	public String color2;

	//图片
	public int srcType;//图片类型（图片来源）
	public int iconSrc;//商品图标
	public int picWidth;//图片宽
	public int picHeight;//图片高
	public String key;//图片key

	//商品
	public int showComparePrice; //显示划线价开关
	//划线价样式设置项
	public int comparePriceStyle; //划线价显示方式
	public String comparePriceColor;//划线字体颜色
	public int comparePriceFont; //划线价字号

	public int style;//样式

	//填充文本
	public String priceText; //节点显示的文本
	public int priceTextStyle; //1：价格前显示 priceText
	public Map<String, String> statusConfig; //多种状态的文字设置

	//字体大小
	public int size;
}
