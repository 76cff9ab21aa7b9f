/*
 * Holds one tips string, null until set, with getter and setter.
 */
package jd.wjlogin_sdk.data;

public final class TipsHolder {
    private String tips;

    public final String getTips() { return tips; }
    public final void setTips(String t) { tips = t; }
}
