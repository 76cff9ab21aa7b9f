/*
 * Carries the invoice choices of an order, mostly as public fields, with getters that replace null
 * with 0, false or an empty string so callers can read them without null checks. Two
 * InvoiceContent objects, one general and one for books, are built lazily on first read and kept.
 * The electronic-invoice phone is private and is logged through OKLog whenever debug logging is
 * on. The class is Serializable, so every non-null field, InvoiceContent included, must itself be
 * serializable for a whole instance to be written out.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;

public class NewCurrentOrderInvoice implements Serializable{
    /**
     * Log tag built from the class's simple name; only the electronic-invoice phone methods use
     * it.
     */
    private static final String TAG = NewCurrentOrderInvoice.class.getSimpleName();

    public Integer IdInvoiceType;  // 发票类型
    public Integer IdInvoiceHeaderType;  // 发票抬头
    public String CompanyName;  // 发票公司名称
    public String InvoiceTitle;  // 发票公司名称
    public Integer IdInvoiceContentsType; // 发票内容类型
    public String InvoiceTypeName;  // 发票类型名称
    public String InvoiceContentsType; // 发票内容
    public Integer IdInvoicePutType; // 秒杀订单寄送方式
    /**
     * Read through getInvoicePutType, which maps null to 0; it is separate from the public
     * IdInvoicePutType field and is not set by it.
     */
    private Integer invoicePutType;
    private String invoicePutTypeContents;
    public String companyPhone;
    public String companyAddress;

    public Integer IdInvoiceContentTypeBook; // 图书发票内容类型
    public Boolean IsPutBookInvoice; // 是否随商品寄送
    public String InvoiceContentsTypeBook; // 图书发票内容
    public Boolean hasSopSku; // 今日下单是否含有POP商品
    private String electroInvoicePhone;
    public String electroInvoiceEmail;
    
    private InvoiceContent normalInvoiceContent;
    private InvoiceContent bookInvoiceContent;

    public boolean isCanReduceTax;
    public String reduceTaxName;
    public String invoiceDescription;
    public String invoiceCode;
    
    public boolean sendSeparate;
    
    /**
     * TextUtils.isEmpty treats null and "" alike, so both come back as an empty string here and in
     * the other string getters.
     */
    public String getInvoiceTitle() {
		return TextUtils.isEmpty(InvoiceTitle) ? "" : InvoiceTitle;
	}
    
	public String getCompanyName() {
		return TextUtils.isEmpty(CompanyName) ? "" : CompanyName;
	}

	public void setCompanyName(String companyName) {
		this.CompanyName = companyName;
	}

	public String getInvoicePutTypeContents() {
		return TextUtils.isEmpty(invoicePutTypeContents) ? "" : invoicePutTypeContents;
	}

	public void setInvoicePutTypeContents(String invoicePutTypeContents) {
		this.invoicePutTypeContents = invoicePutTypeContents;
	}

	public Integer getInvoicePutType() {
		return invoicePutType == null ? 0 : invoicePutType;
	}

	public void setInvoicePutType(Integer invoicePutType) {
		this.invoicePutType = invoicePutType;
	}

	/**
	 * An unset id reads as 0, as do the other Integer getters, so callers cannot tell an unset
	 * value from an explicit 0.
	 */
	public Integer getIdInvoiceType() {
		return IdInvoiceType == null ? 0 : IdInvoiceType;
	}

	public Integer getIdInvoiceHeaderType() {
		return IdInvoiceHeaderType == null ? 0 : IdInvoiceHeaderType;
	}

	public Integer getIdInvoiceContentTypeBook() {
		return IdInvoiceContentTypeBook == null ? 0 : IdInvoiceContentTypeBook;
	}

	public String getInvoiceTypeName() {
		return TextUtils.isEmpty(InvoiceTypeName) ? "" : InvoiceTypeName;
	}

	public String getInvoiceDescription() {
		return TextUtils.isEmpty(invoiceDescription) ? "" : invoiceDescription;
	}

	public Integer getIdInvoiceContentsType() {
		return IdInvoiceContentsType == null ? 0 : IdInvoiceContentsType;
	}

	public Integer getIdInvoicePutType() {
		return IdInvoicePutType == null ? 0 : IdInvoicePutType;
	}
	
	public String getInvoiceContentsType() {
		return InvoiceContentsType == null ? "" : InvoiceContentsType;
	}
	
	/**
	 * The ternary unboxes the field only when it is non-null, so a null flag reads as false
	 * instead of throwing.
	 */
	public Boolean getIsPutBookInvoice() {
        return IsPutBookInvoice == null ? false : IsPutBookInvoice;
    }

	/**
	 * Returns the text held in InvoiceContentsTypeBook; it checks only for null, and an empty
	 * string comes back unchanged as empty.
	 */
	public String getInvoiceContentTypeBookName() {
        return InvoiceContentsTypeBook == null ? "" : InvoiceContentsTypeBook;
    }

    public Boolean getHasSopSku() {
        return hasSopSku == null ? false : hasSopSku;
    }

    /**
     * Logs the raw field before defaulting, so null and "" look different in the log but both
     * return an empty string.
     */
    public String getElectroInvoicePhone() {
	    if (OKLog.D) {
	        OKLog.d(TAG, "getElectroInvoicePhone electroInvoicePhone -->> " + electroInvoicePhone);
        }
        return TextUtils.isEmpty(electroInvoicePhone) ? "" : electroInvoicePhone;
    }

    /**
     * The second log line calls the getter, which logs again, so one set with debug on writes
     * three log lines.
     */
    public void setElectroInvoicePhone(String electroInvoicePhone) {
        this.electroInvoicePhone = electroInvoicePhone;
	    if (OKLog.D) {
	        OKLog.d(TAG, "setElectroInvoicePhone electroInvoicePhone -->> " + electroInvoicePhone);
	        OKLog.d(TAG, "setElectroInvoicePhone getElectroInvoicePhone() -->> " + getElectroInvoicePhone());
        }
    }

    public String getElectroInvoiceEmail() {
	    return TextUtils.isEmpty(electroInvoiceEmail) ? "" : electroInvoiceEmail;
    }

    /**
     * Creates and stores an empty InvoiceContent, so the result is never null and edits to it
     * persist; after setNormalInvoiceContent(null) the next read creates a fresh one.
     */
    public InvoiceContent getNormalInvoiceContent() {
        if (normalInvoiceContent == null) {
            normalInvoiceContent = new InvoiceContent();
        }
        return normalInvoiceContent;
    }

    public void setNormalInvoiceContent(InvoiceContent normalInvoiceContent) {
        this.normalInvoiceContent = normalInvoiceContent;
    }

    /**
     * Kept in its own object, apart from the general content, so book settings never overwrite the
     * general ones.
     */
    public InvoiceContent getBookInvoiceContent() {
        if (bookInvoiceContent == null) {
            bookInvoiceContent = new InvoiceContent();
        }
        return bookInvoiceContent;
    }

    public void setBookInvoiceContent(InvoiceContent bookInvoiceContent) {
        this.bookInvoiceContent = bookInvoiceContent;
    }
}
