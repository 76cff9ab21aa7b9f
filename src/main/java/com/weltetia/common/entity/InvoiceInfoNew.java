/*
 * Builds invoice options from a JDJSONObject. The constructor copies flags, selection ids and
 * prompt strings, and converts three sub-objects to maps through JsonHelper. It also builds an
 * InvoiceType for the paper and electronic options and a VatInvoiceType. Callers then read through
 * getters that turn null into false, -1 or a new empty collection. Message text comes from
 * notifyInfos, inherited from NotifyMessage. After the no-arg constructor every reference field is
 * null, so getNormalInvoice, getElectroInvoice and getVatInvoice can return null.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.utils.JsonHelper;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceInfoNew extends NotifyMessage implements Serializable {
    private static final long serialVersionUID = -8431843738796496876L;
    private static final String TAG = "InvoiceInfoNew";
    // 2：单位发票 ,也可代表增值发票
    public final static int INVOICE_TYPE_NORMAL_I = 1; //普通发票
    public final static int INVOICE_TYPE_VAT_I = 2; //增值税专用发票 :纸质发票
    public final static int INVOICE_TYPE_ELECTRO_I = 3;//增值税电子发票

    public Boolean hasCommonSku;//是否有普通商品(电影票，门票，非实体优惠券等)
    public Boolean hasBookSku;//是否有图书
    public Integer selectedInvoiceType;//发票选择类型
    public Integer selectedUsualInvoiceId;//发票ID
    public Integer resultCode;//返回码
    public Boolean resultFlag;//返回码(false：非0)
    public Map<Integer, Object> usualInvoiceCodeList;//纳税人识别号
    public boolean isSupportInvoiceImprove;//是经支持发票改版

    private Map<Integer, Object> usualInvoiceList;//发票信息
    private Map<String, Object> invoiceType;//发票抬头内容
    private ArrayList<InvoiceBaseInfo> invoiceNoticeMessage;
    private InvoiceType normalInvoice;//纸质发票：0代表我不需要发票，0代表个人，1代表公司
    private InvoiceType electroInvoice;//电子发票
    private VatInvoiceType vatInvoice;//专票

    public String cantUseMsg;//不能使用提示语
    public String invoiceCodeHelpMsgSwitch;//识别号说明switch:false不显示,true显示
    public String invoiceCodePrompt;//识别号说明(半角号，请注意大小写)
    public String invoiceModuleName;//发票title提示语，如：发票抬头，收票人等
    public int giftBuySwitch;//开关：-1普通发票和增值发票都不支持赠品开票 ，0增值发票支持赠品开票，1普通发票和增值发票都支持赠品开票

    public String invoiceTypeMsg;
    public String invoiceContentMsg;
    public String invoiceTitleMsg;
    public String functionId;

    public InvoiceInfoNew() {
    }

    /**
     * A null json returns at once, leaving every field at its Java default (null for boxed and
     * reference fields, 0 and false for primitives), the same as the no-arg constructor.
     */
    public InvoiceInfoNew(JDJSONObject json) {
        if (null == json) {
            return;
        }
        hasCommonSku = json.optBoolean("hasCommonSku");
        hasBookSku = json.optBoolean("hasBookSku");
        // -1 stands for a missing key, the same value the getters return for null, so absent and
        // unset look alike to callers.
        selectedInvoiceType = json.optInt("selectedInvoiceType", -1);
        selectedUsualInvoiceId = json.optInt("selectedUsualInvoiceId", -1);
        resultCode = json.optInt("resultCode", -1);
        resultFlag = json.optBoolean("resultFlag");
        JDJSONObject usualInvoiceListJson = json.optJSONObject("usualInvoiceList");
        JDJSONObject invoiceTypeJson = json.optJSONObject("invoiceType");
        JDJSONObject usualInvoiceCodeListJsonArray = json.optJSONObject("usualInvoiceCodeList");

        // The three map conversions share one try block in this order, so an exception while
        // converting usualInvoiceList skips the other two; those maps then stay null until their
        // getters swap in empty ones.
        try {
            if (null != usualInvoiceListJson) {
                setUsualInvoiceList(JsonHelper.toNoSortRemindMap(usualInvoiceListJson));
            }
            if (null != usualInvoiceCodeListJsonArray) {
                setUsualInvoiceCodeList(JsonHelper.toNoSortRemindMap(usualInvoiceCodeListJsonArray));
            }
            if (null != invoiceTypeJson) {
                setInvoiceType(JsonHelper.toMap(invoiceTypeJson));
            }
        } catch (Exception e) {
        	// The exception is logged only when OKLog.E is on; otherwise it is dropped and parsing
        	// goes on with the fields below.
        	if (OKLog.E) {
                OKLog.e(TAG, e);
            }
        }

        //是否支持发票改版
        isSupportInvoiceImprove = json.optBoolean("isSupportInvoiceImprove");
        setInvoiceNoticeMessage(InvoiceBaseInfo.toList(json.optJSONArray("invoiceNoticeMessage"), 1));
        // These objects are created even when the key is absent: InvoiceType returns early on a
        // null json, so the getters yield an object with default fields rather than null.
        setNormalInvoice(new InvoiceType(json.optJSONObject("normalInvoice")));
        //电子发票
        setElectroInvoice(new InvoiceType(json.optJSONObject("electroInvoice")));
        setVatInvoice(new VatInvoiceType(json.optJSONObject("vatInvoice")));

        cantUseMsg = json.optString("cantUseMsg");
        invoiceCodeHelpMsgSwitch = json.optString("invoiceCodeHelpMsgSwitch");
        invoiceCodePrompt = json.optString("invoiceCodePrompt");
        invoiceModuleName = json.optString("invoiceModuleName");
        giftBuySwitch = json.optInt("giftBuySwitch");

        invoiceTypeMsg = json.optString("invoiceTypeMsg");
        invoiceContentMsg = json.optString("invoiceContentMsg");
        invoiceTitleMsg = json.optString("invoiceTitleMsg");
    }

    /**
     * The JSON constructor never fills functionId, so this reads as "" unless the public field is
     * assigned.
     */
    public String getFunctionId() {
    	return TextUtils.isEmpty(functionId) ? "" : functionId;
    }
    
    public String getNotifyMessage() {
        if (null != notifyInfos) {
            return TextUtils.isEmpty(notifyInfos.notifyMessage) ? "" : notifyInfos.notifyMessage;
        } else {
            return "";
        }
    }

    public VatInvoiceType getVatInvoice() {
        return vatInvoice;
    }

    public void setVatInvoice(VatInvoiceType vatInvoice) {
        this.vatInvoice = vatInvoice;
    }

    /**
     * The boxed fields are null only after the no-arg constructor or an explicit null assignment;
     * these getters map that to false or -1 so unboxing their result never throws.
     */
    public Boolean getHasCommonSku() {
        return null == hasCommonSku ? false : hasCommonSku;
    }

    public Boolean getHasBookSku() {
        return null == hasBookSku ? false : hasBookSku;
    }

    public Integer getSelectedUsualInvoiceId() {
        return null == selectedUsualInvoiceId ? -1 : selectedUsualInvoiceId;
    }

    public Integer getSelectedInvoiceType() {
        return null == selectedInvoiceType ? -1 : selectedInvoiceType;
    }

    public Integer getResultCode() {
        return null == resultCode ? -1 : resultCode;
    }

    public Boolean getResultFlag() {
        return null == resultFlag ? false : resultFlag;
    }

    /**
     * When the field is null a fresh HashMap is returned on each call and not stored, so entries
     * put into it are lost; setUsualInvoiceList is needed to keep data.
     */
    public Map<Integer, Object> getUsualInvoiceList() {
        return null == usualInvoiceList ? new HashMap<Integer, Object>() : usualInvoiceList;
    }

    public void setUsualInvoiceList(Map<Integer, Object> usualInvoiceList) {
        this.usualInvoiceList = usualInvoiceList;
    }

    public Map<Integer, Object> getUsualInvoiceCodeList() {
        return null == usualInvoiceCodeList ? new HashMap<Integer, Object>() : usualInvoiceCodeList;
    }

    public void setUsualInvoiceCodeList(Map<Integer, Object> usualInvoiceCodeList) {
        this.usualInvoiceCodeList = usualInvoiceCodeList;
    }

    public Map<String, Object> getInvoiceType() {
        return null == invoiceType ? new HashMap<String, Object>() : invoiceType;
    }

    public void setInvoiceType(Map<String, Object> invoiceType) {
        this.invoiceType = invoiceType;
    }

    public ArrayList<InvoiceBaseInfo> getInvoiceNoticeMessage() {
        return null == invoiceNoticeMessage ? new ArrayList<InvoiceBaseInfo>() : invoiceNoticeMessage;
    }

    public void setInvoiceNoticeMessage(ArrayList<InvoiceBaseInfo> invoiceNoticeMessage) {
        this.invoiceNoticeMessage = invoiceNoticeMessage;
    }

    public InvoiceType getNormalInvoice() {
        return normalInvoice;
    }

    public void setNormalInvoice(InvoiceType normalInvoice) {
        this.normalInvoice = normalInvoice;
    }

    public InvoiceType getElectroInvoice() {
        return electroInvoice;
    }

    public void setElectroInvoice(InvoiceType electroInvoice) {
        this.electroInvoice = electroInvoice;
    }

    /**
     * Turns each object in an org.json array into the pieces of its JSON text split on ':',
     * reading no fields of this instance. Example: {"a":"b"} becomes the two pieces {"a" and "b"},
     * with braces and quotes kept.
     */
    public ArrayList<String[]> toList(JSONArray jsonArray) {
        ArrayList<String[]> list = new ArrayList<String[]>();
        if (null == jsonArray) {
            return list;
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (null != jsonObject) {
                    String[] result = TextUtils.split(jsonObject.toString(), ":");
                    // Text with no colon splits into one piece and is dropped; an object with more
                    // keys, or colons inside values, yields more pieces, all kept.
                    if (result.length >= 2) {
                        list.add(result);
                    }
                }
            }
        } catch (Exception e) {
            // getJSONObject throws on a non-object element, which ends the loop, but the items
            // gathered so far are still returned. This catch logs without checking OKLog.E.
            OKLog.e(TAG, e);
        }
        return list;
    }
}
