/*
 * Handles a payment option's check box being toggled, keeping the option's PaymentType selected
 * flag, its row text and the adapter's shared fields (checkedIndex, mixCheckedIndex, isId1Checked,
 * isId5Checked) in step. Checking an option disables its button so a tap cannot uncheck it, except
 * type id 1 in mixed mode. In mixed-payment mode, types 1 and 5 exclude each other: checking one
 * posts a change that unchecks the other and queues a runnable on the adapter's handler to update
 * the other row. Unchecking queues the reverse runnable. Toggles on unavailable types change
 * nothing.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.text.SpannableString;
import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.settlement.PaymentType;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PaymentAdapter adapter;
    final int position;
    final PaymentType type;
    final PaymentHolder holder;

    /**
     * position is the adapter index this listener reports, and stores into checkedIndex or
     * mixCheckedIndex.
     */
    CheckedChangeListener(PaymentAdapter adapter, int position, PaymentType type, PaymentHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (Log.D) {
            Log.d("setOnCheckedChangeListener()", "position = " + this.position + " curCheckIndex = " + this.adapter.checkedIndex + " isCheck = " + isChecked);
        }
        // Unavailable types are ignored entirely: the selected flag, text and indexes stay as they
        // were.
        if (this.type.available) {
            this.type.selected = isChecked;
            this.holder.descText.setText(isChecked ? this.type.selectDescription : this.type.description);
            if (isChecked) {
                // A disabled button cannot be tapped off; type 1 re-enables it below so it can be
                // unchecked.
                button.setEnabled(false);
                if (this.type.radio) {
                    // Radio types clear the previous choice first: mixCheckedIndex in mixed mode,
                    // otherwise checkedIndex, both read before they are updated further down.
                    this.adapter.postItemChanged(this.adapter.isMixPayMent ? this.adapter.mixCheckedIndex : this.adapter.checkedIndex, false);
                }

                if (this.adapter.isMixPayMent) {
                    switch (this.type.id) {
                        case 1:// 货到付款
                            button.setEnabled(true);
                            this.adapter.isId1Checked = true;
                            if(this.adapter.isId5Checked){
                                this.adapter.postItemChanged(this.adapter.id5Index,false);
                                this.adapter.isId5Checked=false;
                            }
                            this.holder.skuListView.setVisibility(View.VISIBLE);
                            this.holder.itemView.getLayoutParams().height = DPIUtil.dip2px(158f);
                            // With the id-5 row selected or nothing selected (for example
                            // mixCheckedIndex -1), firstAvailableIndex is posted as checked.
                            if (this.adapter.mixCheckedIndex == this.adapter.id5Index||this.adapter.mixCheckedIndex < 0) {//如果选中是公户转账，或者是没有选中状态
                                this.adapter.postItemChanged(this.adapter.firstAvailableIndex, true);
                            }
                            // Runs after this callback returns, making the id-5 row unavailable
                            // and unselected.
                            this.adapter.handler.post(new DisableSecondaryRunnable(this));
                            // Replaces the plain text set above with the adapter's icon-decorated
                            // version.
                            SpannableString ss = this.adapter.buildIconText(this.type.selectDescription);
                            this.holder.descText.setText(ss);
                            break;
                        case 5:
                            this.adapter.isId5Checked=true;
                            if (this.adapter.isId1Checked) {
                                this.adapter.postItemChanged(this.adapter.id1Index, false);
                                this.adapter.isId1Checked = false;
                            }
                            // Type 5 becomes the mixed selection itself; type 1 leaves
                            // mixCheckedIndex unchanged.
                            this.adapter.mixCheckedIndex=this.position;
                            this.adapter.handler.post(new DeselectPrimaryRunnable(this));
                            break;
                        default:
                            this.adapter.mixCheckedIndex=this.position;
                            break;
                    }
                    // Called for every check in mixed mode, whatever the type id.
                    this.adapter.notifyCheckListener(this.position);
                }
                // Updated in both modes, after the radio clearing above has used the old value.
                this.adapter.checkedIndex=this.position;
            } else {
                // Re-enabled so the row can be checked again.
                button.setEnabled(true);
                if (this.adapter.isMixPayMent) {
                    switch (this.type.id) {
                        case 1:// 货到付款
                            this.adapter.isId1Checked = false;
                            this.holder.skuListView.setVisibility(View.GONE);
                            this.holder.itemView.getLayoutParams().height = DPIUtil.dip2px(68f);
                            this.adapter.handler.post(new EnableSecondaryRunnable(this));
                            SpannableString ss = this.adapter.buildIconText(this.type.description);
                            this.holder.descText.setText(ss);
                            if(this.adapter.checkListener!=null){
                                // The info passed on is built from the name of the entry at
                                // mixCheckedIndex, not from this row.
                                PaymentType paymentType=this.adapter.getPaymentType(this.adapter.mixCheckedIndex);
                                String paymentInfo= this.adapter.buildPaymentInfo(paymentType.name);
                                this.adapter.checkListener.onUnCheck2(this.position, paymentInfo);
                            }
                            break;
                        case 5:
                            this.adapter.isId5Checked = false;
                            // Runs after this callback, making the id-1 row available again.
                            this.adapter.handler.post(new EnablePrimaryRunnable(this));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
