package com.weltetia.app.mall.web;

/**
 * M页跳转来源（CommonMFragment.JUMPFROM）的取值
 */
public class WebPathUtil {
	/** 带点赞按钮的M页关闭时返回的结果（结果码同为1000） */
	public static final int MJDWEB_RESULT = 1000;
}
