/*
 * Callback that receives a single boolean flag value when it changes.
 */
package com.weltetia.common.utils;

public interface FlagChangeListener {
    void onFlagChanged(boolean z);
}
