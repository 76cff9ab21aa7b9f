/*
 * Extends a promotion config with a server time and a list of promotion entities, both parsed from
 * the same JSON object.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JshopPromotionListConfig extends JshopPromotionConfig{
	public List<JshopPromotionEntity> promotions;
	public String serverTime;
	/**
	 * A single static formatter shared by every instance, using the pattern year-month-day
	 * hour:minute:second.
	 */
	public static SimpleDateFormat dateFormat;
	
	static {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	public JshopPromotionListConfig(JSONObject confitem,int type,String id,String aa,String ab) {
		super(confitem, type,aa,ab);
		// Assigned after super returns, so on null input promotions is still an empty list rather
		// than null.
		serverTime = "";
		promotions = new ArrayList<JshopPromotionEntity>();
		if (confitem != null) {
			serverTime = confitem.optString("serverTime");
			JSONArray promotionArray = confitem.optJSONArray("promotions");
			if (promotionArray != null && promotionArray.length() > 0) {
				for (int j = 0; j < promotionArray.length(); ++j) {
					JSONObject promotionObj = promotionArray.optJSONObject(j);
					// If an entry fails to build, it is logged and skipped, and the later entries
					// are still parsed.
					try {
						JshopPromotionEntity entity = new JshopPromotionEntity(promotionObj, serverTime,id);
						promotions.add(entity);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} 
	}
	
}
