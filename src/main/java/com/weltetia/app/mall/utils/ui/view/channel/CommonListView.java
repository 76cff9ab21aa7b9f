/*
 * Shows a channel's goods as a list paged by category tag. bindData stores the channel and sizes
 * the list, then runs prepareAdapter, requestData and onAdapterChanged in that order: the first
 * page comes from the floor data, a GoodListLoader is built for the current tag and set as scroll
 * listener, and that loader is handed the adapter's goods and page info. onTabSelected reuses the
 * cached adapter for a tag, or makes an empty one and reloads from page one. prepareAdapter and
 * onTabSelected do nothing until bindData has created adapterCache.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.mobileChannel.ChannelGoodAdapter;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.common.entity.GoodProductModel;
import com.weltetia.common.entity.MobileChannelModel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 频道里按分类标签分页的商品列表：每个标签一个适配器（按标签缓存），第一页来自频道楼层，
 * 之后各页由 GoodListLoader 向 channelType 接口按 offset 请求。
 */
public abstract class CommonListView extends NestListView {
	protected MyActivity activity;
	protected MobileChannelModel channelModel;
	/** 评论所属业务（频道的 bid），交给适配器 */
	protected String adapterConfig;
	protected SparseArray<BaseAdapter> adapterCache;
	protected BaseAdapter currentAdapter;
	protected GoodListLoader loader;
	protected int currentTagId;
	protected String bid;
	protected String channelType;
	/**
	 * Shows the paging state text set by setRefreshState.
	 */
	private final TextView footer;

	/**
	 * Subclasses are built with a context and no attributes.
	 */
	protected CommonListView(Context context) {
		super(context, null);
		footer = new TextView(context);
		// The footer is added as not selectable.
		addFooterView(footer, null, false);
	}

	/**
	 * 绑定一个商品楼层：tab 为当前标签，列表高度取滚动容器的高度，以便在其中滚动。
	 */
	public final void bindData(MyActivity activity, MobileChannelModel model, ViewGroup scrollView, int tab,
			boolean hasMultipleTabs, String bid, String channelType, ChannelTabInfo tabInfo, String skuId, String innerAnchor) {
		this.activity = activity;
		this.channelModel = model;
		this.parentView = scrollView;
		this.bid = bid;
		this.adapterConfig = bid;
		this.channelType = channelType;
		this.currentTagId = tab;
		// before the first layout the screen's height stands in for the container's
		int height = scrollView.getHeight() > 0 ? scrollView.getHeight() : DPIUtil.getHeight();
		// A fixed height lets the list scroll inside the container instead of growing to fit all
		// its rows.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		// 频道重新加载时，各标签缓存的页作废
		adapterCache = new SparseArray<BaseAdapter>();
		prepareAdapter(tab);
		requestData();
		onAdapterChanged(currentAdapter);
	}

	/**
	 * 楼层数据里的商品
	 */
	protected ArrayList<GoodProductModel> toGoods(JSONArrayPoxy data) {
		return GoodProductModel.toList(data);
	}

	/**
	 * Every tag gets the same first page here, because the goods come from the floor's data list
	 * and not from tagId.
	 */
	public void prepareAdapter(int tagId) {
		if (adapterCache == null) {
			return;
		}
		currentAdapter = new ChannelGoodAdapter(toGoods(channelModel.getDataList()), adapterConfig, activity);
		adapterCache.put(tagId, currentAdapter);
		setAdapter(currentAdapter);
	}

	public void requestData() {
		// Only one loader is live at a time, and the old one is destroyed before a replacement is
		// built for currentTagId.
		if (loader != null) {
			loader.onDestroy();
		}
		JSONObjectProxy params = new JSONObjectProxy();
		try {
			params.put("home", 0);
			params.put("tagID", currentTagId);
			// A null bid is sent as an empty string so the key is always present.
			params.put("bid", bid == null ? "" : bid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loader = new GoodListLoader(this, activity, this, channelType, params);
		// The loader replaces any earlier scroll listener on this list.
		attachLoader(loader);
	}

	public void onAdapterChanged(BaseAdapter adapter) {
		if (adapter != null && loader != null) {
			// The casts hold because every adapter this class creates is a ChannelGoodAdapter.
			loader.load(((ChannelGoodAdapter) adapter).getGoodList(), ((ChannelGoodAdapter) adapter).getPageInfo());
		}
	}

	/**
	 * 切换标签：缓存过的标签沿用它的页，否则从第一页请求
	 */
	public synchronized void onTabSelected(int tag, RadioButton radioButton, ChannelTabInfo tabInfo) {
		if (adapterCache == null) {
			return;
		}
		currentTagId = tag;
		// State 0 shows the loading text while the new tag's page is prepared.
		setRefreshState(0);
		currentAdapter = adapterCache.get(tag);
		boolean isNew = currentAdapter == null;
		if (isNew) {
			currentAdapter = new ChannelGoodAdapter(activity);
			adapterCache.put(tag, currentAdapter);
		}
		setAdapter(currentAdapter);
		// The new loader must exist before refresh or onAdapterChanged, since both act on the
		// current loader.
		requestData();
		// A cached adapter with no rows reloads from page one, as a new one does. A cached adapter
		// with rows resumes paging from its saved goods and page info.
		if (isNew || currentAdapter.getCount() == 0) {
			refresh();
		} else {
			onAdapterChanged(currentAdapter);
		}
	}

	protected final void attachLoader(GoodListLoader loader) {
		setOnScrollListener(loader);
	}

	/**
	 * 从第一页重新请求当前标签
	 */
	public final void refresh() {
		// Before requestData has created a loader this does nothing.
		if (loader != null && currentAdapter instanceof ChannelGoodAdapter) {
			loader.reload((ChannelGoodAdapter) currentAdapter);
		}
	}

	public final void refreshData() {
		requestData();
		refresh();
	}

	public final ChannelGoodAdapter getCurrentGoodAdapter() {
		// Returns null before bindData has set an adapter.
		return (ChannelGoodAdapter) currentAdapter;
	}

	/**
	 * 列表底部：0 加载中，1 还有下一页，2 没有更多，3 加载失败
	 */
	public final void setRefreshState(int state) {
		// The state must be 0 to 3, because any other value indexes past the array and throws. For
		// example, setRefreshState(2) shows the no-more text.
		String[] texts = {"加载中...", "", "没有更多了", "加载失败"};
		footer.setText(texts[state]);
	}
}
