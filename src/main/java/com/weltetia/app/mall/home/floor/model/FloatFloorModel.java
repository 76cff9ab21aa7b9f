package com.weltetia.app.mall.home.floor.model;

/**
 * 浮层楼层（如搜索栏两侧的图标）：图片地址和点击跳转的描述。
 */
public class FloatFloorModel {
	/** 图片地址 */
	public String img;
	/** 点击跳转的描述，交给 JumpUtil.execJumpByDes */
	public String des;
}
