/*
 * Posted after type 1 is unchecked in mixed mode; it makes the entry at id5Index available again,
 * undoing DisableSecondaryRunnable, and rebinds that row.
 */
package com.weltetia.app.mall.settlement.payment.view;

import com.weltetia.common.entity.settlement.PaymentType;

 final class EnableSecondaryRunnable implements Runnable{
    final CheckedChangeListener owner;

    EnableSecondaryRunnable(CheckedChangeListener listener){
        this.owner=listener;
    }

    @Override
    public final void run(){
       final PaymentType paymentType=this.owner.adapter.getPaymentType(this.owner.adapter.id5Index);
       // Only available is set; selected is left untouched.
       paymentType.available=true;
       this.owner.adapter.notifyItemChanged(this.owner.adapter.id5Index);
    }
}
