/*
 * Puts an externally assigned root view into a container and logs its height once laid out. show()
 * requires mRootView to be set; if the container is a ViewGroup it removes that container's
 * LinearLayout and FrameLayout children, gives the container full-width, wrap-height LinearLayout
 * params, and adds mRootView. After that, or if the container is null or not a ViewGroup, a
 * deferred call logs mRootView's height.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class KeyboardView extends FrameLayout {

    /**
     * Public and assigned by callers; while it is null, show() does nothing at all.
     */
    public View mRootView;
    public KeyboardView(@NonNull Context context) {
        super(context);
    }
    public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示 keyboard
     * @param view
     */
    public void show(View view){
        if(mRootView != null) {
            // A null or non-ViewGroup argument skips insertion, but the height is still logged
            // below.
            if (view != null && view instanceof ViewGroup) {
                // iterate backwards so removing a child does not skip the next one
                for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {

                    // Only LinearLayout and FrameLayout children are removed, which includes any
                    // earlier KeyboardView, since that is a FrameLayout; other view types stay in
                    // place beside the new root.
                    if (((ViewGroup) view).getChildAt(i) instanceof LinearLayout ||((ViewGroup) view).getChildAt(i) instanceof FrameLayout)
                        ((ViewGroup) view).removeView(((ViewGroup) view).getChildAt(i));
                }
                // LinearLayout params are read by the container's own parent, not by the
                // container.
                view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                ((ViewGroup) view).addView(mRootView);
            }

            printSelfInfo();
        }
    }


    private void printSelfInfo(){
        if(mRootView != null){
            // Posting defers the read until the queued runnable runs, normally after a layout
            // pass; read immediately after addView the height would still be 0.
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("KeyboardView_Height","----->"+mRootView.getHeight());
                }
            });
        }
    }
}
