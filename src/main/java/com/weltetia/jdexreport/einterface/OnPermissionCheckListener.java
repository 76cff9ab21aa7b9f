package com.weltetia.jdexreport.einterface;

/**
 * Asked for the device guid whenever a report needs it (the permission may come later).
 */
public interface OnPermissionCheckListener {
    String updateGuid();
}
