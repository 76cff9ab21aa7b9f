/*
 * Declares an empty activity type that inherits everything from FillOrderActivityWithNotice.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.FillOrderActivityWithNotice;

public class EditReceiverInfoBaseActivity extends FillOrderActivityWithNotice {
}
