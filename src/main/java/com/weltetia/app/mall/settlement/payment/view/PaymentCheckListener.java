/*
 * Reacts to a payment row's check box changing. For an available option it stores the new selected
 * state and swaps the description text. In mixed-payment mode it also coordinates option types 1
 * and 5: checking one clears the other's flag. Changes to other rows are either handed to the
 * adapter directly or posted to the adapter's handler as Runnable tasks, which read adapter and
 * position back from this listener. The adapter fields selectedIndex, mixSelectedIndex, checkedCod
 * and checkedGszz are shared state read and written here.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.settlement.PaymentType;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 选择框事件监听
 */
class PaymentCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Bound per row; position and type belong to the row this listener was created for.
     */
    final PaymentAdapter adapter;
    final int position;
    final PaymentType type;
    final PaymentHolder holder;

    PaymentCheckListener(PaymentAdapter adapter, int position, PaymentType type, PaymentHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (Log.D) {
            Log.d("setOnCheckedChangeListener()", "position = " + position + " curCheckIndex = " + adapter.selectedIndex + " isCheck = " + isChecked);
        }
        // Events on unavailable options are ignored completely, so neither the model nor the text
        // changes.
        if (type.available) {
            type.selected = isChecked;
            holder.descView.setText(isChecked ? type.selectDescription : type.description);
            if (isChecked) {
                // A checked row disables its own button so a second tap cannot uncheck it; the
                // type-1 branch below re-enables it so that option can be toggled off.
                buttonView.setEnabled(false);
                if (type.radio) {
                    // For radio-style options, the previously chosen row is passed to notifyItem:
                    // mixSelectedIndex in mixed mode, selectedIndex otherwise.
                    adapter.notifyItem(adapter.isMixPayMent ? adapter.mixSelectedIndex : adapter.selectedIndex);
                }
                if (adapter.isMixPayMent) {
                    switch (type.id) {
                        case 1: // 货到付款
                            buttonView.setEnabled(true);
                            adapter.checkedCod = true;
                            if (adapter.checkedGszz) {// 如果公司转账有选中，需要取消
                                adapter.notifyItem(adapter.codIndex);
                                adapter.checkedGszz = false;
                            }
                            // Checking type 1 shows the SKU list and grows the row to 158 dp;
                            // unchecking hides it and shrinks the row to 68 dp.
                            holder.skuListView.setVisibility(View.VISIBLE);
                            holder.itemView.getLayoutParams().height = DPIUtil.dip2px(158);
                            // If no second option is chosen yet (mixSelectedIndex below 0), or it
                            // points at codIndex, firstAvailableIndex is marked selected so type 1
                            // has a companion.
                            if (adapter.mixSelectedIndex == adapter.codIndex || adapter.mixSelectedIndex < 0) {
                                adapter.postNotify(adapter.firstAvailableIndex, true);// 第一个
                            }
                            // 让货到付款按钮不可用
                            adapter.handler.post(new DisableMixPayTask(this));
                            // Posted, so it runs on the handler after this callback returns rather
                            // than inline.
                            holder.descView.setText(type.selectDescription);
                            if (adapter.listener != null) {
                                // The 50 ms delay queues the listener call behind the row updates
                                // already posted above.
                                adapter.handler.postDelayed(new MixPayCallbackTask(this), 50);
                            }
                            break;
                        // Type 5 becomes the second choice: it clears checkedCod if set, records
                        // its position in mixSelectedIndex, and posts DeselectItemTask.
                        case 5:
                            adapter.checkedGszz = true;
                            if (adapter.checkedCod) {
                                adapter.notifyItem(adapter.onlineIndex);
                                adapter.checkedCod = false;
                            }
                            adapter.mixSelectedIndex = position;
                            adapter.handler.post(new DeselectItemTask(this));
                            break;
                        default:
                            adapter.mixSelectedIndex = position;
                            break;
                    }
                    // notifySelected runs for every option checked in mixed mode, after the switch
                    // has updated the flags.
                    adapter.notifySelected(position);
                }
                // Updated on each successful check in both modes, so it holds the most recently
                // checked available row.
                adapter.selectedIndex = position;
            } else {
                // Unchecking re-enables the button so the row can be checked again.
                buttonView.setEnabled(true);
                if (adapter.isMixPayMent) {
                    switch (type.id) {
                        case 1: // 货到付款
                            adapter.checkedCod = false;
                            holder.skuListView.setVisibility(View.GONE);
                            holder.itemView.getLayoutParams().height = DPIUtil.dip2px(68);
                            adapter.handler.post(new EnableMixPayTask(this));

                            holder.descView.setText(type.description);
                            if (adapter.listener != null) {
                                // mixSelectedIndex must point at a valid row here, because the
                                // name of the returned type is read without a null check.
                                PaymentType t = adapter.getPaymentType(adapter.mixSelectedIndex);
                                String eventLabel = adapter.buildEventParams(t.name);
                                adapter.listener.onChanged(position, eventLabel, null);
                            }
                            break;
                        case 5:
                            // Unchecking type 5 only clears its flag and restores availability of
                            // the onlineIndex row.
                            adapter.checkedGszz = false;
                            adapter.handler.post(new EnableItemTask(this));
                            break;
                    }
                }
            }
        }
    }
}
