/*
 * Holds an activity, a bundle and a request code so that
 * DeepLinkStoryHelper.startStoryMainForResult can be called with them later, for example when the
 * runnable is posted to a handler.
 */
package com.weltetia.app.mall.utils;

import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkStoryHelper;

final class StoryLaunchRunnable implements Runnable {
    final MyActivity activity;
    final Bundle bundle;
    final int requestCode;

    StoryLaunchRunnable(MyActivity activity, Bundle bundle, int requestCode) {
        this.activity = activity;
        this.bundle = bundle;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        DeepLinkStoryHelper.startStoryMainForResult(activity, bundle, requestCode);
    }
}
