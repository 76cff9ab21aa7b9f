/*
 * Hosts video playback in a translucent, untitled activity and reports its lifecycle to the
 * VideoManager singleton. On creation it takes the "extraData" bundle from the launching intent,
 * marks it with callMode 1 and asks VideoManager to open the video. Later callbacks pass this
 * activity and a fixed code to notifyActivity: stop 1, resume 2, pause 3, destroy 4.
 */
package com.tencent.smtt.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;

public class VideoActivity extends Activity {
    @Override
    protected void onActivityResult(int requestCodeIn, int resultCodeIn, Intent dataIn) {
        super.onActivityResult(requestCodeIn, resultCodeIn, dataIn);
        VideoManager.getInstance(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Features must be requested before any content view is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = super.getIntent();
        Bundle extra = null;
        if (intent != null) {
            extra = intent.getBundleExtra("extraData");
        }
        // If the intent or its "extraData" bundle is missing, no video is opened.
        if (extra != null) {
            // The flag is written into the intent's own bundle before openVideo receives it.
            extra.putInt("callMode", 1);
            VideoManager.getInstance(super.getApplicationContext()).openVideo(null, extra, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoManager.getInstance(this).notifyActivity(this, 4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoManager.getInstance(this).notifyActivity(this, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoManager.getInstance(this).notifyActivity(this, 2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        VideoManager.getInstance(this).notifyActivity(this, 1);
    }
}
