/*
 * Handles the submit-order HTTP result in three ways. A response with an error code sends a
 * failure statistic when no promotion is applied, then posts SoldOutRunnable. A promotion order
 * that is not submitOnly is a first pass: it clears data-ready, stores ctripCreateOrderUuid on the
 * owner and posts RefreshDetailRunnable. Any other response is a completed order: it reads
 * orderCode, starts payment for the payable amount, sends order statistics and posts
 * SetSuccessRunnable. UI work is always posted through owner.mContext.
 */
package com.weltetia.common.jdtravel.order;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.PriceUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

/**
 * Listener for the submit order request created with postHttpSubmitOrder().
 *
 */
final class OrderSubmitListener implements HttpGroup.OnAllListener {
	
    final JpSubmitOrderAction owner ;

    OrderSubmitListener(JpSubmitOrderAction owner) {
        this.owner = owner ;
    }	
	
	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) 
	{
		String prefix = "jjjjjj" ;
		Log.d(prefix, "onEnd");
    	if ( FlightJsonParser.hasErrorCode(httpResponse.getJSONObject()) )
    	{
    		Log.d(prefix, "isError(json)");
			//京东统计 商户订单号: 提交订单失败
    		if(!FlightDetailData.isPromotionApplied())
    		{
    			Log.d(prefix, "isError(json)->!isCtrip()");
    			JDMtaUtils.onClickWithPageId(owner.mContext, "AirTicket_Order_Submit", owner.mContext.getClass().getSimpleName(), "no_"+FlightDetailData.getOrderNo(), "AirTicket_FillOrder");
    		}
			owner.mContext.post(new SoldOutRunnable(this));
		} else
		{
			Log.d(prefix, "isCtrip()=" + FlightDetailData.isPromotionApplied());
			Log.d(prefix, "isSecondCtrip=" + owner.submitOnly);
			// submitOnly separates the second promotion submit, which ends as a normal success,
			// from the first, whose outcome is still unknown.
			if ( FlightDetailData.isPromotionApplied() && !owner.submitOnly )
			{
				//执行到这说明是携程第一次提交订单，依然不知道是否成功
				try
				{
					// Data-ready is cleared before the result is read, so it stays false even if
					// the uuid lookup throws.
					FlightDetailData.setDataReady(false);
					JSONObjectProxy resultJson = httpResponse.getJSONObject().getJSONObject("result");
					owner.ctripCreateUuid = FlightJsonParser.getString("ctripCreateOrderUuid", resultJson);
					owner.mContext.post(new RefreshDetailRunnable(this));
					Log.d(prefix, "携程第一次提交订单返回");
				} catch (Exception e)
				{
				    e.printStackTrace();
				}
			}
			else
			{
				Log.d(prefix, "下单成功");			
				try
				{
					Log.d(prefix, "下单成功 try start");
					//执行到这说明下单成功
					Log.d(prefix, "下单成功000");
					JSONObjectProxy resultJson = httpResponse.getJSONObject().getJSONObject("result");
					Log.d(prefix, "下单成功111");
					String orderCode = FlightJsonParser.getString("orderCode", resultJson);
					Log.d(prefix, "下单成功222");
					Log.d(prefix, "orderCode="+orderCode);
					Log.d(prefix, "doPay start");
					// The payable amount comes from FlightDetailData rather than from the
					// response, and is passed as text.
					PayUtils.doPay(owner.mContext, orderCode , "0", "35", FlightDetailData.getPayableAmount()+"", "");
					Log.d(prefix, "doPay end");
					// 京东统计: 商户订单号, 展示提交订单
					if ( ! FlightDetailData.isPromotionApplied() )
					{
						Log.d(prefix, "!FlightDetailData.isPromotionApplied()->AirTicket_Order_Submit->start");
						JDMtaUtils.onClickWithPageId(owner.mContext, "AirTicket_Order_Submit", owner.mContext.getClass().getSimpleName(), "yes_"+FlightDetailData.getOrderNo(), "AirTicket_FillOrder");
						Log.d(prefix, "!FlightDetailData.isPromotionApplied()->AirTicket_Order_Submit->end");
					}
					// Statistics failures are caught here, so they cannot stop the rest of the
					// success path.
					try
					{
						Log.d(prefix, "postHttpSubmitOrder getFinalPrice start");	
						Log.d("SubmitOrderAction", "postHttpSubmitOrder getFinalPrice ="+PriceUtils.formatPrice(FlightDetailData.getPayableAmount()));
						JDMtaUtils.onSaveProductOrderPage("virtual_airticket_domestic");
						JDMtaUtils.sendOrderDatas(owner.mContext, orderCode, PriceUtils.formatPrice(FlightDetailData.getPayableAmount()), "s_virtual_airticket_domestic", FlightDetailData.getPassengerCount()+"" , false, ""); 
						JDMtaCacheTable.delete("s_virtual_airticket_domestic");
						Log.d(prefix, "postHttpSubmitOrder getFinalPrice end");	
					}
					catch (Exception e)
					{
						if (Log.D)
							e.printStackTrace();
					}
					Log.d(prefix, "下单成功 try end");
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				// This sits outside the outer try, so success is posted even when reading the
				// result threw JSONException.
				owner.mContext.post(new SetSuccessRunnable(this));
			}
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) 
	{
		Log.d("jjjjjj", "submitOrderRequest onerror start") ;
		// jd统计 商户订单号: 展示网络错误
		if(!FlightDetailData.isPromotionApplied())
		 	JDMtaUtils.onClickWithPageId(owner.mContext, "AirTicket_Order_Submit", owner.mContext.getClass().getSimpleName(), "no_"+FlightDetailData.getOrderNo(), "AirTicket_FillOrder");			

    	// Only submitOnly requests clear data-ready here. ResetSubmitRunnable then shows the
    	// failure message and clears the flags on the posted thread.
    	if ( owner.submitOnly )
    		FlightDetailData.setDataReady(false);
    	// UI cleanup runs on the UI thread.
		owner.mContext.post(new ResetSubmitRunnable(this));
		Log.d("jjjjjj", "submitOrderRequest onerror end");
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int total, int current) {
	}

}
