/*
 * Runnable that fills the invoice section of the owning activity from its invoiceData, and skips
 * everything when that is null. Up to two invoice titles from the title map are bound, in
 * iteration order, to the two radio and text pairs, and each radio gets a TitleCheckListener for
 * its entry; later entries are ignored. The invoice phone falls back to the user's phone. A stored
 * email also sets emailFilled and revalidates the field. Any exception, such as a non-numeric
 * title key, stops the remaining steps and is logged only when debug logging is on.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.corelib.utils.Log;

import java.util.Iterator;
import java.util.Map;

class InvoiceTitleFillTask implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    InvoiceTitleFillTask(final ReceiptInfoEditNewActivity activity){
        this.activity=activity;
    }

  public void run() {
    try {
      //填写抬头
      if (this.activity.invoiceData != null) {
        int selInvoiceTitle = this.activity.invoiceData.getSelectedInvoiceTitle();
        Map<String, Object> invoiceTitle = this.activity.invoiceData.getInvoiceTitle();
        if ((invoiceTitle != null) && (invoiceTitle.size() > 0)) {
          Iterator<Map.Entry<String, Object>> iterator = invoiceTitle.entrySet().iterator();
          int i = 0;
          while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            if (i == 0) {
              this.activity.titleRadioOne.setOnCheckedChangeListener(this.activity.new TitleCheckListener(entry));
              this.activity.titleTextOne.setText((String) entry.getValue());
              this.activity.titleRadioOne.setVisibility(View.VISIBLE);
              this.activity.titleTextOne.setVisibility(View.VISIBLE);
              this.activity.titleRadioOne.setEnabled(true);
              this.activity.titleRadioOne.setClickable(true);
              // Keys are parsed as integers and compared with the selected title id; for example,
              // key "2" matches selInvoiceTitle 2 and checks this radio.
              if (selInvoiceTitle == Integer.parseInt(entry.getKey())) {
                this.activity.titleRadioOne.setChecked(true);
              }
            } else if (i == 1) {
              this.activity.titleRadioTwo.setOnCheckedChangeListener(this.activity.new TitleCheckListener(entry));
              this.activity.titleTextTwo.setText((String) entry.getValue());
              this.activity.titleRadioTwo.setVisibility(View.VISIBLE);
              this.activity.titleTextTwo.setVisibility(View.VISIBLE);
              this.activity.titleRadioTwo.setEnabled(true);
              this.activity.titleRadioTwo.setClickable(true);
              if (selInvoiceTitle == Integer.parseInt(entry.getKey())) {
                this.activity.titleRadioTwo.setChecked(true);
              }
            } 
            i++;
          }
          // If neither key matched the selection, the first title is checked by default so that a
          // title is selected.
          if (!this.activity.titleRadioOne.isChecked() && !this.activity.titleRadioTwo.isChecked()) {
            this.activity.titleRadioOne.setChecked(true);
          }
        }
        if ((this.activity.invoicePhoneView != null)) {
          if (!TextUtils.isEmpty(this.activity.invoiceData.getInvoiceConsigneePhone())) {
            this.activity.invoicePhoneView.setText(this.activity.invoiceData.getInvoiceConsigneePhone());
          } else{
              this.activity.invoicePhoneView.setText(this.activity.userInfo.getPhone());
          }
        }
        //发票邮箱
        if ((this.activity.invoiceEmailView != null)) {
            if (!TextUtils.isEmpty(this.activity.invoiceData.getInvoiceConsigneeEmail())) {
              this.activity.emailFilled=true;
                this.activity.invoiceEmailView.setText(this.activity.invoiceData
                        .getInvoiceConsigneeEmail());
              // Runs after the text is set so the email state reflects the filled value; an empty
              // stored email leaves both the field and emailFilled untouched.
              this.activity.invalidateEmailState(this.activity.invoiceEmailView);
          } 
        }
      }
    } catch (Exception e) {
      if (Log.D) {
        Log.d(this.activity.TAG, e.getMessage());
      }
    } 
  }
}
