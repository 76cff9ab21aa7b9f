package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * One field of a game's charge form (an entry of formsList): type 1 is a text input checked by
 * regex, type 2 a choice among options, each of which may open a further field.
 */
public class ChargeNode {
	private final int type;
	private final String selName;
	private final String name;
	private final String regex;
	private final ArrayList options = new ArrayList();

	ChargeNode(JSONObjectProxy json) {
		type = json.optInt("type");
		selName = json.optString("name");
		name = json.optString("label");
		regex = json.optString("regex");
		JSONArrayPoxy data = json.getJSONArrayOrNull("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObjectProxy item = data.getJSONObjectOrNull(i);
			if (item != null) {
				JSONObjectProxy element = item.getJSONObjectOrNull("element");
				options.add(new ChargeOption(item.optString("k"), item.optString("v"), 0,
						element == null ? null : new ChargeNode(element)));
			}
		}
	}

	public int getType() {
		return type;
	}

	public String getSelName() {
		return selName;
	}

	public String getName() {
		return name;
	}

	public String getRegex() {
		return regex;
	}

	public ArrayList getOptions() {
		return options;
	}
}
