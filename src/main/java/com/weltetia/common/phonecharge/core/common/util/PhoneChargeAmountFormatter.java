package com.weltetia.common.phonecharge.core.common.util;

/**
 * Charge page state shared between screens. needRefreshPayInfo asks QBChargeActivity to load the
 * pay info again on its next resume; the activity clears it after that one request.
 */
public class PhoneChargeAmountFormatter {

	public static boolean needRefreshPayInfo = false;
}
