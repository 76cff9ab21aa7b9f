/*
 * Plain holder of the labels and input hints shared by paper and electronic normal invoices; each
 * field is one display string, null when the server omits it.
 */
package com.weltetia.common.entity.settlement.global;

import java.io.Serializable;

/**
 * 普通发票（纸质、电子）共用的文案：各栏位名称与输入提示，随发票数据下发。
 */
public class NormalInvoice implements Serializable {

    public String invoiceTittleElementName;//发票抬头栏名称
    public String companyNamePrompt;//单位名称输入提示
    public String invoiceCodePrompt;//纳税人识别号输入提示
    public String companyAddressPrompt;//注册地址输入提示
    public String companyPhonePrompt;//注册电话输入提示
    public String reduceTaxElementName;//减税栏名称
    public String notReduceTaxElementName;//不减税栏名称
    public String reduceTaxTittleElementName;//减税抬头栏名称
}
