/*
 * Style and content of one label on a commodity: background and outline colors, text and image
 * URL.
 */
package com.weltetia.common.entity.settlement.vender;

import java.io.Serializable;

public class VenderCommodityIcon implements Serializable {
	public String backGroundColor;
	public String outLineColor;
	public String iconMsg;
	public String iconUrl;
}
