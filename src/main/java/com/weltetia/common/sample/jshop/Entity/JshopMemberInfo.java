/*
 * Holds a shopper's membership data for one shop, parsed from a JSON response with optional
 * "member", "shopRule" and "userinfo" sections. Each section is read on its own, so a missing
 * section leaves its fields at their defaults.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JshopMemberInfo  implements Serializable {
	public String tradeCount = "";
	public long venderId = 0L;
	public String customerPin = "";
	public String lastOrderDate = "";
	public String tradeAmount = "";
	public int levelAtShop = 0;
	public String discount = "";
	public String orderPrice = "";
	public String orderCount = "";
	public String nickname = "";
	public String yunMidImageUrl = "";
	public String yunBigImageUrl = "";
	public String yunSmaImageUrl = "";
	public boolean isMember = false;
	public List<MemberRuleEntity> shopRules = new ArrayList<>();

	/**
	 * Leaves every field at its default, so isMember is false and shopRules is an empty list.
	 */
	public JshopMemberInfo() {
	}

	public JshopMemberInfo(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		// isMember ends up true only when a "member" object is present; a non-null response
		// without one clears the flag again below.
		isMember = true;
		JSONObject memberJson = jsonObj.optJSONObject("member");
		if (memberJson != null) {
			// optString returns an empty string for absent keys, and optLong and optInt return 0,
			// so missing values match the field defaults.
			tradeCount = memberJson.optString("tradeCount");
			venderId = memberJson.optLong("venderId");
			customerPin = memberJson.optString("customerPin");
			lastOrderDate = memberJson.optString("lastOrderDate");
			tradeAmount = memberJson.optString("tradeAmount");
			levelAtShop = memberJson.optInt("levelAtShop");
			discount = memberJson.optString("discount");
			orderPrice = memberJson.optString("orderPrice");
			orderCount = memberJson.optString("orderCount");
		} else {
			isMember = false;
		}
		JSONArray array = jsonObj.optJSONArray("shopRule");
		// Rules are appended in array order to the list created when the field is initialized.
		if(array != null && array.length() > 0){
			for(int i=0;i<array.length();i++){
				JSONObject json = array.optJSONObject(i);
				MemberRuleEntity item = new MemberRuleEntity(json);
				shopRules.add(item);
			}
		}
		JSONObject userinfo = jsonObj.optJSONObject("userinfo");
		if(userinfo != null){
			nickname = userinfo.optString("nicknameShow");
			yunMidImageUrl = userinfo.optString("yunMidImageUrl");
			yunBigImageUrl = userinfo.optString("yunBigImageUrl");
			yunSmaImageUrl = userinfo.optString("yunSmaImageUrl");
		}
	}

}
