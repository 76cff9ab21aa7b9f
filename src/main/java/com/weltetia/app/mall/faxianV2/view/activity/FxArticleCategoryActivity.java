package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.FaxianTracker;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.presenter.request.CategoryPresenter;
import com.weltetia.app.mall.faxianV2.view.fragment.FxCategoryFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.BaseUI;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.widget.PagerSlidingTabStrip;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类
 */
public class FxArticleCategoryActivity extends BaseActivity {

	ViewPager viewPager;
	PagerSlidingTabStrip tabStrip;
	FragmentPagerAdapter pagerAdapter;
	List<FxCategoryFragment> fragments = new ArrayList<FxCategoryFragment>();
	int lastIndex = 0;
	int selectIndex;

	List<FaxianEntity.ArticleType> articleTypes;

	int typeId;
	BaseUI baseUI;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("DiscoverInfo");

		Intent intent = getIntent();
		if (intent != null) {
			// -1 when the extra is absent; typeId stays 0 when there is no intent.
			typeId = intent.getIntExtra("typeId", -1);
		}

		baseUI = new BaseUI();
		View view = baseUI.onCreateView(getLayoutInflater(), null);
		view.setBackgroundColor(Color.WHITE);
		setContentView(view);

		baseUI.getTitleView().setTitle("精选内容");
		baseUI.getTitleView().setLeftVisible(true);
		baseUI.getTitleView().setLeftResource(R.drawable.common_navigator_back);
		baseUI.getTitleView().setLeftOnClickListener(new CategoryBackClickListener(this));

		// With a non-null root the layout is attached to the frame container and the container is
		// returned, so the lookups below search inside it.
		View contentView = getLayoutInflater().inflate(R.layout.fx_tab_viewpager, baseUI.getFrameContainer());
		tabStrip = (PagerSlidingTabStrip)contentView.findViewById(R.id.tab_view);
		tabStrip.setOnPageChangeListener(new CategoryPageChangeListener(this));
		tabStrip.setTextSize(DPIUtil.dip2px(16));

		viewPager = (ViewPager)contentView.findViewById(R.id.view_pager);

		// The adapter must exist before loadCategories, which calls startUpdate on it.
		initViewPager();

		loadCategories();
	}

	private void initViewPager() {
		pagerAdapter = new CategoryPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 分类的数据请求
	 */
	private CategoryPresenter categoryRequest;
	private Observable observable;

	final void loadCategories() {
		pagerAdapter.startUpdate(viewPager);

		getCategoryRequest().load(this, createObservable());
	}

	private CategoryPresenter getCategoryRequest() {
		if (categoryRequest == null) {
			categoryRequest = new CategoryPresenter();
		}
		return categoryRequest;
	}

	/**
	 * Built once; onDestroy clears and drops it so the subscribers holding this activity are
	 * released.
	 */
	private Observable createObservable() {
		if (observable != null) {
			return observable;
		}
		observable = new Observable().subscribe("getCategorys", new CategoriesSubscriber(this))
				.subscribe("error", new CategoryErrorSubscriber(this));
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
		// fragments can still be empty, for example before the categories arrive. The size check
		// keeps get(lastIndex) in range, so exposure is reported only for an existing tab.
		if(fragments.size() > lastIndex) {
			reportFragmentExpo(fragments.get(lastIndex).getTypeId());
		}
	}

	final void reportFragmentExpo(int typeId) {
		FaxianTracker.getInstance().onClickWithPageId(this, "Discover_ArticleExpo", getClass().getSimpleName(),
				"DiscoverMain", String.format("%d_", typeId));
	}
}
