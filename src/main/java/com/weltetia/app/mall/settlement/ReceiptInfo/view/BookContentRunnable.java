package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.entity.InvoiceContent;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;
import java.util.Map;

/**
 * Selects the book content row and loads the book list as type 1.
 */
class BookContentRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final InvoiceContent content;

    BookContentRunnable(final ReceiptInfoEditNewActivity activity,InvoiceContent content){
        this.activity=activity;
        this.content=content;
    }

  public void run() {
    if(!this.activity.hasBookSku){
      this.activity.bookLayout.setVisibility(View.GONE);
    }else{
        this.activity.bookLayout.setVisibility(View.VISIBLE);
      //账本
      Map<String, Object> invoiceBookContent=content.getSupportContent();
      if((invoiceBookContent!=null)){
        int selInvoiceBookContent=content.getSelectContent();
        boolean setBookCheckResult=false;
        int i = 0;
        // i counts the keys before the matching key, which makes it the row position.
        for (Iterator<String> iter = invoiceBookContent.keySet().iterator(); iter.hasNext();) {
          String key = iter.next().toString();
          Object value = invoiceBookContent.get(key);
          if (SettlementTextHelper.parseIntOrDefault(key)!=selInvoiceBookContent) {
            i++;
            if (Log.D) {
              Log.d(this.activity.TAG, "invoiceBookContent-->>" + key + "--" + value);
            }
            continue;
          }
          this.activity.bookIndex = i;
          setBookCheckResult=true;
          break;
        }
        if(!setBookCheckResult){
          // With no match, -1 maps to 0. Otherwise the selected id itself is used as the position,
          // and loadContent resets it to 0 if it is out of range.
          this.activity.bookIndex=selInvoiceBookContent==-1?0:selInvoiceBookContent;
        }
      }
      // A null map keeps the previous bookIndex, and loadContent then hides the container. Passing
      // false means this list never collapses.
      this.activity.bookRadioContainer.loadContent(this.activity.mActivity,1, invoiceBookContent, this.activity.bookIndex,false);
    }
  }
}
