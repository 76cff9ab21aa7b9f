/*
 * One price entry: a face price, a numeric price and a flag.
 */
package com.weltetia.common.phonecharge.model;

public class SkuList {

	public String facePrice;
	public long jdPrice;
	public boolean flag;

}
