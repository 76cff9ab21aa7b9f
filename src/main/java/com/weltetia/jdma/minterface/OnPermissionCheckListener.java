/*
 * Callback interface with one method, updateGuid, returning a String.
 */
package com.weltetia.jdma.minterface;

public interface OnPermissionCheckListener {
    String updateGuid();
}
