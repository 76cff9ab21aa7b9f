/*
 * Bottom sheet listing cart coupons, with the dialog acting as the view of a CartCouponPresenter.
 * The constructor seeds the presenter with the receive and take lists, shopType and couponPlan.
 * onCreate inflates the layout, has the presenter load data, wires item clicks and adds the
 * content under a title. The presenter then drives the screen through showCoupons,
 * setEmptyVisibility, setProgressVisibility and setContentVisibility. Item taps reach
 * presenter.onCouponClick by position, and on dismiss the presenter is unregistered from the
 * default EventBus.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.adapters.CartCouponAdapter;
import com.weltetia.app.mall.shopping.presenter.CartCouponPresenter;
import com.weltetia.app.mall.shopping.view.CartCouponView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.ui.JDBottomDialog;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CouponDialog extends JDBottomDialog implements DialogInterface.OnDismissListener, CartCouponView {

	private ListView couponListView;
	private LinearLayout noDataLayout;
	private ImageView tipImage;
	private TextView tipTitle, tipSubtitle;
	private CartCouponAdapter adapter;
	/**
	 * Holds this dialog so that taps can reach its presenter field.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CouponItemClickListener(this);
	private View view;
	/**
	 * Package-visible so CouponItemClickListener can forward taps to it.
	 */
	CartCouponPresenter presenter;

	public CouponDialog(Context context, ArrayList<CartCouponEntry> receiveList, ArrayList<CartCouponEntry> takeList,
						int shopType, String couponPlan) {
		super(context);
		presenter = new CartCouponPresenter(this);
		presenter.attachUI(this);
		presenter.setReceiveList(receiveList);
		presenter.setTakeList(takeList);
		presenter.shopType = shopType;
		presenter.couponPlan = couponPlan;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up before presenter.initData, because the view callbacks it may invoke
		// dereference couponListView and noDataLayout.
		initView();
		presenter.initData();
		bindListeners();

		addContentWithTitle("优惠券", view, "", false);
		findViewById(R.id.title_content).setBackgroundResource(R.color.c_F8F8F8);
	}

	private void initView() {
		view = ImageUtil.inflate(R.layout.cart_coupon_layout, null);
		couponListView = (ListView) view.findViewById(R.id.coupon_list_view);
		noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_tip_content);

		tipImage = (ImageView)view.findViewById(R.id.jd_tip_image);
		tipTitle = (TextView)view.findViewById(R.id.jd_tip_tv1);
		tipSubtitle = (TextView)view.findViewById(R.id.jd_tip_tv2);

		// Clears the tip image margins and hides the subtitle, so the empty state shows only the
		// image and a single title line.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipImage.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		tipSubtitle.setVisibility(View.GONE);
		tipTitle.setText("优惠券被抢光了");
	}

	private void bindListeners() {
		couponListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// After dismissal, getCouponAdapter returns null.
		if(adapter != null){
			adapter = null;
		}
		if(presenter != null){
			EventBus.getDefault().unregister(presenter);
		}
	}

	@Override
	public void showProgress() {

	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void hideProgress() {

	}

	/**
	 * Applies to the coupon list itself; this dialog has no separate progress view.
	 */
	@Override
	public void setProgressVisibility(int visibility) {
		couponListView.setVisibility(visibility);
	}

	@Override
	public void setEmptyVisibility(int visibility) {
		noDataLayout.setVisibility(visibility);
	}

	/**
	 * Builds a new adapter on each call; the context must be a BaseActivity, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void showCoupons(ArrayList<CartCouponEntry> receiveList, ArrayList<CartCouponEntry> takeList) {
		adapter = new CartCouponAdapter((BaseActivity) mContext,
				receiveList, takeList);
		couponListView.setAdapter(adapter);
	}

	@Override
	public void showMessage(byte textColor, String message, int length) {
		ToastUtils.showToastInCenter(mContext, textColor, message, length);
	}

	@Override
	public void shortToast(String message) {
		ToastUtils.shortToast(mContext, message);
	}

	/**
	 * Relies on showCoupons having already created the adapter, which is null before that.
	 */
	@Override
	public void setContentVisibility(int visibility) {
		adapter.refresh(visibility);
	}

	@Override
	public BaseActivity getBaseActivity() {
		return (BaseActivity) mContext;
	}

	@Override
	public void showToast(String message) {

	}

	@Override
	public CartCouponAdapter getCouponAdapter() {
		return adapter;
	}
}
