/*
 * Final holder class for payment constants; it declares no members.
 */
package com.weltetia.app.mall.pay;

public final class PayConstants {
}
