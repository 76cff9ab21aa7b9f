/*
 * Serializable holder for an invoice choice with no methods: callers read and write its public
 * fields directly, and hasBook starts false.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {

	public int COMMON_INCOICE = 1;// InvoiceType=1&&InvoiceTitle=0&&InvoiceContent=''
	public int InvoiceTitleType;	// 发票抬头:0:personal个人，1:company企业

	// 发票具体内容：
	public String jbInvoiceInfo;
	// 类型
	private String jbTypes;
	// 标题
	private String jbHeaders;
	// 普通 发票
	private String jbGenerals;
	// 书籍发票
	private String jbBooks;
	public boolean hasBook = false;

}
