/*
 * Builds search result entries from the wareInfo array. For each item it reads name, ware id,
 * image URL and price, and it reads the page number once for the whole response. Each entry gets a
 * comment label built from the good and totalCount fields, and it is marked selected when its
 * wareId appears in the given selected list.
 */
package com.jd.lib.story.entity;

import com.jd.lib.story.util.CommonUtil;
import com.jd.lib.story.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultEntity extends ImgBaseEntity {
	private static final String WARE_INFO = "wareInfo";

	private static final String WARE_ID = "wareId";
	private static final String IMG_URL = "imageurl";
	private static final String GOOD_COMMENT = "good";
	private static final String WARE_NAME = "wname";
	private static final String JD_PRICE = "jdPrice";
	private static final String CUR_PAGE = "page";
	private static final String COMMENT_COUNT = "totalCount";

	public String mWName = "";
	public String mConment = "";
	public String mJdPrice = "";

	public int curPage = 1;

	public static ArrayList parse(JSONObject object,
			ArrayList<ImgBaseEntity> selectedList) {
		ArrayList list = new ArrayList();
		JSONArray array = JsonParser.getJSONArray(object, WARE_INFO);
		// The page string is read once but parsed inside the loop for each entry. A non-numeric
		// value throws NumberFormatException out of parse.
		String pageStr = JsonParser.getString(object, CUR_PAGE);
		for (int i = 0; i < array.length(); i++) {
			SearchResultEntity entity = new SearchResultEntity();
			// Only JSONException is caught per element, so a bad element is skipped and the loop
			// goes on.
			try {
				JSONObject item = array.getJSONObject(i);
				entity.curPage = Integer.valueOf(pageStr);
				entity.mWName = JsonParser.getString(item, WARE_NAME);
				entity.wareId = JsonParser.getString(item, WARE_ID);
				entity.imgURL = JsonParser.getString(item, IMG_URL);
				entity.mJdPrice = JsonParser.getString(item, JD_PRICE);

				String good = JsonParser.getString(item, GOOD_COMMENT);
				int total = JsonParser.getInt(item, COMMENT_COUNT);

				// a ware with a non-positive price ends the result list
				if (CommonUtil.isNumeric(entity.mJdPrice)
						&& Integer.valueOf(entity.mJdPrice) <= 0) {
					break;
				}

				// For example, good "98%" with total 120 gives "98%  (120人)". A total of 0 or less
				// gives "暂无评论".
				if (total <= 0) {
					entity.mConment = "暂无评论";
				} else {
					entity.mConment = good + "  (" + total + "人)";
				}

				// selectedList must not be null. The flag is only set here, never cleared.
				for (ImgBaseEntity selectedItem : selectedList) {
					if (entity.wareId.equals(selectedItem.wareId)) {
						entity.isSelected = true;
					}
				}
				list.add(entity);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;

	}
}
