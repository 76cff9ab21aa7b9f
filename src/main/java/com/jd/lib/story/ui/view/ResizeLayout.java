/*
 * Passes each size change of this RelativeLayout on to a single registered listener, after the
 * superclass has handled it.
 */
package com.jd.lib.story.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {
	
	public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh );
    }

    /**
     * Only one listener is held; setting a new one replaces the old, and null stops callbacks.
     */
    private OnResizeListener mListener;

    public void setOnResizeListener(OnResizeListener l) {
        mListener = l;
    }

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base handling runs before the listener sees the new and old sizes.
        super.onSizeChanged(w, h, oldw, oldh);
        
        if( mListener != null ) {
            mListener.OnResize( w, h, oldw, oldh );
        }
    }
}
