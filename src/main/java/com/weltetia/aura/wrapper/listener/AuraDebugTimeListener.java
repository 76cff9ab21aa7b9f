package com.weltetia.aura.wrapper.listener;

import android.app.Activity;

/**
 * Told around each activity's onCreate, to time it.
 */
public interface AuraDebugTimeListener {
    void beforeCallActivityOnCreate(Activity activity);

    void afterCallActivityOnCreate(Activity activity);
}
