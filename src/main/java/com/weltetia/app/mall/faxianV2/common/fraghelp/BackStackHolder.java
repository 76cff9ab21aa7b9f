/*
 * Contract for objects exposing a BackModel and whether going back is currently permitted.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

public interface BackStackHolder {
    BackModel getBackModel();
    boolean isBackAllowed();
}
