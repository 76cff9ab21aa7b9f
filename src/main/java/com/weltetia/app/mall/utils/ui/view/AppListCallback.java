/*
 * Handles the icon floor's network reply and updates HomeIconView's fields directly. A redraw is
 * posted to the page only when the filtered list changed, and requesting is cleared on success and
 * on error.
 */
package com.weltetia.app.mall.utils.ui.view;

import com.weltetia.app.mall.appcenter.AppEntryFilter;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

/**
 * 图标楼层的请求：回复的入口中取出应用中心入口放在末位，其余能打开的入口至少三个时，顺序变了才重画；
 * 结束后 reload 才可再请求
 */
class AppListCallback implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	final HomeIconView iconView;

	AppListCallback(HomeIconView iconView) {
		this.iconView = iconView;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy data = httpResponse.getJSONObject();
		List list = data == null ? null : AppEntry.toList(data.getJSONArrayOrNull("data"));
		// Needs at least four entries before the app center entry is taken out.
		if (list != null && list.size() >= 4) {
			for (int i = 0; i < list.size(); i++) {
				if (iconView.appCenterCode.equals(((AppEntry) list.get(i)).getAppCode())) {
					// remove returns the removed entry, and the loop stops right away, so the
					// index shift after removal does not matter.
					iconView.appCenterEntry = (AppEntry) list.remove(i);
					break;
				}
			}
			list = AppEntryFilter.filter(list);
			if (iconView.appCenterEntry != null && list.size() >= 3) {
				String ids = iconView.getSeqIds(list);
				// getSeqIds gives the order of entries; the same order as the last redraw skips
				// both the assignment and the redraw.
				if (!ids.equals(iconView.saveIds)) {
					iconView.mList = list;
					iconView.saveIds = ids;
					iconView.activity.post(new IconsRefreshTask(iconView));
				}
			}
		}
		// Cleared on every success path, including short or null replies, so a later reload can
		// start a new request.
		iconView.requesting = false;
	}

	@Override
	public void onError(HttpGroup.HttpError httpError) {
		iconView.requesting = false;
	}
}
