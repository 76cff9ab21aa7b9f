package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.entity.InvoiceContent;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;
import java.util.Map;

/**
 * Selects the general content row and loads the list as type 2.
 */
class NormalContentRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final InvoiceContent content;

    NormalContentRunnable(final ReceiptInfoEditNewActivity activity,InvoiceContent content){
        this.activity=activity;
        this.content=content;
    }

  public void run() {
    if(!this.activity.hasCommonSku){
      this.activity.generalLayout.setVisibility(View.GONE);
    }else{
        this.activity.generalLayout.setVisibility(View.VISIBLE);
      //开票内容
        Map<String, Object> invoiceGeneralContent;
      // Solid card content comes from buildSolidContent. solidCard is also passed as isFirstTime
      // below, so only solid card lists may collapse.
      if(this.activity.solidCard){
        invoiceGeneralContent=activity.buildContentMap(content);
      }  else{
        invoiceGeneralContent=content.getSupportContent();

      }
      if(invoiceGeneralContent!=null){
        int selInvoiceContent=content.getSelectContent();
          boolean setGeneralCheckResult=false;
          int i = 0;
          for (Iterator<String> iter = invoiceGeneralContent.keySet().iterator(); iter.hasNext();) {
              String key = iter.next().toString();
              Object value = invoiceGeneralContent.get(key);
              // Keys are matched with isIntegerEqual rather than !=.
              if (!SettlementTextHelper.isIntegerEqual(SettlementTextHelper.parseIntOrDefault(key),selInvoiceContent)) {
                  i++;
                  if (Log.D) {
                      Log.d(this.activity.TAG, "invoiceGeneralContent-->>" + key + "--" + value);
                  }
                  continue;
              }
              this.activity.generalIndex = i;
              setGeneralCheckResult=true;
              break;
          }
          //未匹配到时使用selInvoiceContent作为位置，为0时选中第一项
          if(!setGeneralCheckResult){
              // Unlike the book list, -1 is kept here. loadContent then resets any negative or
              // too-large position to 0, for example 3 with 2 entries.
              this.activity.generalIndex=selInvoiceContent==0?0:selInvoiceContent;
          }
      }
      // A null map keeps the previous generalIndex and hides the container.
      this.activity.generalRadioContainer.loadContent(this.activity.mActivity,2, invoiceGeneralContent, this.activity.generalIndex,this.activity.solidCard);
    }
  }
}
