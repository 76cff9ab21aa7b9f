/*
 * Final class with no members; it holds neither state nor behavior.
 */
package com.weltetia.app.mall.pay;

public final class CashierUtils {
}
