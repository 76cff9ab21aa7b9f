/*
 * Single-method callback notified when a payment succeeds.
 */
package com.weltetia.common.utils.pay;

public interface PaySuccessCallback
{
    void succeed();
}
