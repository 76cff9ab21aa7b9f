package com.weltetia.jdma.minterface;

/**
 * 埋点初始化公共信息。zipFlag 1 turns on zip + Base64 for reports; the guid is asked from the
 * listener each time it is read.
 */
public class MaInitCommonInfo {
    public int zipFlag;
    private OnPermissionCheckListener guidListener;

    public void setGuidListener(OnPermissionCheckListener listener) {
        this.guidListener = listener;
    }

    public String getGuid() {
        return guidListener == null ? "" : guidListener.updateGuid();
    }
}
