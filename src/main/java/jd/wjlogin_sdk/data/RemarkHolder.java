/*
 * Holds one remark string that starts empty rather than null.
 */
package jd.wjlogin_sdk.data;

public final class RemarkHolder {
    private String remark = "";

    public final String getRemark() { return remark; }
    public final void setRemark(String v) { remark = v; }
}
