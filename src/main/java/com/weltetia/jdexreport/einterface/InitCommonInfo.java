package com.weltetia.jdexreport.einterface;

/**
 * 异常上报的公共信息：版本、构建号、设备 guid、是否压缩（zipFlag 1）。
 * A guid not known yet is asked from the check listener when read.
 */
public class InitCommonInfo {
    public String appv = "";
    public String build = "";
    public String guid = "";
    public int zipFlag;
    private OnPermissionCheckListener checkListener;

    public void setCheckListener(OnPermissionCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public String getGuid() {
        if ((guid == null || guid.length() == 0) && checkListener != null) {
            String updated = checkListener.updateGuid();
            if (updated != null) {
                guid = updated;
            }
        }
        return guid;
    }
}
