package com.weltetia.common.entity.settlement;

/**
 * 用来存放结算页使用的公用常量
 */
public class FillOrderUtils {

	/** 坐标转化为省，市，区，镇级数据的话，传入后台的functionId **/
	public static final String FUNCTION_ID_COORDINATE_TO_REGION = "coordinateToRegion";

	/** 坐标转化为当前地址的话，传入后台的functionId **/
	public static final String FUNCTION_ID_COORDINATE_TO_ADDRESS = "coordinateToAddress";

}
