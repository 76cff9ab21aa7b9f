package com.weltetia.app.mall;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.babel.view.activity.BabelActivity;

class CommonMFragmentNativeJumpTask implements Runnable {
    final CommonMFragmentQueryNativeListener this$1;

    CommonMFragmentNativeJumpTask(CommonMFragmentQueryNativeListener outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        // The web page stops loading before the native screen starts.
        this.this$1.this$0.mJdWebView.stopLoading();
        Bundle arg = new Bundle();
        arg.putString("activityId", this.this$1.val$activityId);
        arg.putAll(this.this$1.this$0.getArguments());
        // When nothing was shown yet, or on first load, the screen closes without its exit
        // animation, and the new screen gets the same flag.
        if (!(this.this$1.this$0.mJdWebView.hasOnceShowPage) || this.this$1.val$isOnCreate) {
            this.this$1.this$0.thisActivity.isDisposeableUnableExitAnim = true;
            arg.putBoolean("disposableUdnableAnim", true);
        }
        Intent intent = new Intent(this.this$1.this$0.thisActivity, BabelActivity.class);
        intent.putExtras(arg);
        this.this$1.this$0.startActivity(intent);
        // Follow-up runs 500 ms later, after startActivity has been issued.
        this.this$1.this$0.post(new CommonMFragmentNativeJumpDoneTask(this), 500);
    }
}
