/*
 * Parses a JSON array of promotions into PromotionItem objects. Each promotion name goes through
 * breakTitle, so it wraps after about eight characters without splitting a number across the
 * break.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * promotionItem
 */
public final class PromotionItem 
{
	/** 促销ID */
	public long promoId;
	/** 促销内容 */
	public String name;
	/** 优惠方式 */
	public int favorMode;
	/** 促销类型 */
	public int type;
	/** 促销规则 */
	public String promRule;
	/** 优惠方式名称 */
	public String favorModeName;
	
	/**
	 * A null array gives an empty list. An element that is not a JSON object throws inside the
	 * loop and is logged and skipped, so the remaining elements still parse. Missing numeric keys
	 * become 0.
	 */
	public static ArrayList<PromotionItem> toList(JSONArray array) {
		ArrayList<PromotionItem> list = new ArrayList<PromotionItem>();
		if(array != null) {
			int size = array.length();
			for(int i = 0; i < size; i++) {
				try {
					JSONObject object = array.getJSONObject(i);
					if (object != null) {
						PromotionItem item = new PromotionItem();
						item.promoId = object.optLong("promoId");
						item.favorMode = object.optInt("favorMode");
						item.name = breakTitle(object.optString("name"));
						item.type = object.optInt("type");
						item.promRule = object.optString("promRule");
						item.favorModeName = object.optString("favorModeName");
						list.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	
	/** 在第8个字处断行，断点处的连续数字整体移到下一行 **/
	private static String breakTitle(String title) {
		
		// A null title, or one of eight characters or fewer, comes back unchanged.
		if(null != title){
			if(title.length()>8){
				try {
					int i=8;
					// Walks left from index 8 while the character is a digit, then steps one place
					// right to the start of that digit run. Example: "ABCDEF12345XYZ" has '3' at
					// index 8 and digits back to index 6, so it becomes "ABCDEF", a newline, then
					// "12345XYZ".
					while (true){
						String regex = "[0-9]*";
						String content = title.substring(i,i+1);
						Pattern pattern = Pattern.compile(regex);
						Matcher matcher = pattern.matcher(content);
						if(matcher.matches() && --i >= 0){
							continue;
						}
						// If index 8 is not a digit, i stays 8 and the break falls right after the
						// eighth character. If every character through index 8 is a digit, i ends
						// at 0 and the newline goes first.
						if(i != 8){
							i++;
						}
						break;
					}
					String tite1_head = title.substring(0, i);
					String title_end = title.substring(i);
					title = tite1_head+"\n"+title_end;
				} catch (Exception e) {

					// Fallback: a plain break after the eighth character.
					String head_title = title.substring(0, 8);
					String end_title = title.substring(8);
					title = head_title+"\n"+end_title;

				}

			}
		}
			return title;
		}
}
