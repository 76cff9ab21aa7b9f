/*
 * Holds an operator and area as codes plus display names.
 */
package com.weltetia.common.phonecharge.model;

/**
 * 地址
 */
public class Adress {

	public String provider;
	public String providerName;
	public String area;
	public String areaName;//用于展示

}
