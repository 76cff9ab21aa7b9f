/*
 * Declares how an invoice section is checked, given text, cleared and asked for its title.
 */
package com.weltetia.app.mall.settlement.fillorder;

public interface InvoiceView {

    void setInvoiceChecked(boolean checked);

    void setInvoiceText(CharSequence text);

    void clearInvoice();

    String getInvoiceTitle();

}
