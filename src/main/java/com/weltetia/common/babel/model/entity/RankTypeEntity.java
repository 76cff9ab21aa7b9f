/*
 * Holds the ranking title's color and alignment style as plain strings.
 */
package com.weltetia.common.babel.model.entity;

public class RankTypeEntity{
	
	public String titleColor;//当前标题颜色（RGB）；默认红色
	public String alignStyle;//标题对齐方式：center，left,right;默认left
}
