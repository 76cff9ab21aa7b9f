package com.weltetia.common.babel.model.entity;

/** 榜单楼层特殊属性控制-实体类 */
public class RlCfgEntity extends BabelConfig{

	/**
	 * The Bool flags here are carried as strings, so checks must compare their text rather than
	 * read a boolean.
	 */
	public String isShowRankType;//，Bool。 是否显示榜单标题；默认不显示
	public String isShowPub;// 同行快报，Bool。是否显示发布时间； 默认不显示

	public RankTypeEntity rankTypeAttr;//    Model,榜单标题控制，见rankTypeAttr标题状态属性
	public RankLabelEntity rankLabelAttr;//，Model。榜单标签控制，见rankLabel标签状态属性

	public String isShowRankLabel;// ，Bool。是否显示排名标签；默认不显示
	public String floorBgStyle;//，String风格（normal/rank），标识灰度字段。普通风格（非榜单风格）；默认normal
	public String floorBgPicUrl;//，String 楼层背景图url
	public String floorBgColor;//，String 楼层背景色（rgb值）。
	public String floorBgSameColor;//底图为空时取值该字段染色，如#fff0f0。矢量图标Svg还要批量染色
	public String titleColor;//，String 标题字体颜色
	public String titleAlignStyle;//，String 标题对齐方式：center，left,right;默认left
	public String lineColor;//，String 分割线颜色
	public String lineSameColor;//底图为空时取值该字段染色，如#f00000
	public String isShowLine;//，Bool。分割线是否显示，默认显示
	public String isShowProNum;//，Bool。排名是否显示，默认显示
	public String isShowPv;
	public String isShowPrice;//，Bool。价格是否显示，默认显示
}
