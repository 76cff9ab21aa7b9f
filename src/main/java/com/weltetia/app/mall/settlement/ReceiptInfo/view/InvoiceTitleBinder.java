/*
 * Binds up to two invoice title options from the normal invoice's title map to the two radio
 * buttons and their labels, in the map's iteration order. Each bound button gets a
 * CompanyCheckListener for its entry, is shown and enabled, and is checked when its key parses to
 * the selected title type. Entries after the second are read but not bound. If neither button ends
 * up checked, the first one is checked by default. Any exception, such as a non-numeric key, is
 * swallowed and is logged only when debug logging is on.
 */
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
        try {
            if (activity.normalInvoice != null) {
                int selectedRadioInvoiceType = activity.normalInvoice.getSelectedInvoiceTitle();
                Map<String, Object> invoiceTitleMap = activity.normalInvoice.getInvoiceTitle();
                // A null or empty map binds nothing and leaves both buttons as they are, without
                // applying the default check.
                if (invoiceTitleMap != null && invoiceTitleMap.size() > 0) {
                    Iterator<Map.Entry<String, Object>> iterator = invoiceTitleMap.entrySet().iterator();
                    int position = 0;
                    Map.Entry<String, Object> entry = null;
                    while (iterator.hasNext()) {
                        entry = iterator.next();
                        // The position counter sends the first entry to button 1 and the second to
                        // button 2; for a map that iterates keys "0", "1", "2", the entry "2" is
                        // never shown.
                        if (position == 0) {
                            activity.normalType1Button.setOnCheckedChangeListener(activity.new CompanyCheckListener(entry));
                            activity.normalType1Text.setText((String) entry.getValue());
                            activity.normalType1Button.setVisibility(View.VISIBLE);
                            activity.normalType1Text.setVisibility(View.VISIBLE);
                            activity.normalType1Button.setEnabled(true);
                            activity.normalType1Button.setClickable(true);
                            // The listener is attached before this check, so a setChecked that
                            // changes the state here already reaches the new CompanyCheckListener.
                            if (selectedRadioInvoiceType == Integer.parseInt(entry.getKey())) {
                                activity.normalType1Button.setChecked(true);
                            }
                        } else if (position == 1) {
                            activity.normalType2Button.setOnCheckedChangeListener(activity.new CompanyCheckListener(entry));
                            activity.normalType2Text.setText((String) entry.getValue());
                            activity.normalType2Button.setVisibility(View.VISIBLE);
                            activity.normalType2Text.setVisibility(View.VISIBLE);
                            activity.normalType2Button.setEnabled(true);
                            activity.normalType2Button.setClickable(true);
                            if (selectedRadioInvoiceType == Integer.parseInt(entry.getKey())) {
                                activity.normalType2Button.setChecked(true);
                            }
                        }
                        position++;
                    }

                    // 2个抬头都未选中时默认选中第一个
                    if (!activity.normalType1Button.isChecked() && !activity.normalType2Button.isChecked()) {
                        activity.normalType1Button.setChecked(true);
                    }
                }
            }
        } catch (Exception ex) {
            if (Log.D) {
                Log.d(activity.TAG, ex.getMessage());
            }
        }
    }
}
