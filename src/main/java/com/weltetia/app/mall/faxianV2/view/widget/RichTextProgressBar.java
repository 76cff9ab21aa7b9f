package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The article page's loading spinner; stopLoading hides it once the article is shown or failed.
 */
public class RichTextProgressBar extends ProgressBar {
    public RichTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopLoading() {
        setVisibility(View.GONE);
    }
}
