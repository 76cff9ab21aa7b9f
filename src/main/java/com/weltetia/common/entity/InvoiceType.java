/*
 * Reads one invoice option from a JDJSONObject: contact strings, an edit flag, the title as a map,
 * nested InvoiceContent and GiftInvoiceConsigneeMap objects, three typed lists, and prompt strings
 * held by the superclass. Parsing is a single constructor pass, after which the class is a plain
 * holder with getters. String getters turn null or empty into "" and getSelectedInvoiceTitle turns
 * null into -1. The map, list and nested-object getters return the field as is.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.settlement.global.NormalInvoice;
import com.weltetia.common.utils.JsonHelper;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InvoiceType extends NormalInvoice implements Serializable {
    private static final String TAG = "InvoiceType";


    public boolean canEdit;//是否可以编辑发票

    public String invoiceConsigneePhone;//收票人手机号
    public String invoiceConsigneeEmail;//收票人邮箱
    public String companyName;//公司名称
    public String invoiceCode;//统一社会信用代码

    private Map<String, Object> invoiceTitle;//发票抬头：0代表我不需要发票，0代表个人，1代表公司

    public String showMessage;
    private InvoiceContent normalInvoiceContent;
    private InvoiceContent bookInvoiceContent;//书籍发票内容
    private GiftInvoiceConsigneeMap consigneeMap;//送人开票：内容
    public List<InvContentVO> invContentList;//新版发票内容
    public List<ContentMsg> newInvoiceContentMsg;

    private List<InvoicePutTypeMap> invoicePutTypeList;

    public InvoiceType() {
    }

    /**
     * A null json returns at once, so every field keeps its Java default and every reference
     * getter without a fallback returns null.
     */
    public InvoiceType(JDJSONObject json) {
        if (null == json) {
            return;
        }

        // -1 marks a missing key, matching the fallback getSelectedInvoiceTitle gives for null.
        selectedInvoiceTitle = json.optInt("selectedInvoiceTitle", -1);

        invoiceConsigneePhone = json.optString("invoiceConsigneePhone");
        invoiceConsigneeEmail = json.optString("invoiceConsigneeEmail");
        companyName = json.optString("companyName");
        invoiceCode = json.optString("invoiceCode");
        canEdit = json.optBoolean("canEdit");

        // Only the title conversion is guarded. If JsonHelper.toMap throws, invoiceTitle stays
        // null, the error is logged only when OKLog.E is on, and parsing continues.
        try {
            JDJSONObject jsonObject = json.optJSONObject("invoiceTitle");
            if (null != jsonObject) {
                setInvoiceTitle(JsonHelper.toMap(jsonObject));
            }
        } catch (Exception e) {
        	if (OKLog.E) {
                OKLog.e(TAG, e);
            }
        }
        
        showMessage = json.optString("showMessage");

        // These three objects are built even when their key is absent, so after parsing a non-null
        // json their getters do not return null.
        setNormalInvoiceContent(new InvoiceContent(json.optJSONObject("normalInvoiceContent")));
        setBookInvoiceContent(new InvoiceContent(json.optJSONObject("bookInvoiceContent")));
        //赠品开票是否有发票，默认无。
        setConsigneeMap(new GiftInvoiceConsigneeMap(json.optJSONObject("consigneeMap")));
        JDJSONArray invoicePutTypeJson = json.optJSONArray("invoicePutTypeList");
        // The lists stay null when the array is missing; parseArray takes the array's JSON text
        // and maps each element onto the given class.
        if(invoicePutTypeJson != null){
            setInvoicePutTypeList(JDJSON.parseArray(invoicePutTypeJson.toString(), InvoicePutTypeMap.class));
        }

        /** 新版发票 */
        JDJSONArray array = json.optJSONArray("invContentList");
        if (null != array) {
            invContentList = JDJSON.parseArray(array.toString(), InvContentVO.class);
        }

        JDJSONArray newContentArray = json.optJSONArray("newInvoiceContentMsg");
        if (null != newContentArray) {
            newInvoiceContentMsg = JDJSON.parseArray(newContentArray.toString(), ContentMsg.class);
        }

        // These fields are not declared in this class but inherited, and they are filled here
        // along with the rest.
        invoiceTittleElementName = json.optString("invoiceTittleElementName");
        companyNamePrompt = json.optString("companyNamePrompt");
        invoiceCodePrompt = json.optString("invoiceCodePrompt");
        companyAddressPrompt = json.optString("companyAddressPrompt");
        companyPhonePrompt = json.optString("companyPhonePrompt");
        reduceTaxElementName = json.optString("reduceTaxElementName");
        notReduceTaxElementName = json.optString("notReduceTaxElementName");
        reduceTaxTittleElementName = json.optString("reduceTaxTittleElementName");

    }

    public GiftInvoiceConsigneeMap getConsigneeMap() {
        return consigneeMap;
    }

    public void setConsigneeMap(GiftInvoiceConsigneeMap consigneeMap) {
        this.consigneeMap = consigneeMap;
    }


    /**
     * Declared after the constructor but has no initializer, so it is null under the no-arg
     * constructor and -1 or the parsed value under the JSON one.
     */
    public Integer selectedInvoiceTitle;//发票抬头类型（0：个人，1：公司）

    public Integer getSelectedInvoiceTitle() {
        return null == selectedInvoiceTitle ? -1 : selectedInvoiceTitle;
    }

    /**
     * Returns null when the JSON had no invoicePutTypeList array.
     */
    public List<InvoicePutTypeMap> getInvoicePutTypeList() {
        return invoicePutTypeList;
    }

    public void setInvoicePutTypeList(List<InvoicePutTypeMap> invoicePutTypeList) {
        this.invoicePutTypeList = invoicePutTypeList;
    }

    /**
     * Null when the key was absent or its conversion failed.
     */
    public Map<String, Object> getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(Map<String, Object> invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public InvoiceContent getNormalInvoiceContent() {
        return normalInvoiceContent;
    }

    public void setNormalInvoiceContent(InvoiceContent normalInvoiceContent) {
        this.normalInvoiceContent = normalInvoiceContent;
    }

    public InvoiceContent getBookInvoiceContent() {
        return bookInvoiceContent;
    }

    public void setBookInvoiceContent(InvoiceContent bookInvoiceContent) {
        this.bookInvoiceContent = bookInvoiceContent;
    }

    public String getInvoiceConsigneeEmail() {
        return TextUtils.isEmpty(invoiceConsigneeEmail) ? "" : invoiceConsigneeEmail;
    }

    public String getCompanyName() {
        return TextUtils.isEmpty(companyName) ? "" : companyName;
    }

    public String getInvoiceConsigneePhone() {
        return TextUtils.isEmpty(invoiceConsigneePhone) ? "" : invoiceConsigneePhone;
    }

}
