/*
 * Builds a category product-list page from its fragment arguments, then loads its content with two
 * asynchronous requests. The first request is "goodsCategory" keyed by cid, and the second is
 * "catelogy" to the search host keyed by cid and level, with a local file cache. The views found
 * in createContentView are used again in onActivityCreated, where the adapter and the list,
 * gallery and button listeners are attached before the second request is queued. activity2 is set
 * in onAttach and serves both the title back button and the request pool.
 */
package com.weltetia.app.mall.category;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.basic.CategoryLevelHandler;
import com.weltetia.app.mall.basic.JDFragment;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.ViewInflater;
import com.weltetia.common.utils.HeaderViewAdapter;

import java.util.ArrayList;

/**
 * 全部分类,分类商品列表页
 */
public class JDCategoryListFragment extends JDFragment {
	private View rootView;
	private TextView titleView;

	private String cid;
	private String name;
	private int level;
	private String levelFirst;

	ListView listView;
	ViewGroup containerView;
	View loadingView;
	LinearLayout headerLayout;
	Gallery gallery;
	HeaderViewAdapter adapter;
	
	MyActivity activity2;

	private String functionId = "catelogy";
	private Button moreButton = null;// 更多
	ArrayList items = new ArrayList();
	ArrayList subItems = new ArrayList();
	String keyword = "";
	String searchKey = "";

	String currentCid;
	String categoryTitle;

	public void onAttach(Activity activity) {
		// The host must be a MyActivity or this cast throws; createContentView and
		// onActivityCreated both depend on activity2.
		activity2 = (MyActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public final View createContentView(LayoutInflater aInflater) {
		rootView = aInflater.inflate(R.layout.jdcategory_list_page, null);
		// Without arguments, cid, name and currentCid stay null and level stays 0.
		Bundle bundle = getArguments();
		if (bundle != null) {
			cid = bundle.getString("cid");
			name = bundle.getString("name");
			levelFirst = bundle.getString("levelFirst");
			// getInt returns 0 when "cLevel" is absent.
			level = bundle.getInt("cLevel");
			currentCid = cid;
		}
		titleView = (TextView) rootView.findViewById(R.id.title_tv);
		titleView.setText(name);
		activity2.setTitleBack((ImageView) rootView.findViewById(R.id.title_back));

		listView = (ListView) rootView.findViewById(R.id.designer_list);
		listView.setDivider(new CategoryDivider(this, 2, 2, true, getResources().getColor(R.color.defaul_colour)));
		// One dip is converted to pixels for the current screen density.
		listView.setDividerHeight(DPIUtil.dip2px(1));

		containerView = (ViewGroup) rootView.findViewById(R.id.hot_brand_outside_container);
		loadingView = rootView.findViewById(R.id.loadingLy);
		// The more button sits inside loadingView, so hiding loadingView in loadCategoryGoods
		// hides it too.
		moreButton = (Button) loadingView.findViewById(R.id.brand_more_tv);
		// header view
		headerLayout = (LinearLayout) ViewInflater.inflate(R.layout.jdcategory_layout_hotbrandanditem, null);
		gallery = (Gallery) headerLayout.findViewById(R.id.homegallery);
		// With this off, the gallery reports selection only after a fling settles, not at every
		// item passed.
		gallery.setCallbackDuringFling(false);

		return rootView;
	}

	public void onResume() {
		super.onResume();
		try {
			// Any failure in setCurrent is swallowed so that resuming the page still completes.
			NavigationBarHelper.setCurrent(1);
		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String categoryCid = cid;
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("goodsCategory");
		httpSetting.putJsonParam("cid", categoryCid);
		ExceptionReporter reporter = new ExceptionReporter(httpSetting);
		httpSetting.setListener(new CategoryRequestListener(this, reporter));
		httpSetting.setEffect(0);
		activity2.getHttpGroupaAsynPool().add(httpSetting);

		// adapter
		adapter = new CategoryListAdapter(this, activity2, items, R.layout.jdcategory_list_item, new String[] { "name" }, new int[] { R.id.designer_name });
		DataSetObserver observer = new CategoryDataObserver(this);
		adapter.registerDataSetObserver(observer);
		listView.setAdapter(adapter.getHeaderViewListAdapter());

		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		// gallery
		gallery.setOnItemClickListener(new CategoryGalleryClickListener(this));
		// 更多按钮
		moreButton.setOnClickListener(new CategoryButtonClickListener(this));
		// This runs last, after the adapter and listeners are in place, so the reload listener
		// finds them ready.
		loadCategoryGoods(cid, level);
	}

	/**
	 * Only level 4 counts as last; CategoryLevelHandler.onLastLevel is called as a side effect
	 * before returning true.
	 */
	public static boolean isLevelFour(int i) {
		if (i == 4) {
			CategoryLevelHandler.onLastLevel();
			return true;
		}
		return false;
	}
	
	private void loadCategoryGoods(String cid, int level) {
		loadingView.setVisibility(View.GONE);

		HttpGroup.HttpSetting httpSet = new HttpGroup.HttpSetting();
		httpSet.setFunctionId(functionId);

		httpSet.putJsonParam("catelogyId", cid);
		httpSet.putJsonParam("level", String.valueOf(level));

		httpSet.setHost(Configuration.getSearchHost());
		// 开启加载本地缓存
		httpSet.setLocalFileCache(true);
		// 设置文件缓存时间
		httpSet.setLocalFileCacheTime(60 * 60 * 24 * 1000);
		ExceptionReporter reporter = new ExceptionReporter(httpSet);
		httpSet.setListener(new CategoryReloadListener(this, reporter));
		activity2.getHttpGroupaAsynPool().add(httpSet);
	}

	// Adds the gallery header to the list once, with top padding
	void showHeaderView() {
		// The padding is in pixels and is reapplied on every call, even when the header is already
		// attached.
		headerLayout.setPadding(0, 20, 0, 0);
		// A header that already has a parent is not added again, so repeated calls leave one
		// gallery header.
		if (headerLayout.getParent() == null) {
			adapter.addHeaderView(listView, headerLayout);
		}
	}

	@Override
	public final String getPageName() {
		// The page name is the category id, which is null when no arguments were given.
		return cid;
	}
}
