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
        if (type.available) {
            type.selected = isChecked;
            holder.descText.setText(isChecked ? type.selectDescription : type.description);
            if (isChecked) {
                buttonView.setEnabled(false);
                if (type.radio) {
                    adapter.postSelectionAt(adapter.isMixPayMent ? adapter.mixSelectedIndex : adapter.selectedIndex);
                }
                if (adapter.isMixPayMent) {
                    switch (type.id) {
                        case 1: // 货到付款
                            buttonView.setEnabled(true);
                            adapter.daoFuChecked = true;
                            if (adapter.gszzChecked) {// 如果公司转账有选中，需要取消
                                adapter.postSelectionAt(adapter.codIndex);
                                adapter.gszzChecked = false;
                            }
                            holder.skuListView.setVisibility(View.VISIBLE);
                            holder.itemView.getLayoutParams().height = DPIUtil.dip2px(158);
                            if (adapter.mixSelectedIndex == adapter.codIndex || adapter.mixSelectedIndex < 0) {
                                adapter.postCheckChange(adapter.firstAvailableIndex, true);// 第一个
                            }
                            // 让货到付款按钮不可用
                            adapter.handler.post(new DisableMixPayTask(this));
                            holder.descText.setText(type.selectDescription);
                            if (adapter.listener != null) {
                                adapter.handler.postDelayed(new MixPayCallbackTask(this), 50);
                            }
                            break;
                        case 5:
                            adapter.gszzChecked = true;
                            if (adapter.daoFuChecked) {
                                adapter.postSelectionAt(adapter.onlineIndex);
                                adapter.daoFuChecked = false;
                            }
                            adapter.mixSelectedIndex = position;
                            adapter.handler.post(new DeselectItemTask(this));
                            break;
                        default:
                            adapter.mixSelectedIndex = position;
                            break;
                    }
                    adapter.dispatchCheckChange(position);
                }
                adapter.selectedIndex = position;
            } else {
                buttonView.setEnabled(true);
                if (adapter.isMixPayMent) {
                    switch (type.id) {
                        case 1: // 货到付款
                            adapter.daoFuChecked = false;
                            holder.skuListView.setVisibility(View.GONE);
                            holder.itemView.getLayoutParams().height = DPIUtil.dip2px(68);
                            adapter.handler.post(new EnableMixPayTask(this));

                            holder.descText.setText(type.description);
                            if (adapter.listener != null) {
                                PaymentType t = adapter.getPaymentType(adapter.mixSelectedIndex);
                                String eventLabel = adapter.buildEventLabel(t.name);
                                adapter.listener.onCodUnchecked(position, eventLabel, null);
                            }
                            break;
                        case 5:
                            adapter.gszzChecked = false;
                            adapter.handler.post(new EnableItemTask(this));
                            break;
                    }
                }
            }
        }
    }
}
