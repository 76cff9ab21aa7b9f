/*
 * Shows a shopping cart's coupons and acts on taps on them. The caller hands in two coupon lists
 * through setReceiveList and setTakeList, and initData then shows them or an empty state.
 * onCouponClick picks an action from the tapped entry's shopType, its adapter view type and its
 * flags. Some taps pass a CouponReceiveRunnable or CouponApplyRunnable to LoginUser's
 * executeLoginRunnable, and those runnables read this presenter's couponAction, view and
 * couponPlan fields. Others send an analytics event and open the seckill or product list screen.
 * Results come back as BaseEvents in onEventMainThread, which updates the view by the list
 * position carried in the event bundle.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.cart.CartCouponInteractor;
import com.weltetia.app.mall.shopping.view.CartCouponView;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class CartCouponPresenter extends BasePresenter {

	/**
	 * Package-private so CouponApplyRunnable and CouponReceiveRunnable in this package can call
	 * checkCaptchaAndPassword on it.
	 */
	CartCouponInteractor couponAction;
	CartCouponView view;
	public int shopType;
	/**
	 * Appended to the analytics label as couponId + "_" + couponPlan and passed on to
	 * checkCaptchaAndPassword; if it is null, string concatenation writes "null" into the label.
	 */
	public String couponPlan;

    /**
     * Both lists start empty, and the setters below store whatever reference they get, including
     * null, which initData tolerates.
     */
    private ArrayList<CartCouponEntry> receiveList = new ArrayList<>();
    private ArrayList<CartCouponEntry> takeList = new ArrayList<>();

	public CartCouponPresenter(CartCouponView view) {
		this.view = view;
		couponAction = new CartCouponInteractor();
	}

	public void initData() {
		// A non-empty list on either side is enough to show coupons. For example, 0 receive
		// entries and 2 take entries still reach showCoupons.
		if ((receiveList != null && receiveList.size() > 0) || (takeList != null && takeList.size() > 0)) {
			view.setProgressVisibility(View.VISIBLE);
			view.setEmptyVisibility(View.GONE);
			view.showCoupons(receiveList, takeList);
		} else {
			view.setProgressVisibility(View.GONE);
			view.setEmptyVisibility(View.VISIBLE);
		}
	}

    public void onCouponClick(final int position) {
        // Returns early when there is no adapter or no item at this position, so a tap on a row
        // that has gone away does nothing.
        if (view.getCouponAdapter() == null
                || view.getCouponAdapter().getItem(position) == null) {
            return;
        }
        final CartCouponEntry entry = (CartCouponEntry) view.getCouponAdapter().getItem(position);
        int viewType = view.getCouponAdapter().getItemViewType(position);
        // A view type of -1 means this row gets no action.
        if (entry == null || -1 == viewType) {
            return;
        }
        // shopType 1 has three outcomes: view type 0 with applicability runs the receive flow
        // after login, view type 1 with couponKind 0 opens the seckill screen, and every other
        // case opens a product list filtered by this coupon.
        if (1 == entry.shopType) {
            if (viewType == 0 && entry.applicability) {
                LoginUser.getInstance().executeLoginRunnable(view.getBaseActivity(), new CouponReceiveRunnable(this, entry, position));
            } else if (1 == viewType && entry.couponKind == 0) { // 如果是秒杀券则跳到秒杀
                ShoppingCartUtil.sendMtaEvent(view.getBaseActivity(), "Shopcart_ZYCoupon_toUse", entry.couponId + "_" + couponPlan, view.getBaseActivity(), "");
                ShoppingCartUtil.startMiaoSha(view.getBaseActivity());
            } else {
            	ShoppingCartUtil.sendMtaEvent(view.getBaseActivity(), "Shopcart_ZYCoupon_toUse", entry.couponId + "_" + couponPlan, view.getBaseActivity(), "");
                // The Intent only carries extras: the tip goes into it directly, the bundle is
                // merged in with putExtras, and intent.getExtras() then passes both to the product
                // list screen.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("CouponbatchID", "" + entry.couponId);
                // A type 0 coupon builds the tip from discount alone; any other type uses both
                // quota and discount.
                if(entry.type==0){
                	intent.putExtra("tip", view.getBaseActivity().getString(R.string.my_coupon_text_for_searching2,entry.discount));
                }else{
                	intent.putExtra("tip", view.getBaseActivity().getString(R.string.my_coupon_text_for_searching1,entry.quota,entry.discount));
                }
                bundle.putInt("inlet", 14);
                intent.putExtras(bundle);
                DeepLinkProductListHelper.startProductListActivity(view.getBaseActivity(),intent.getExtras());
            }
        } else if (2 == entry.shopType && entry.applicability) {
            LoginUser.getInstance().executeLoginRunnable(view.getBaseActivity(), new CouponApplyRunnable(this, entry, position));
        }
    }

	/**
	 * Takes effect the next time initData runs.
	 */
	public void setReceiveList(ArrayList<CartCouponEntry> receiveList) {
		this.receiveList = receiveList;
	}

	public void setTakeList(ArrayList<CartCouponEntry> takeList) {
		this.takeList = takeList;
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		if (Log.D) {
			Log.d("CartCouponPresenter", " onEvent ---> getType : " + event.getType());
		}
		// Receive success and take success both show the returned message and update the row at
		// the bundle's "position". Receive failure shows the event message as a toast.
		// "cartReceiveCouponError" and any unlisted type do nothing.
		switch (event.getType()) {
		case "cartReceiveCouponEndSuccess":
			view.showMessage((byte) 2, event.getBundle().getString("msg"), 0);
			view.setContentVisibility(event.getBundle().getInt("position"));
			break;

		case "cartReceiveCouponEndFail":
			view.shortToast(event.getMessage());
			break;

        case "cartTakeCouponEndSuccess":
            view.showMessage((byte) 2, event.getBundle().getString("msg"), 0);
            view.setContentVisibility(event.getBundle().getInt("position"));
            break;

		case "cartReceiveCouponError":

			break;
		}
	}

	/**
	 * Attach and detach hooks do nothing here; the view is fixed at construction instead.
	 */
	protected void attachView(CartCouponView view) {

	}

	protected void detachView(CartCouponView view) {

	}

	/**
	 * Returns null because createNullView returns null.
	 */
	@Override
	protected IBaseUI createNullObject() {
		return createNullView();
	}

	@Override
	public void onEvent(BaseEvent event) {

	}

	@Override
	protected void onAttach(IBaseUI view) {
		attachView((CartCouponView) view);
	}

	@Override
	protected void onDetach(IBaseUI view) {
		detachView((CartCouponView) view);
	}

	@Override
	protected void onSuspend() {

	}

	protected CartCouponView createNullView()
	{
		return null;
	}
}
