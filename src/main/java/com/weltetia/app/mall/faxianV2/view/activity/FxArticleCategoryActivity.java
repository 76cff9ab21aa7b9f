/*
 * Shows article categories as tabs over a ViewPager of FxCategoryFragment pages. onCreate builds
 * the titled frame and inflates the tab strip and pager into it. It then attaches the adapter and
 * requests the categories through a lazily created FaxianFloorRequester. The results go to the
 * getCategorys and error actions of one shared Observable. On stop it reports an exposure event
 * for the type id of the fragment at lastIndex.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ClickParamCache;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.presenter.FaxianFloorRequester;
import com.weltetia.app.mall.faxianV2.view.fragment.FxCategoryFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.BaseUI;
import com.weltetia.common.listui.Observable;
import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类
 */
public class FxArticleCategoryActivity extends BaseActivity {

	ViewPager mViewPager;
	PagerSlidingTabStrip tabStrip;
	FragmentPagerAdapter pagerAdapter;
	List<FxCategoryFragment> fragments = new ArrayList<FxCategoryFragment>();
	/**
	 * Index of the fragment whose type id onStop reports; starts at 0.
	 */
	int lastIndex = 0;
	int selectIndex;

	List<FaxianEntity.ArticleType> articleTypes;

	int typeId;
	BaseUI baseUi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("DiscoverInfo");

		Intent intent = getIntent();
		if (intent != null) {
			// Defaults to -1 when the extra is absent; typeId stays 0 if there is no intent at
			// all.
			typeId = intent.getIntExtra("typeId", -1);
		}

		baseUi = new BaseUI();
		View view = baseUi.onCreateView(getLayoutInflater(), null);
		view.setBackgroundColor(Color.WHITE);
		setContentView(view);

		baseUi.getTitleView().setTitle("精选内容");
		baseUi.getTitleView().setLeftVisible(true);
		baseUi.getTitleView().setLeftResource(R.drawable.common_navigator_back);
		baseUi.getTitleView().setLeftOnClickListener(new FxArticleCategoryCloseListener(this));

		// Inflating with the frame container as root attaches fx_tab_viewpager into it and returns
		// that container, so the lookups below search the whole frame.
		View contentView = getLayoutInflater().inflate(R.layout.fx_tab_viewpager, baseUi.getFrameContainer());
		tabStrip = (PagerSlidingTabStrip)contentView.findViewById(R.id.tab_view);
		tabStrip.setOnPageChangeListener(new FxArticleCategoryPageChangeListener(this));
		tabStrip.setTextSize(DPIUtil.dip2px(16));

		mViewPager = (ViewPager)contentView.findViewById(R.id.view_pager);

		// The adapter must be set before loadCategories, which calls startUpdate on it.
		initViewPager();

		loadCategories();
	}

	private void initViewPager() {
		pagerAdapter = new FxArticleCategoryPagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 分类的数据请求
	 */
	private FaxianFloorRequester categoryRequest;
	private Observable observable;

	/**
	 * Opens an adapter update on the pager, then starts the category request, whose results go to
	 * the shared observable.
	 */
	final void loadCategories() {
		pagerAdapter.startUpdate(mViewPager);

		getCategoryRequest().requestFreshFloors(this, createObservable());
	}

	private FaxianFloorRequester getCategoryRequest() {
		if (categoryRequest == null) {
			categoryRequest = new FaxianFloorRequester();
		}
		return categoryRequest;
	}

	private Observable createObservable() {
		if (observable != null) {
			return observable;
		}
		observable = new Observable().subscribe("getCategorys", new FxArticleCategoryTypesAction(this))
				.subscribe("error", new FxArticleCategoryErrorAction(this));
		return observable;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (observable != null) {
			observable.clear();
			observable = null;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Guards against an empty list, or against lastIndex past the end before categories load,
		// where get would throw.
		if(fragments.size() > lastIndex) {
			trackArticleExpo(fragments.get(lastIndex).getTypeId());
		}
	}

	final void trackArticleExpo(int typeId) {
		// The label is the type id followed by an underscore, so type 12 gives "12_".
		ClickParamCache.getInstance().onClickWithPageId(this, "Discover_ArticleExpo", getClass().getSimpleName(),
				"DiscoverMain", String.format("%d_", typeId));
	}
}
