/*
 * Holds a hint string and a byte flag, null and zero until set.
 */
package jd.wjlogin_sdk.model;

public final class HintInfo {
    private String hint;
    private byte flag;

    public final String getHint() { return hint; }
    public final void setHint(String h) { hint = h; }
    public final byte getFlag() { return flag; }
    public final void setFlag(byte f) { flag = f; }
}
