/*
 * Holds one string field, A2, with plain getter and setter.
 */
package jd.wjlogin_sdk.data;

public final class SmsCodeHolder {
    private String A2;

    public final String getA2() { return A2; }
    public final void setA2(String c) { A2 = c; }
}
