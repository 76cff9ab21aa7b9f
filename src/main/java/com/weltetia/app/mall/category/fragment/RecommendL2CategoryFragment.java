/*
 * Right-hand page for the recommended entry on the left. onCreate passes a LoadDataCallback, built
 * from the "refresh" and "fromSlide" arguments, to runWhenReady. Every request asks for category
 * id "0" at level "0". The reply's recommendList is used first, and catelogyList only when
 * recommendList is missing or empty. The result becomes title rows, three-per-row child rows and a
 * footer. On failure, LoadTask hides the progress bar, re-enables the tab and shows the empty view
 * only if the adapter has nothing to show. onActivityCreated registers a RefreshCallback with the
 * JDNewCategoryFragment instance.
 */
package com.weltetia.app.mall.category.fragment;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.category.JDNewCategoryFragment;
import com.weltetia.app.mall.category.model.RightColumnBase;
import com.weltetia.app.mall.category.model.RightListColumn;
import com.weltetia.app.mall.category.model.RightTitleColumn;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧推荐项的右侧：推荐品类（回复没有 recommendList 时为全部一级品类），每组一个标题行和其子品类
 */
public class RecommendL2CategoryFragment extends L2CategoryFragment {

	List<RightColumnBase> recommendList = new ArrayList<RightColumnBase>();

	private OnRecommendListListener recommendListListener;

	public void setOnRecommendListListener(OnRecommendListListener listener) {
		recommendListListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		boolean refresh = bundle != null && bundle.getBoolean("refresh");
		boolean fromSlide = bundle != null && bundle.getBoolean("fromSlide");
		// useCache is always the inverse of refresh on the first load.
		runWhenReady(new LoadDataCallback(this, refresh, !refresh, fromSlide, false));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (JDNewCategoryFragment.getInstance() != null) {
			// The callback is registered again on every onActivityCreated and skipped when there
			// is no instance.
			JDNewCategoryFragment.getInstance().setCacheKeysListener(new RefreshCallback(this));
		}
	}

	@Override
	void reload() {
		// A reload bypasses the local cache.
		requestData(true, false, false, false);
	}

	/** 左侧一级品类重建后重新读取推荐 */
	void refreshList() {
		// A refresh after the left side is rebuilt may use the cache.
		requestData(false, true, false, false);
	}

	void loadData(boolean refresh, boolean useCache, boolean fromSlide, boolean fromTab) {
		requestData(refresh, useCache, fromSlide, fromTab);
	}

	/**
	 * refresh 不用本地缓存；useCache 可用一天内的缓存；fromTab 为 true 时回调隐藏搜索框
	 */
	void requestData(boolean refresh, boolean useCache, boolean fromSlide, boolean fromTab) {
		// This touches views directly, so it must run after onCreateViews; that is why onCreate
		// goes through runWhenReady.
		mProgressBar.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("catelogy");
		httpSetting.putJsonParam("catelogyId", "0");
		httpSetting.putJsonParam("level", "0");
		// The cache is on only when useCache is set and refresh is not. reload (true, false) turns
		// it off; refreshList (false, true) turns it on.
		httpSetting.setLocalFileCache(useCache && !refresh);
		httpSetting.setLocalFileCacheTime(60 * 60 * 24 * 1000);
		httpSetting.setListener(new LoadTask(this, fromTab));
		thisActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/** 每个推荐品类一个标题行，子品类每行三个 */
	static List<RightColumnBase> buildRecommendList(List<Catelogy> groups) {
		List<RightColumnBase> rows = new ArrayList<RightColumnBase>();
		for (Catelogy group : groups) {
			rows.add(new RightTitleColumn(group.getName(), group.getcId(), group.hasRankingList, true));
			List<Catelogy> children = group.getChildCategories();
			// A group with null children still gets its title row but no item rows.
			if (children == null) {
				continue;
			}
			RightListColumn row = null;
			for (int i = 0; i < children.size(); i++) {
				// Rows break every RightListColumn.COLUMN_NUM children.
				if (i % RightListColumn.COLUMN_NUM == 0) {
					row = new RightListColumn();
					row.type = RightColumnBase.ITEM_NO_PICTURE_TYPE;
					rows.add(row);
				}
				row.addCatalog(children.get(i));
			}
		}
		// The footer is added only when at least one group exists.
		if (!rows.isEmpty()) {
			RightColumnBase footer = new RightColumnBase();
			footer.type = RightColumnBase.ITEM_FOOTER_TYPE;
			rows.add(footer);
		}
		return rows;
	}

	/** 推荐品类加载完成时回调：flag 为 true 时隐藏搜索框，list 为图片地址 */
	public interface OnRecommendListListener {
		void onListLoaded(boolean flag, List<String> list);
	}

	/** 推荐品类请求的回调 */
	static class LoadTask implements HttpGroup.OnStartListener, HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
		final RecommendL2CategoryFragment outer;
		final boolean fromTab;

		LoadTask(RecommendL2CategoryFragment outer, boolean fromTab) {
			this.outer = outer;
			this.fromTab = fromTab;
		}

		@Override
		public void onStart() {
			// The tab is disabled when the request starts. Success re-enables it through
			// EnableTabRunnable and failure through ReEnableTabRunnable.
			outer.post(new DisableTabRunnable(this));
		}

		@Override
		public void onEnd(HttpGroup.HttpResponse httpResponse) {
			JSONObjectProxy json = httpResponse.getJSONObject();
			JSONArrayPoxy list = json == null ? null : json.getJSONArrayOrNull("recommendList");
			if (list == null || list.length() == 0) {
				// catelogyList is the fallback when recommendList is missing or empty.
				list = json == null ? null : json.getJSONArrayOrNull("catelogyList");
			}
			if (list == null || list.length() == 0) {
				onFailed();
				return;
			}
			outer.recommendList = buildRecommendList(Catelogy.toList(list, 1));
			if (outer.recommendListListener != null) {
				outer.recommendListListener.onListLoaded(fromTab, collectImageUrls(list));
			}
			outer.showBanners(parseBanners(json));
			outer.post(new RecommendAdapterUpdateRunnable(this));
			// These are posted in order: adapter update, then hiding the progress bar, then
			// enabling the tab.
			outer.post(new HideProgressOnReadyRunnable(this));
			outer.post(new EnableTabRunnable(this));
		}

		@Override
		public void onError(HttpGroup.HttpError httpError) {
			onFailed();
		}

		private void onFailed() {
			outer.post(new HideProgressRunnable(this));
			outer.post(new ReEnableTabRunnable(this));
			// The runnable checks the adapter when it runs, so a page already showing data keeps
			// it after a later failed load.
			outer.post(new ShowEmptyRunnable(outer));
		}
	}

	static class ShowEmptyRunnable implements Runnable {
		final RecommendL2CategoryFragment fragment;

		ShowEmptyRunnable(RecommendL2CategoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// A null adapter counts as empty.
			if (fragment.adapter == null || fragment.adapter.getCount() == 0) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
}
