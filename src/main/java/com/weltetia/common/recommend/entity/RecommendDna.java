/*
 * Builds one DNA card from a JSON object: its id, name, description, click URL and products. The
 * constructor replaces wareList's initial list with the result of wares, which RecommendShop also
 * uses, so both classes end up with a non-null product list.
 */
package com.weltetia.common.recommend.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class RecommendDna {
	public String dnaId;
	public String description;
	public String client_click_url;
	public List<RecommendProduct> wareList = new ArrayList<RecommendProduct>();
	private String dnaName;

	public RecommendDna(JSONObjectProxy jsonObject) {
		dnaId = jsonObject.optString("dnaId");
		dnaName = jsonObject.optString("dnaName");
		description = jsonObject.optString("description");
		client_click_url = jsonObject.optString("client_click_url");
		// getJSONArrayOrNull may return null; wares turns that into an empty list.
		wareList = wares(jsonObject.getJSONArrayOrNull("wareList"));
	}

	public String getDnaName() {
		return dnaName;
	}

	// A missing array gives an empty list; entries that are not objects are skipped.
	static List<RecommendProduct> wares(JSONArrayPoxy array) {
		List<RecommendProduct> list = new ArrayList<RecommendProduct>();
		if (array != null) {
			// Example: an array of three entries whose second is not an object yields a list of
			// two products.
			for (int i = 0; i < array.length(); i++) {
				JSONObjectProxy ware = array.getJSONObjectOrNull(i);
				if (ware != null) {
					list.add(new RecommendProduct(ware));
				}
			}
		}
		return list;
	}
}
