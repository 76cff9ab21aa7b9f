/*
 * An ImageView subclass whose static factory makes a close button, showing the carousel
 * close-indicator drawable as its background and calling the given listener on click.
 */
package com.jd.lib.story.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jd.lib.story.R;

public class CloseButtonView extends ImageView {
    public CloseButtonView(Context context) {
        super(context);
    }

    public CloseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static CloseButtonView build(Context context, View.OnClickListener listener) {
        CloseButtonView mCloseButtonView = new CloseButtonView(context);
        // The drawable is set as the background, not the image source, so it is drawn stretched to
        // the view's bounds.
        mCloseButtonView.setBackgroundResource(R.drawable.lib_story_carousel_close_indicator);
        mCloseButtonView.setOnClickListener(listener);
        return mCloseButtonView;
    }
}
