/*
 * Callback that builds a sign string from five inputs and supplies cookie and pin strings.
 */
package com.weltetia.sdk.jdcrashreport;

public interface ReportPrepareListener {
    String prepareSign(String v, String f, String b, String i, String t);
    String prepareCookies();
    String preparePin();
}
