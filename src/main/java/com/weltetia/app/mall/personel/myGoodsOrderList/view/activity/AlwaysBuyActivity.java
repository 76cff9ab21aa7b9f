/*
 * Screen listing frequently bought products in a pull-to-refresh list, driven by
 * AlwaysBuyPresenter. onCreate attaches this view to the presenter, looks up views, wires the
 * refresh and cart listeners, and then calls load. showAlwaysBuyOrders, showError and
 * showAlwaysBuyEmpty are the view callbacks that update the list or the cart badge. Rows live in
 * one orderList that the adapter keeps referencing, so updates refill it in place. onResume asks
 * BalanceBeansController to sync the cart, reporting to an AlwaysBuyShoppingListener.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGoodsOrderList.adapter.OrderListAdapter;
import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.AlwaysBuyPresenter;
import com.weltetia.app.mall.personel.myGoodsOrderList.navigator.OrderListNavigator;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.AlwaysBuyView;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder;
import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 经常购买页面
 *
 */
public class AlwaysBuyActivity extends MvpBaseActivity  implements AlwaysBuyView{
	private ListView listView;
	private  PullToRefreshListView refreshListView;
	/**
	 * Shared with the adapter and only mutated in place, never reassigned, so notifyDataSetChanged
	 * sees new rows.
	 */
	private ArrayList<BaseOrder> orderList = new ArrayList<BaseOrder>();
	private OrderListAdapter orderAdapter;
	private TextView cartCountView;//购物车商品数量显示

	@Override
	protected BaseNavigator createNavigator() {
		return new OrderListNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return new AlwaysBuyPresenter();
	}

	@Override
	protected int createLayout() {
		return R.layout.new_always_purchase_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast relies on createPresenter returning an AlwaysBuyPresenter.
		AlwaysBuyPresenter alwaysBuyPresenter = (AlwaysBuyPresenter) getPresenter();
		alwaysBuyPresenter.attachUI(this);

		TextView title = (TextView) findViewById(R.id.titleText);
		title.setText(R.string.always_purchase_title);

		ImageView cartView = (ImageView) findViewById(R.id.shopping_cart);
		cartView.setVisibility(View.VISIBLE);
		cartCountView = (TextView) findViewById(R.id.shopping_car_count);
		refreshListView = (PullToRefreshListView) findViewById(R.id.always_buy_listview);
		listView = refreshListView.getRefreshableView();
		setTitleBack((ImageView)findViewById(R.id.title_back));
		refreshListView.setOnRefreshListener(new AlwaysBuyRefreshListener(this));
		cartView.setOnClickListener(new AlwaysBuyCartClickListener(this));
		// load comes last, so callbacks that touch listView, refreshListView or cartCountView find
		// them already set.
		alwaysBuyPresenter.load();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BalanceBeansController.syncCartWithNoResponse(this,
				new AlwaysBuyShoppingListener(this));
	}

	@Override
	public void showProgress() {

	}


	@Override
	public void hideProgress() {

	}

	@Override
	public final void showAlwaysBuyOrders(ArrayList<BaseOrder> orderSparseArray) {
		// Clearing before addAll replaces the rows instead of appending duplicates on each
		// refresh.
		orderList.clear();
		orderList.addAll(orderSparseArray);
		// The adapter is built once on the first result with the presenter's getTime value; later
		// results only notify, so that time is not read again.
		if(orderAdapter == null){
		  orderAdapter = new OrderListAdapter(this, orderList,
				((AlwaysBuyPresenter) getPresenter()).getTime());
          listView.setAdapter(orderAdapter);
		}else{
			orderAdapter.notifyDataSetChanged();
		}
		// Both the success and error paths end the pull-to-refresh indicator, so it never stays
		// spinning after a response.
		refreshListView.onRefreshComplete();

	}

	@Override
	public final void showError() {
		refreshListView.onRefreshComplete();
	}

	@Override
	public final void showAlwaysBuyEmpty() {
		// An empty result still refreshes the badge, with animation, from the controller's current
		// product count.
		updateCartBadge(BalanceBeansController.getProductCount(), true);
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	/**
	 * 显示购物车商品数量
	 * @param productCount（显示的商品数量）
	 * @param isAnimation（是否播放动画）
	 */
	final void updateCartBadge(int productCount, boolean isAnimation) {
		// Zero or negative counts hide the badge entirely.
		if (productCount > 0) {
			String count = String.valueOf(productCount);
			// Wider text needs less right margin: 150 shows the fixed "more" string with 4dp, 42
			// gets 8dp, and 7 gets 12dp.
			if (productCount > 99) {
				count = this.getResources().getString(R.string.product_detail_shoppingcar_more_count);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cartCountView.getLayoutParams();
				layoutParams.rightMargin = DPIUtil.dip2px(4);
				cartCountView.setLayoutParams(layoutParams);

			} else {
				if (productCount < 10) {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cartCountView.getLayoutParams();
					layoutParams.rightMargin = DPIUtil.dip2px(12);
					cartCountView.setLayoutParams(layoutParams);
				} else if (productCount >= 10 && productCount <= 99) {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cartCountView.getLayoutParams();
					layoutParams.rightMargin = DPIUtil.dip2px(8);
					cartCountView.setLayoutParams(layoutParams);
				}
			}
			cartCountView.setVisibility(View.VISIBLE);
			cartCountView.setText(count);
			// The bold typeface is set on every visible update, so it applies even if the layout
			// default differs.
			cartCountView.setTypeface(Typeface.DEFAULT_BOLD);
			if (isAnimation) {
				cartCountView.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.pd_collect_animation));
			}
		} else {
			// 不显示购物车商品数量
			cartCountView.setVisibility(View.GONE);
		}
	}


}
