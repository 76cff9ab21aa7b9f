/*
 * Receives the HTTP response for an icon, decodes it into a square bitmap as large as the text
 * size, and posts back to the view to set it as the left compound drawable. The tag is the text
 * the request was made for, and the icon is dropped if the view's text has changed since. Only
 * onEnd does any work.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Loads the icon of a "text + icon" FlexibleTextView. The icon, as high as the text, goes left of
 * the text only while the view still shows the name it was requested for.
 */
class FlexibleTextIconListener implements HttpGroup.OnAllAndPauseListener {
    final FlexibleTextView textView;
    final String tag;

    FlexibleTextIconListener(FlexibleTextView textView, String tag) {
        this.textView = textView;
        this.tag = tag;
    }

    @Override
    public void onEnd(HttpResponse response) {
        try {
            // Text size is in pixels, and the max keeps the icon at least 1 pixel: a 0.5px text
            // size casts to 0 and becomes 1.
            int size = Math.max(1, (int) textView.getTextSize());
            Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), size, size);
            final Drawable icon = new BitmapDrawable(textView.getResources(), bitmap);
            // setCompoundDrawables uses the bounds the drawable already has, so the icon is sized
            // to size × size here.
            icon.setBounds(0, 0, size, size);
            // onEnd is called by the network group, so the view change is posted to run on the
            // view's thread.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    // The check runs when the posted task runs, so a text change between the
                    // response and that moment also drops the icon.
                    if (tag != null && tag.equals(String.valueOf(textView.getText()))) {
                        textView.setCompoundDrawables(icon, null, null, null);
                    }
                }
            });
        } catch (Exception e) {
            // A failure to decode or build the icon leaves the text without one; the stack trace
            // is printed only when debug logging is on.
            if (Log.D)
                e.printStackTrace();
        }
    }

    /**
     * An error leaves the text as it was.
     */
    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }
}
