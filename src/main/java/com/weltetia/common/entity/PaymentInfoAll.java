/*
 * Holds the payment types and SKUs shown on a payment screen, plus several document strings, and
 * is serializable with a fixed serialVersionUID. The getters shield callers from null in two
 * different ways. getShowSku creates an empty list and keeps it. getPayMentType returns a new
 * empty list each time without storing it, so items added to that returned list are lost.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentInfoAll implements Serializable {
    private static final long serialVersionUID = 7900655215315082942L;
    private ArrayList<SettlementSku> showSku;

    public ArrayList<SettlementSku> getShowSku() {
        if(showSku == null){
            showSku =new ArrayList<SettlementSku>();
        }
        return showSku;
    }

    public void setShowSku(ArrayList<SettlementSku> showSku) {
        this.showSku = showSku;
    }

    private ArrayList<PaymentInfo> payMentType;
    public String payMentDocument;
    public String CODDocument;//货到付款文档链接
    public String CompanyDocument;


    public ArrayList<PaymentInfo> getPayMentType() {
        return payMentType==null?new ArrayList<PaymentInfo>():payMentType;
    }

    public void setPayMentType(ArrayList<PaymentInfo> payMentType) {
        this.payMentType = payMentType;
    }
    /**
     * Returns an empty string when payMentDocument is null or empty, otherwise the field itself;
     * getCODDocument follows the same rule.
     */
    public String getPayMentDocument(){
        String result = "";
        if(!TextUtils.isEmpty(payMentDocument)){
            result = payMentDocument;
        }
        return result;
    }

    public String getCODDocument() {
        String result = "";
        if(!TextUtils.isEmpty(CODDocument)){
            result = CODDocument;
        }
        return result;
    }

}
