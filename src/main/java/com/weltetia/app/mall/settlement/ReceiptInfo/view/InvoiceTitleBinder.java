package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.corelib.utils.Log;

import java.util.Iterator;
import java.util.Map;

/**
 * 绑定发票抬头，只处理前2个抬头
 */
class InvoiceTitleBinder implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    InvoiceTitleBinder(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the first two map entries get a radio, and later entries are skipped. Which entries
        // come first depends on the map's iteration order.
        try {
            if (activity.invoiceData != null) {
                int selectedRadioInvoiceType = activity.invoiceData.getSelectedInvoiceTitle();
                Map<String, Object> invoiceTitleMap = activity.invoiceData.getInvoiceTitle();
                if (invoiceTitleMap != null && invoiceTitleMap.size() > 0) {
                    Iterator<Map.Entry<String, Object>> iterator = invoiceTitleMap.entrySet().iterator();
                    int position = 0;
                    Map.Entry<String, Object> entry = null;
                    while (iterator.hasNext()) {
                        entry = iterator.next();
                        if (position == 0) {
                            // Each radio gets a listener tied to its own entry.
                            activity.firstTitleRadio.setOnCheckedChangeListener(activity.new TitleCheckedChangeListener(entry));
                            activity.firstTitleText.setText((String) entry.getValue());
                            activity.firstTitleRadio.setVisibility(View.VISIBLE);
                            activity.firstTitleText.setVisibility(View.VISIBLE);
                            activity.firstTitleRadio.setEnabled(true);
                            activity.firstTitleRadio.setClickable(true);
                            // Keys must be integer strings and values must be Strings. Otherwise
                            // the exception skips all remaining entries and the default check
                            // below.
                            if (selectedRadioInvoiceType == Integer.parseInt(entry.getKey())) {
                                activity.firstTitleRadio.setChecked(true);
                            }
                        } else if (position == 1) {
                            activity.secondTitleRadio.setOnCheckedChangeListener(activity.new TitleCheckedChangeListener(entry));
                            activity.secondTitleText.setText((String) entry.getValue());
                            activity.secondTitleRadio.setVisibility(View.VISIBLE);
                            activity.secondTitleText.setVisibility(View.VISIBLE);
                            activity.secondTitleRadio.setEnabled(true);
                            activity.secondTitleRadio.setClickable(true);
                            if (selectedRadioInvoiceType == Integer.parseInt(entry.getKey())) {
                                activity.secondTitleRadio.setChecked(true);
                            }
                        }
                        position++;
                    }

                    // 2个抬头都未选中时默认选中第一个
                    if (!activity.firstTitleRadio.isChecked() && !activity.secondTitleRadio.isChecked()) {
                        // This also covers a selected value that matches neither key.
                        activity.firstTitleRadio.setChecked(true);
                    }
                }
            }
        } catch (Exception ex) {
            // A failure is only logged, and only when Log.D is set. Views bound before it stay as
            // set.
            if (Log.D) {
                Log.d(activity.TAG, ex.getMessage());
            }
        }
    }
}
