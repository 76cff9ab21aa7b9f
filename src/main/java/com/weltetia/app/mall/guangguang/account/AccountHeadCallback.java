package com.weltetia.app.mall.guangguang.account;

import android.view.View;
import android.widget.ArrayAdapter;

import com.weltetia.app.mall.guangguang.model.AccountHeadInfo;
import com.weltetia.app.mall.guangguang.model.CategoryItem;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

/**
 * The account head's answer: the header shows it, its categories become the tab row (a page each)
 * and the first tab's list loads. An answer that does not parse, or a failed request, shows the
 * error view, whose retry loads the head again. The head's offset is where the lists start.
 */
final class AccountHeadCallback implements HttpGroup.OnCommonListener {
	final AccountActivityV2 activity;

	AccountHeadCallback(AccountActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		final JSONObject response = httpResponse.getJSONObject();
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.categories.clear();
				AccountHeadInfo headInfo = AccountActivityV2.parseHead(activity, response);
				if (headInfo == null) {
					AccountActivityV2.updatePageIndex(activity, true, 1);
					return;
				}
				activity.errorLayout.setVisibility(View.GONE);
				activity.offset = headInfo.getOffset();
				AccountActivityV2.showAccountHead(activity, headInfo);
				activity.listViews.clear();
				for (int i = 0; i < activity.categories.size(); i++) {
					activity.listViews.add(null);
				}
				activity.viewPager.getAdapter().notifyDataSetChanged();
				activity.gridView.setNumColumns(Math.max(1, activity.categories.size()));
				activity.gridView.setAdapter(new ArrayAdapter<CategoryItem>(activity,
						android.R.layout.simple_list_item_1, activity.categories));
				activity.gridView.setOnItemClickListener(new TabClickListener(activity));
				activity.gridView.setVisibility(View.VISIBLE);
				if (!activity.categories.isEmpty()) {
					AccountActivityV2.selectTab(activity, 0);
				}
			}
		});
	}

	@Override
	public void onError(HttpError httpError) {
		AccountActivityV2.updatePageIndex(activity, true, 1);
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}
}
