/*
 * Builds a ChargeNode for each non-null object in the result's formsList array, in array order. A
 * missing array leaves the list empty.
 */
package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * A game's charge form from getGameRecgDetail: the top-level fields of its formsList.
 */
public class GameChargeData {
	private final ArrayList nodes = new ArrayList();

	GameChargeData(JSONObjectProxy result) {
		JSONArrayPoxy forms = result.getJSONArrayOrNull("formsList");
		for (int i = 0; forms != null && i < forms.length(); i++) {
			JSONObjectProxy form = forms.getJSONObjectOrNull(i);
			if (form != null) {
				nodes.add(new ChargeNode(form));
			}
		}
	}

	/**
	 * Returns the live list, so callers see and can change the same nodes.
	 */
	public ArrayList getNodes() {
		return nodes;
	}
}
