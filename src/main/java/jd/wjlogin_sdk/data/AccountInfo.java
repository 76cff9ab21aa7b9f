/*
 * Mutable holder for a single Pin string with plain accessors.
 */
package jd.wjlogin_sdk.data;

public final class AccountInfo {
    private String Pin;

    public final String getPin() { return Pin; }
    public final void setPin(String p) { Pin = p; }
}
