/*
 * Callback for a confirmation prompt: confirm or cancel.
 */
package com.weltetia.common.utils.pay;

public interface PayConfirmCallback
{
    public void doConfirm();
    public void doConcel();
}
