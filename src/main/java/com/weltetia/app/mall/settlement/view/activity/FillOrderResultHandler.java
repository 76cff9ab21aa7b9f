/*
 * Maps result codes from the fill-order flow to screen reactions. Each of the codes 2000 to 2011
 * and 3001 selects one reaction: an error message, a numbered dialog, an address-change text
 * followed by access$24200, or another activity step. Any other code is ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;

final class FillOrderResultHandler implements NewFillOrderActivity.OnFinishListener {
	final NewFillOrderActivity activity;
	
	FillOrderResultHandler(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish(int messsage) {
		// While addressDialogShown2 is set, every code, errors included, is dropped.
		if(activity.addressDialogShown2){
			return;
		}
		switch (messsage)
		{
		    case 2000:
		      NewFillOrderActivity.access$11900(activity, activity.errorMessage);
		      break;
		    case 2001:
		    	activity.showDialog(1003);
		    	activity.onClickEventWithPageId(
								"Neworder_OutofStock_Popup","SettleAccounts_OrderNew");
		      break;
		      
		    case 2002:
		      NewFillOrderActivity.access$22300(activity);
		      break;
		      
		    // Codes 2003, 2004 and 3001 each put a different message from the current order into
		    // addressChangeText and then run access$24200; 2004 also logs an event.
		    case 2003:
		      activity.addressChangeText.setText(activity.currentOrder.getChangeAreaMessage());
		      NewFillOrderActivity.access$24200(activity);
		      break;
		      
		    case 2004:
		    	activity.addressChangeText.setText(activity.currentOrder.getAddressChangeMessage());
		    	NewFillOrderActivity.access$24200(activity);
			    activity.onClickEventWithPageId(
								"NeworderAddrNew_DeliverType","SettleAccounts_OrderNew");
		      break;
		      
		    case 2005:
		    	NewFillOrderActivity.access$24800(activity);
		      break;
		      
		    case 2006:
		    	NewFillOrderActivity.access$25300(activity);
		      break;
		    case 2007:
		    	// Codes 2007 and 2008 pass an area-error message to the same step, read either
		    	// from the order itself or from its submit-order info.
		    	NewFillOrderActivity.access$17900(activity, activity.currentOrder.getAreaWrongMsg());
		    	break;
		    case 2008:
		    	NewFillOrderActivity.access$17900(activity, activity.currentOrder.getSubmitOrderInfo().getAreaWrongMsg());
		    	break;
		    case 2009:
		    	
		    	// Code 2009 passes a name-check hint and an OK label, with the code itself as the
		    	// last argument, so this step receives 2009.
		    	NewFillOrderActivity.access$11600(activity,
					    		activity.getString(R.string.fill_order_address_name_check_error_hint),
					    		activity.getString(R.string.ok),
					    		messsage	    		
		    		);
		    	break;
		    case 2010:
			      activity.showDialog(1004);
			      break;
		    case 2011:
		    	NewFillOrderActivity.access$25800(activity);
		    	break;
		    case 3001:
		    	activity.addressChangeText.setText(activity.currentOrder.getDeliveryChangeMsg());
		    	NewFillOrderActivity.access$24200(activity);
		    	break;
		    default:
		    	break;
		}
	}
}
