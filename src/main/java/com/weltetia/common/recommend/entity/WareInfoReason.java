/*
 * Holds an image URL and ware id together with a list of recommended products.
 */
package com.weltetia.common.recommend.entity;

import java.util.ArrayList;

public class WareInfoReason {
	public String imageUrl;
	public String wareId;
	public ArrayList<RecommendProduct> wareInfoList;
}
