/*
 * Handles taps on the sender rows, which open address screens with code 11101. For gift purchases
 * the receiver's name and mobile must both be filled in first; otherwise a toast is shown and
 * nothing opens.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SenderInfoClickListener implements View.OnClickListener {
        final NewFillOrderActivity activity;

        SenderInfoClickListener(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
        	if(activity.giftbuy){
        		String receiverName = "";
            	// A missing text view counts as empty text, so it also blocks the tap.
            	if(activity.receiverNameText!=null)
            	{
            		receiverName = activity.receiverNameText.getText().toString();
            	}
            	String receiverMobile = "";
            	if(activity.receiverMobileText!=null)
            	{
            		receiverMobile = activity.receiverMobileText.getText().toString();
            	}
            	if(TextUtils.isEmpty(receiverMobile)||TextUtils.isEmpty(receiverName))
            	{
            		ToastUtils.shortToast(R.string.receiver_info_is_empty);
            		return;
            	}
        	}
			switch (v.getId()) {
			case R.id.layout_sender_address_ll: {
				// With saved addresses the list opens; with none, the new-address form opens.
				if (activity.currentOrder.getAddreList().size() != 0) {
				    activity.startAddressListActivity(11101);
				}else{
                	activity.startNewAddressActivity(11101);
                }	
               break;
			}case R.id.layout_sender_info:{
				// The info row opens the list without checking whether any address exists.
				activity.startAddressListActivity(11101);
			}
			default:
				break;
			}

		}
    }
