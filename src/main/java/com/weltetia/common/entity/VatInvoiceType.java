/*
 * Holds a VAT invoice: the registered company details, the receiver's region ids and names,
 * contact data, and the lists that describe content and delivery options. It is filled either
 * field by field or from a JDJSONObject in the constructor, which reads each key with opt getters.
 * Missing scalar keys fall back to the opt defaults. Missing arrays leave their lists null.
 * UserAddressGlobal reads the region ids and names from here.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 增值税发票
 *
 */
public class VatInvoiceType implements Serializable {
    /**
     * 注册公司名称
     */
    public String regCompanyName;
    /**
     * 纳税人识别码
     */
    public String regCode;
    /**
     * 注册地址
     */
    public String regAddr;
    /**
     * 注册电话
     */
    public String regPhone;
    /**
     * 开户银行
     */
    public String regBank;
    /**
     * 银行账户
     */
    public String regBankAccount;

    /**
     * 收票人省
     */

    public int provinceId;
    /**
     * 收票人市
     */
    public int cityId;
    /**
     * 收票人县
     */
    public int countryId;
    /**
     * 收票人镇
     */
    public int townId;
    /**
     * 收票人姓名
     */
    public String consigneeName;
    /**
     * 收票人联系电话
     */
    public String consigneePhone;
    /**
     * 收票人所在省份
     */
    public String consigneeProvince;
    /**
     * 收票人所在城市
     */
    public String consigneeCity;
    /**
     * 收票人所在区县
     */
    public String consigneeCountry;
    /**
     * 收票人所在乡镇
     */
    public String consigneeTown;
    /**
     * 收票人具体地址
     */

    public String consigneeAddress;

    /**
     * 是否可编辑
     */
    public boolean canEdit;

    /**
     * Boxed so that it can hold the -1 that the JSON constructor stores when
     * "selectedInvoiceTitle" is absent.
     */
    public Integer selectedInvoiceTitle;
    /**
     * 收票人手机
     */
    public String invoiceConsigneePhone;
    /**
     * 收票人邮箱
     */
    public String invoiceConsigneeEmail;

    public String showMessage;



    /**
     * Backed by the private field declared at the end of the class. It stays null unless
     * "invoicePutTypeList" was present or the setter was called.
     */
    public List<InvoicePutTypeMap> getInvoiceVatPutTypeList() {
        return invoiceVatPutTypeList;
    }

    public void setInvoiceVatPutTypeList(List<InvoicePutTypeMap> invoiceVatPutTypeList) {
        this.invoiceVatPutTypeList = invoiceVatPutTypeList;
    }

    /**
     * Both lists stay null unless the matching JSON array is present.
     */
    public List<InvContentVO> invContentList;
    public List<ContentMsg> newInvoiceContentMsg;

    private static final long serialVersionUID = -5737009885254456165L;
    /**
     * Returns a new empty instance, not this object.
     */
    public VatInvoiceType getInstance() {
        return new VatInvoiceType();
    }

    public int getProvinceId() {
        return this.provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public VatInvoiceType() {

    }

    /**
     * A null object builds nothing, so every field keeps its Java default: 0, false or null.
     */
    public VatInvoiceType(JDJSONObject mJsonObject) {
        if (mJsonObject != null) {
            regCompanyName = mJsonObject.optString("companyName");
            regCode = mJsonObject.optString("code");
            regAddr = mJsonObject.optString("regAddr");
            regPhone = mJsonObject.optString("regPhone");
            regBank = mJsonObject.optString("regBank");
            regBankAccount = mJsonObject.optString("regBankAccount");
            // The JSON key is "countyId", but the value is stored in countryId.
            countryId = mJsonObject.optInt("countyId");
            cityId = mJsonObject.optInt("cityId");
            townId = mJsonObject.optInt("townId");
            provinceId = mJsonObject.optInt("provinceId");
            consigneeName = mJsonObject.optString("consigneeName");
            consigneePhone = mJsonObject.optString("invoiceConsigneePhone");
            consigneeProvince = mJsonObject.optString("province");
            consigneeCity = mJsonObject.optString("city");
            consigneeCountry = mJsonObject.optString("county");
            consigneeTown = mJsonObject.optString("town");
            // This replaces the value read from "invoiceConsigneePhone" two steps earlier, so
            // "phone" decides the final consigneePhone. The "invoiceConsigneePhone" value is still
            // kept separately in invoiceConsigneePhone.
            consigneePhone = mJsonObject.optString("phone");
            consigneeAddress = mJsonObject.optString("address");
            canEdit = mJsonObject.optBoolean("canEdit");
            // Defaults to -1 when the key is missing. For example, {"canEdit":true} gives
            // selectedInvoiceTitle = -1.
            selectedInvoiceTitle = mJsonObject.optInt("selectedInvoiceTitle", -1);
            invoiceConsigneePhone = mJsonObject.optString("invoiceConsigneePhone");
            invoiceConsigneeEmail = mJsonObject.optString("invoiceConsigneeEmail");
            // Both InvoiceContent objects are created even when the nested object is absent,
            // because optJSONObject's result is passed in as it is.
            setNormalInvoiceContent(new InvoiceContent(mJsonObject.optJSONObject("normalInvoiceContent")));
            setBookInvoiceContent(new InvoiceContent(mJsonObject.optJSONObject("bookInvoiceContent")));
            JDJSONArray mJDJSONArray = mJsonObject.optJSONArray("invoicePutTypeList");
            if (mJDJSONArray != null) {
                // The array is turned into its JSON text and parsed again, so that each element
                // binds to InvoicePutTypeMap.
                setInvoiceVatPutTypeList(JDJSON.parseArray(mJDJSONArray.toString(),InvoicePutTypeMap.class));
            }

            showMessage = mJsonObject.optString("showMessage");

            JDJSONArray mInvContentJDJSONArray = mJsonObject.optJSONArray("invContentList");
            if (mInvContentJDJSONArray != null) {
                invContentList = JDJSON.parseArray(mInvContentJDJSONArray.toString(), InvContentVO.class);
            }

            JDJSONArray mNewInvoiceJDJSONArray = mJsonObject.optJSONArray("newInvoiceContentMsg");
            if (mNewInvoiceJDJSONArray !=null){
                newInvoiceContentMsg =  JDJSON.parseArray(mNewInvoiceJDJSONArray.toString(), ContentMsg.class);
            }
        }
    }

    public static long getSerialVersionUID() {
        return VatInvoiceType.serialVersionUID;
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


    /**
     * These fields are private, unlike the public fields above, and are reached through the
     * getters and setters.
     */
    private InvoiceContent normalInvoiceContent;
    private InvoiceContent bookInvoiceContent;
    private List<InvoicePutTypeMap> invoiceVatPutTypeList;
}
