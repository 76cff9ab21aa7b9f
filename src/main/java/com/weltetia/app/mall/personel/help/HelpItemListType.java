/*
 * Type token that fixes List<HelpItem> as its type argument, so the parser builds that list type.
 */
package com.weltetia.app.mall.personel.help;

import com.jd.framework.json.TypeToken;

import java.util.List;

final class HelpItemListType extends TypeToken<List<HelpItem>> {
	final FeedBackResponseListener parent;

	HelpItemListType(FeedBackResponseListener parent) {
		this.parent = parent;
	}
}
