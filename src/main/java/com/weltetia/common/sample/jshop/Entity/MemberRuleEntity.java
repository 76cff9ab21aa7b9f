package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One level of a shop's member rules: the level, its discount, and the order amount and count that
 * reach it. A null object gives an empty rule.
 */
public final class MemberRuleEntity implements Serializable {
	public String level = "";
	public String discount = "";
	public String orderPrice = "";
	public String orderCount = "";

	public MemberRuleEntity(JSONObject json) {
		if (json != null) {
			level = json.optString("level");
			discount = json.optString("discount");
			orderPrice = json.optString("orderPrice");
			orderCount = json.optString("orderCount");
		}
	}
}
