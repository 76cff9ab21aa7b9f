/*
 * Builds invoice entries from JSON, reading one of two key sets chosen by a type code.
 * INVOICE_INFO reads the capitalised Name, Id and NoticeMessage keys, and INVOICE_USUAL reads the
 * lower-case id and usualInvoiceName keys. Each toList overload walks an array and passes every
 * non-null object, with the same type code, to the type-keyed constructor. The JDJSON overload
 * turns its input into a string, parses it as an org.json array and delegates to the proxy
 * overload.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceBaseInfo implements Serializable {

    private static final long serialVersionUID = -4599758006920817731L;

    //发票信息
    public final static int INVOICE_INFO = 1;

    //常用发票信息
    public final static int INVOICE_USUAL = 2;

    /**
     * 名称：个人/单位
     */
    public String name;
    /**
     * 发票id
     */
    public int id;
    /**
     * 信息提示
     */
    public String noticeMessage;

    /**
     * 常用发票信息名称
     */
    public String usualInvoiceName;

    public InvoiceBaseInfo() {
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * A type value other than the two constants matches no case, so every field keeps its default:
     * null strings and id 0.
     */
    public InvoiceBaseInfo(JSONObjectProxy jo, int type) {
        switch (type) {
            case INVOICE_INFO:
                name = jo.optString("Name");
                id = jo.optInt("Id");
                noticeMessage = jo.optString("NoticeMessage");
                break;
            case INVOICE_USUAL:
                id = jo.optInt("id");
                usualInvoiceName = jo.optString("usualInvoiceName");
                break;
        }
    }

    public static ArrayList<InvoiceBaseInfo> toList(JSONArrayPoxy ja, int type) {
        ArrayList<InvoiceBaseInfo> invoiceBaseInfos = new ArrayList<InvoiceBaseInfo>();
        // The empty list made above is dropped here, so a null array gives null. A failure partway
        // through the loop instead returns the entries read before it.
        if (ja == null) {
            return null;
        }
        try {
            int i = 0;
            while (i < ja.length()) {
                JSONObjectProxy jo = ja.getJSONObject(i);
                if (jo != null) {
                    invoiceBaseInfos.add(new InvoiceBaseInfo(jo, type));
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invoiceBaseInfos;
    }

    /**
     * The same list from a JDJSON array (the newer invoice reply); null input returns null.
     */
    public static ArrayList<InvoiceBaseInfo> toList(com.jd.framework.json.JDJSONArray ja, int type) {
        if (ja == null) {
            return null;
        }
        try {
            // A JSONException while parsing the string yields an empty list rather than null.
            return toList(new JSONArrayPoxy(new org.json.JSONArray(ja.toString())), type);
        } catch (org.json.JSONException e) {
            return new ArrayList<InvoiceBaseInfo>();
        }
    }

}
