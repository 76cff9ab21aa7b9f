/*
 * Posted after type 1 is checked in mixed mode; it makes the entry at id5Index unavailable and
 * unselected, then rebinds that row.
 */
package com.weltetia.app.mall.settlement.payment.view;

import com.weltetia.common.entity.settlement.PaymentType;

 final class DisableSecondaryRunnable implements Runnable{
    final CheckedChangeListener owner;

    DisableSecondaryRunnable(CheckedChangeListener listener){
        this.owner=listener;
    }

    @Override
    public final void run(){
       final PaymentType paymentType=this.owner.adapter.getPaymentType(this.owner.adapter.id5Index);
       // With available false, CheckedChangeListener ignores toggles on that row.
       paymentType.available=false;
       paymentType.selected=false;
       this.owner.adapter.notifyItemChanged(this.owner.adapter.id5Index);
    }
}
