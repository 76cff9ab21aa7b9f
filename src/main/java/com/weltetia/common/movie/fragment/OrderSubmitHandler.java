/*
 * Receives results for the order confirmation page and dispatches on message what. The codes are:
 * 1, an order submit result; 0, a request failure; 4, a daily jingdou usage count; 2, a toast
 * text; 3, a coupon list. After a successful submit it records analytics, then either shows the
 * ticket list when nothing is owed or starts payment with PayResultCallback2. It shares the
 * fragment's countdownTimer with BackStackChangeListener and PayResultCallback2, and both of them
 * cancel it.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.OrderResult;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

final class OrderSubmitHandler extends Handler {
	final OrderSubmitFragment fragment;

	/**
	 * The implicit Handler() constructor binds to the Looper of the constructing thread, so
	 * messages are handled on that thread.
	 */
	OrderSubmitHandler(OrderSubmitFragment orderSubmitFragment) {
		this.fragment = orderSubmitFragment;
	}

	@Override
	public final void handleMessage(Message ms) {
	    switch (ms.what) {
	    case 1: 
	      // The button is re-enabled first, so every what 1 message unlocks submitting again,
	      // including the null obj sent on errors.
	      fragment.submitButton.setEnabled(true);
	      if (ms.obj != null)
	      {
	    	SerResult serResult = (SerResult)ms.obj;
	        if (serResult.success) {
	          
	          OrderResult orderResult = (OrderResult)serResult.data;
	          // Analytics are wrapped in a try so that a failure here cannot stop the navigation
	          // or payment step that follows.
	          try
			  {
				Log.d("OrderSubmitFragment", "postHttpSubmitOrder orderResult1.getJdErpId() =" + orderResult.jdErpId + " price = " +
							StringDateUtils.formatDecimal(fragment.payPrice, "#####0.00"));
				JDMtaUtils.onSaveProductOrderPage("virtual_movie");
				String orderIdText = "" + orderResult.jdErpId;
				String priceText = "" + StringDateUtils.formatDecimal(fragment.payPrice, "#####0.00");
				String extraText = "";
				JDMtaUtils.sendOrderDatas(fragment.mContext, orderIdText, priceText, "s_virtual_movie", "1", false, extraText);
				JDMtaCacheTable.delete("s_virtual_movie");
			  }
			  catch (Exception e)
			  {
				  if (Log.D) {
					  e.printStackTrace();
				  }
			  }
	          
	          // This is an exact comparison: only a price of exactly 0 skips payment, while 0.01
	          // goes to PayUtils.doPay.
	          if (fragment.payPrice == 0d) {
	        	  OrderListFragmentMovie orderFragment = OrderListFragmentMovie.getInstance();
	        	  // If no ticket-list instance exists, the zero-price order ends here with no page
	        	  // change.
	        	  if (orderFragment!=null) {
	        		  orderFragment.type = fragment.type;
	        		  orderFragment.reloadPending = true;
	        		  MovieBaseFragment current = fragment;
	        		  // Registered before the transaction so that a later back stack change
	        		  // cancels and clears the seat countdown timer.
	        		  BackStackChangeListener backStackListener = new BackStackChangeListener(this);
	        		  // hide this page and show the ticket list on top of it
	        		  try {
	        			  MovieCityState.fragment = orderFragment;
	        			  MovieCityState.pageId = "MyMovieTicket_Main";
	        			  FragmentManager fragmentManager = ((FragmentActivity) current.mContext).getSupportFragmentManager();
	        			  fragmentManager.addOnBackStackChangedListener(backStackListener);
	        			  FragmentTransaction transaction = fragmentManager.beginTransaction();
	        			  if (!orderFragment.isAdded()) {
	        				  // Any stale fragment with the same tag is removed first, so only one
	        				  // MyMovieTicket_Main ends up in the container.
	        				  if (fragmentManager.findFragmentByTag("MyMovieTicket_Main") != null) {
	        					  transaction.remove(fragmentManager.findFragmentByTag("MyMovieTicket_Main"));
	        				  }
	        				  transaction.hide(current).add(R.id.movie_fragment, orderFragment, "MyMovieTicket_Main");
	        			  } else {
	        				  // When the list is already added, this page is hidden and the
	        				  // existing list shown instead of adding a second copy.
	        				  transaction.hide(current).show(orderFragment);
	        			  }
	        			  // commitAllowingStateLoss avoids the exception a plain commit throws
	        			  // after the activity has saved its state. The transaction is not added
	        			  // to the back stack.
	        			  transaction.commitAllowingStateLoss();
	        		  } catch (Exception e) {
	        			  e.printStackTrace();
	        		  }
	        	  }
	          }else {
	        	orderResult = (OrderResult)serResult.data;
	            // The amount paid is the order's onlineAmount, not fragment.payPrice. On success
	            // PayResultCallback2 sets returnToOrderList and stops the countdown.
	            PayUtils.doPay((Activity) fragment.mContext, orderResult.jdErpId, "0", "43", String.valueOf(orderResult.onlineAmount), null, new PayResultCallback2(this));
	          }
	          
	        } else {
	            ToastUtils.showToast(serResult.memo);
	        }
	      }
	      break;
	    case 0:
	      fragment.onRequestFailed(ms.obj, null, null);
	      break;
	    case 4:{
	    	// A null obj or success false leaves the checkbox as it is.
	    	if (ms.obj!=null) {
	    		SerResult result = (SerResult)ms.obj;
				if (result.success) {
					String dayCount = (String) result.data;
					// dayCount must be numeric text, or parseInt throws. Three or more uses
					// uncheck the box.
					if (Integer.parseInt(dayCount)>=3) {
						ToastUtils.showToast("京豆支付每天只能使用3次");
						fragment.jingdouCheckBox.setChecked(false);
					}
				}
			}
			break;
		}
	    case 2:
	      // obj must be non-null here, because its toString becomes the toast text.
	      ToastUtils.showToast(ms.obj.toString());
	      break;
	    case 3:
	      if (ms.obj != null)
	      {
	        SerResult serResult = (SerResult)ms.obj;
	        // The list is stored unchecked, and refreshCoupons then redraws from it.
	        fragment.coupons = (List)serResult.data;
	        fragment.refreshCoupons();
	      }
	      break;
	    default:
	      break;
	    }
	  }
}
