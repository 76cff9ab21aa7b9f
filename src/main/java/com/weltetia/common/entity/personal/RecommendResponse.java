/*
 * Holds a list of RecommendProduct entries alongside the string fields p and expid.
 */
package com.weltetia.common.entity.personal;

import java.util.List;

import com.weltetia.common.recommend.entity.RecommendProduct;

public class RecommendResponse {

	public String p;
	public List<RecommendProduct> wareInfoList;
	public String expid;
}
