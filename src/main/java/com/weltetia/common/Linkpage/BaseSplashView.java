/*
 * Abstract FrameLayout that fills itself with the layout chosen by its subclass at construction
 * time and keeps the creating Context in a protected field so subclasses can use it.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BaseSplashView extends FrameLayout {

    protected Context context;


    public BaseSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This runs inside the base constructor, before any subclass field initializers, so
        // getLayoutId must not depend on subclass instance fields; attachToRoot true adds the
        // inflated views as children of this view.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
