/*
 * Right-hand page for an ordinary first-level category. onCreate reads cid from the arguments.
 * Each onActivityCreated or reload posts a progress runnable and queues a "catelogy" request at
 * level 1 for that id, with a one-day local file cache. LoadTask handles the reply. A missing or
 * empty catelogyList posts the error runnable. Otherwise LoadTask stores the categories, passes
 * their image addresses to the listener, shows the banners and posts the adapter update. buildList
 * and addRows turn categories into title and row entries, and updateFooter keeps a single footer
 * at the end.
 */
package com.weltetia.app.mall.category.fragment;

import android.os.Bundle;
import android.view.View;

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
 * 普通一级品类的右侧：二级品类标题，其下每行三个三级品类
 */
public class OrdinaryL2CategoryFragment extends L2CategoryFragment {

	/** 一级品类id（参数 "cid"） */
	String cid;
	/** 接口返回的二级品类 */
	List<Catelogy> categoryList = new ArrayList<Catelogy>();

	private OnOrdinaryListUpdatedListener listUpdatedListener;

	public void setOnOrdinaryListUpdatedListener(OnOrdinaryListUpdatedListener listener) {
		listUpdatedListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// cid is null when there are no arguments, and it is sent in the request as it is.
		cid = bundle == null ? null : bundle.getString("cid");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		load();
	}

	@Override
	void reload() {
		load();
	}

	private void load() {
		post(new ShowProgressRunnable(this));
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("catelogy");
		httpSetting.putJsonParam("catelogyId", cid);
		httpSetting.putJsonParam("level", "1");
		httpSetting.setLocalFileCache(true);
		// 60 * 60 * 24 * 1000 ms is 86,400,000 ms, or 24 hours.
		httpSetting.setLocalFileCacheTime(60 * 60 * 24 * 1000);
		// The task keeps the cid this request was made for.
		httpSetting.setListener(new LoadTask(this, cid));
		thisActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 每个二级品类一个标题行，其子品类每 columnNum 个一行；没有子品类的二级品类自己排成行。
	 * 与一级品类 parentCid 相同的子项（合并品类会带上父品类）不再列出
	 */
	List<RightColumnBase> buildList(List<Catelogy> list, int columnNum, String parentCid) {
		List<RightColumnBase> rows = new ArrayList<RightColumnBase>();
		List<Catelogy> leaves = new ArrayList<Catelogy>();
		for (Catelogy level2 : list) {
			List<Catelogy> children = level2.getChildCategories();
			// Second-level categories without children are gathered and laid out, without a title,
			// after all the titled groups.
			if (children == null || children.isEmpty()) {
				leaves.add(level2);
				continue;
			}
			rows.add(new RightTitleColumn(level2.getName(), level2.getcId(), level2.hasRankingList, true));
			List<Catelogy> shown = new ArrayList<Catelogy>();
			for (Catelogy child : children) {
				// When parentCid is null, every child is kept.
				if (parentCid == null || !parentCid.equals(child.getcId())) {
					shown.add(child);
				}
			}
			// With 7 children and a columnNum of 3, this gives rows of 3, 3 and 1.
			addRows(rows, shown, columnNum);
		}
		addRows(rows, leaves, columnNum);
		return rows;
	}

	private static void addRows(List<RightColumnBase> rows, List<Catelogy> items, int columnNum) {
		RightListColumn row = null;
		for (int i = 0; i < items.size(); i++) {
			// A new row starts every columnNum items, so columnNum must be positive.
			if (i % columnNum == 0) {
				row = new RightListColumn();
				row.type = RightColumnBase.ITEM_NO_PICTURE_TYPE;
				// Each row records its column count, so the adapter draws that many cells even
				// when the row is partly filled.
				row.mColumnNum = columnNum;
				rows.add(row);
			}
			row.addCatalog(items.get(i));
		}
	}

	/** 有内容时列表以一个尾部结束 */
	void updateFooter() {
		// Walking backward lets removals happen without skipping indices; every footer is removed,
		// wherever it sits.
		for (int i = dataList.size() - 1; i >= 0; i--) {
			if (dataList.get(i).type == RightColumnBase.ITEM_FOOTER_TYPE) {
				dataList.remove(i);
			}
		}
		// An empty list gets no footer.
		if (!dataList.isEmpty()) {
			RightColumnBase footer = new RightColumnBase();
			footer.type = RightColumnBase.ITEM_FOOTER_TYPE;
			dataList.add(footer);
		}
	}

	/** 二级品类加载完成时回调，参数为其图片地址 */
	public interface OnOrdinaryListUpdatedListener {
		void onListUpdated(List<String> list);
	}

	/** 二级品类请求的回调 */
	static class LoadTask implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
		final OrdinaryL2CategoryFragment outer;
		/** 这次请求的一级品类id */
		final String requestSource;

		LoadTask(OrdinaryL2CategoryFragment outer, String requestSource) {
			this.outer = outer;
			this.requestSource = requestSource;
		}

		@Override
		public void onEnd(HttpGroup.HttpResponse httpResponse) {
			JSONObjectProxy json = httpResponse.getJSONObject();
			JSONArrayPoxy list = json == null ? null : json.getJSONArrayOrNull("catelogyList");
			if (list == null || list.length() == 0) {
				outer.post(new ShowErrorRunnable(this));
				return;
			}
			outer.categoryList = Catelogy.toList(list, 2);
			if (outer.listUpdatedListener != null) {
				// The listener is called before the banners and the adapter update are posted.
				outer.listUpdatedListener.onListUpdated(collectImageUrls(list));
			}
			outer.showBanners(parseBanners(json));
			outer.post(new AdapterUpdateRunnable(this));
		}

		@Override
		public void onError(HttpGroup.HttpError httpError) {
			outer.post(new ShowErrorRunnable(this));
		}
	}
}
