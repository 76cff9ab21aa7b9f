/*
 * Holds one extra string, initialised to empty, with only a setter.
 */
package jd.wjlogin_sdk.data;

public final class ExtraHolder {
    private String extra = "";

    public final void setExtra(String v) { extra = v; }
}
