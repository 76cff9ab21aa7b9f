/*
 * Switches from the web page to BabelActivity for the queried activity id, then schedules
 * CommonMFragmentNativeJumpDoneTask 500 ms later to clean up the web side.
 */
package com.weltetia.app.mall;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.babel.view.activity.BabelActivity;

class CommonMFragmentNativeJumpTask implements Runnable {
    final CommonMFragmentQueryNativeListener queryListener;

    CommonMFragmentNativeJumpTask(CommonMFragmentQueryNativeListener outer) {
        this.queryListener = outer;
    }

    @Override
    public void run() {
        // Stops the web load first so the page does not keep loading behind the native screen.
        this.queryListener.fragment.mJdWebView.stopLoading();
        Bundle arg = new Bundle();
        arg.putString("activityId", this.queryListener.activityId);
        // The fragment's arguments are merged after activityId, so an activityId key among them
        // replaces the queried one.
        arg.putAll(this.queryListener.fragment.getArguments());
        // When no page was ever shown, or the query came from creation, the exit animation is
        // disabled in two places: through the activity flag and through the extra passed to the
        // new screen.
        if (!(this.queryListener.fragment.mJdWebView.hasOnceShowPage) || this.queryListener.isOnCreate) {
            this.queryListener.fragment.thisActivity.isDisposeableUnableExitAnim = true;
            arg.putBoolean("disposableUdnableAnim", true);
        }
        Intent intent = new Intent(this.queryListener.fragment.thisActivity, BabelActivity.class);
        intent.putExtras(arg);
        this.queryListener.fragment.startActivity(intent);
        this.queryListener.fragment.post(new CommonMFragmentNativeJumpDoneTask(this), 500);
    }
}
