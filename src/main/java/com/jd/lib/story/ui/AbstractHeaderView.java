/*
 * Provides the base for a pull-down header whose visible height follows the user's drag. The
 * constructor adds the subclass layout from getView inside a full-width container that starts at
 * height 0. Because the content sits at the bottom, it is revealed from below as the height grows.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class AbstractHeaderView extends LinearLayout{

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    /**
     * Holds the header's current state; subclasses can read and update it.
     */
    protected int mState = STATE_NORMAL;

    protected LayoutInflater mLayoutInflater;
    
    private LinearLayout mContainer;
        
    public AbstractHeaderView(Context context) {
        this(context, null);
    }
    
    public AbstractHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        // The container starts at zero height, so the header is hidden until it is pulled.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        mContainer = getView();
        addView(mContainer, lp);
        setGravity(Gravity.BOTTOM);
    }

    /**
     * Negative heights are clamped to 0, so an upward drag can only collapse the header fully.
     */
    public void setVisiableHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams)mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    /**
     * Returns the laid-out height, not the height last requested, so it only changes after the
     * next layout pass.
     */
    public int getVisiableHeight() {
        return mContainer.getHeight();
    }

    public abstract LinearLayout getView();

    public abstract void setState(int state);
}
