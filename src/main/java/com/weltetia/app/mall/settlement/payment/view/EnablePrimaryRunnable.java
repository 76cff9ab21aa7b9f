/*
 * Posted after type 5 is unchecked in mixed mode; it makes the entry at id1Index available again
 * and rebinds that row.
 */
package com.weltetia.app.mall.settlement.payment.view;

import com.weltetia.common.entity.settlement.PaymentType;

 final class EnablePrimaryRunnable implements Runnable{
    final CheckedChangeListener owner;

    EnablePrimaryRunnable(CheckedChangeListener listener){
        this.owner=listener;
    }

    @Override
    public final void run(){
        final PaymentType paymentType=this.owner.adapter.getPaymentType(this.owner.adapter.id1Index);
        // Only available is set; selected is left untouched.
        paymentType.available=true;
        this.owner.adapter.notifyItemChanged(this.owner.adapter.id1Index);
    }
}
