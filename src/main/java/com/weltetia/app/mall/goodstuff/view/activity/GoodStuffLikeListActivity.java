/*
 * Screen that shows a paged product list fetched through a loader, with one footer holder carrying
 * the empty-state and end-of-list texts. onCreate wires the views, attaches itself to the
 * presenter, then asks the loader for page one. Results come back through showLikeList, which
 * builds the adapter on the first success and only notifies it afterwards. A failure shows a retry
 * layout if no adapter exists yet, and a toast otherwise. The route controller is looked up from
 * the intent extras on create and on each new intent, and back presses go through it.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.events.ItemListEvent;
import com.weltetia.app.mall.goodstuff.model.utils.ProductPageLoader;
import com.weltetia.app.mall.goodstuff.presenter.adapter.AdapterForLikeList;
import com.weltetia.app.mall.goodstuff.presenter.contract.GoodStuffLikeListView;
import com.weltetia.app.mall.goodstuff.presenter.eventpresenter.LikeEventPresenter;
import com.weltetia.app.mall.goodstuff.presenter.navigator.SingleProductFromLikeListNavigator;
import com.weltetia.app.mall.goodstuff.view.view.ChannelFooterHolder;
import com.weltetia.app.mall.goodstuff.view.view.GoodStuffFailLayout;
import com.weltetia.app.mall.goodstuff.view.view.LikeListRecyclerView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

import java.util.ArrayList;

public class GoodStuffLikeListActivity extends MvpBaseActivity
		implements GoodStuffLikeListView {

	LikeListRecyclerView recyclerView;
	ProductPageLoader listHelper;
	private AdapterForLikeList listAdapter;
	private View snapToTopView;
	private GoodStuffFailLayout failLayout;
	private ChannelFooterHolder emptyView;
	/**
	 * Reassigned from the loader's return value on each successful page, while the adapter is
	 * built once from the first value.
	 */
	private ArrayList<ProductItem> likeItems = new ArrayList<>();
	Bundle args;
	JumpHistoryController navParams;

	@Override
	protected BaseNavigator createNavigator() {
		return buildNavigator();
	}

	protected SingleProductFromLikeListNavigator buildNavigator() {
		return new SingleProductFromLikeListNavigator();
	}

	protected LikeEventPresenter buildPresenter() {
		return new LikeEventPresenter();
	}

	@Override
	protected BasePresenter createPresenter() {
		return buildPresenter();
	}

	@Override
	protected int createLayout() {
		return R.layout.activity_good_stuff_likelist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.page_id = "GoodStuff_MyFavorProduct";
		failLayout = findViewById(R.id.good_stuff_fail);
		recyclerView = findViewById(R.id.rv_good_stuff_like_list);
		// The same holder goes to the loader, and its footer view goes to the adapter, so both
		// work on one footer.
		emptyView = new ChannelFooterHolder(this,"暂时没有赞过的好东西，赶紧去收藏吧", "没有更多好东西了","我说好");
		listHelper = new ProductPageLoader(this, emptyView);
		recyclerView.setLoadMoreListener(listHelper);
		findViewById(R.id.title_back).setOnClickListener(new LikeListBackClickListener(this));
		snapToTopView = findViewById(R.id.snap_to_top);
		snapToTopView.setOnClickListener(new LikeListToTopClickListener(this));
		// The presenter is attached before page one is requested.
		getPresenter().attachUI(this);
		listHelper.showPageOne();
		args = getIntent().getExtras();
		navParams = JumpControllerRegistry.getController(new RouteParams(GoodStuffLikeListActivity.class, args));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		args = intent.getExtras();
		// A new intent replaces the extras, so the route controller is looked up again and the
		// list restarts from page one.
		navParams = JumpControllerRegistry.getController(new RouteParams(GoodStuffLikeListActivity.class, args));
		listHelper.showPageOne();
	}

	@Override
	public void onBackPressed() {
		// Back is handled by the registry with the current controller, and the default back
		// behaviour is not invoked.
		JumpControllerRegistry.goBack(navParams, this);
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void showLikeList(ItemListEvent event) {
		// The fail view is cleared first, so a success after a retry removes the error layout.
		failLayout.clearFailView();
		if (EventTypes.ItemListEventKeys.SUCCESS.equals(event.getMessage())) {
				likeItems = listHelper.appendProducts(event);
				// A null adapter means no page has succeeded yet, so this branch runs only once
				// per activity.
				if (listAdapter == null) {
					listAdapter = new AdapterForLikeList(this, likeItems, emptyView.getFooterView());
					listAdapter.setItemClickListener(new LikeListProductClickListener(this));
					recyclerView.setAdapter(listAdapter);
					// A short first page cannot fill the list, so fetch the next one right away
					if (likeItems.size() > 0 && likeItems.size() < 4) {
						// For example, a first page of 3 items triggers one extra fetch, a first
						// page of 0 items does not, and 4 or more items wait for scrolling.
						listHelper.loadNextPage();
					}
				} else {
					listAdapter.notifyDataSetChanged();
				}
		} else if (listAdapter == null) {
			failLayout.addFailView(new LikeListRetryClickListener(this));
		} else {
			showToast("加载不给力，请稍后尝试");
		}
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	/**
	 * The null check covers calls made before onCreate has found the view.
	 */
	public void setSnapToTopVisible(boolean visible) {
		if (snapToTopView != null) {
			snapToTopView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
