/*
 * Routes taps on the two receiver views to address screens. Gift purchases go through
 * startAddressListActivity or startNewAddressActivity with 11102; ordinary orders go through
 * openAddressList or openNewAddress.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

final class ReceiverInfoClickListener implements View.OnClickListener {
        final NewFillOrderActivity activity;

        ReceiverInfoClickListener(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_receiver_address_reminder_ll: {
				// The reminder row opens the list when the order already has addresses, and the
				// new-address form when the list is empty.
				if (activity.currentOrder.getAddreList().size() != 0) {
					if(activity.giftbuy){
                    	activity.startAddressListActivity(11102);
                    }else{
                    	activity.openAddressList();
                    }
                }else{
                	if(activity.giftbuy){
                		activity.startNewAddressActivity(11102);
                	}else{
                		activity.openNewAddress();
                	}
                }
               break;
			}case R.id.layout_receiver_info:{
				// Only the info row records a click event, and it always opens the list, even with
				// no saved addresses.
				activity.onClickEventWithPageId("Neworder_Address","",activity.getOrderType(),"SettleAccounts_OrderNew");
				if(activity.giftbuy){
					activity.startAddressListActivity(11102);
				}else{
					activity.openAddressList();
				}
				break;
			}
			default:
				break;
			}

		}
    }
