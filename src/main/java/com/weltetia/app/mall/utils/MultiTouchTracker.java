/*
 * Defers a story deep-link launch: the activity, bundle and request code are captured at
 * construction, and run() passes all three to DeepLinkStoryHelper.startStoryMainForResult.
 */
package com.weltetia.app.mall.utils;

import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkStoryHelper;

final class MultiTouchTracker implements Runnable {
    final int requestCode;
    final BaseActivity activity;
    final Bundle bundle;
    MultiTouchTracker(BaseActivity baseActivity, Bundle bundle, int i) {
        this.activity = baseActivity;
        this.bundle = bundle;
        this.requestCode = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        DeepLinkStoryHelper.startStoryMainForResult(this.activity, this.bundle, this.requestCode);
    }
}
