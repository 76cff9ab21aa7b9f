/*
 * Provides the base for a list footer that can be pulled and hidden. The constructor asks the
 * subclass for its layout through getView, adds it, and keeps its footer_content child. That
 * child's bottom margin stores how far the footer has been pulled, and its height switches it
 * between shown and collapsed. Subclasses supply the layout and show the states passed to
 * setState.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.story.R;

public abstract class AbstractFooterView extends LinearLayout {

    /**
     * Values passed to setState: normal, pulled far enough to load (ready), and loading.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    
    private View mContentView;
    
    protected LayoutInflater mLayoutInflater;
    
    public AbstractFooterView(Context context) {
        this(context, null);
    }
    
    public AbstractFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        // getView runs inside the superclass constructor, so subclass fields are not yet
        // initialized at this point. The returned layout must contain footer_content, or
        // mContentView is null and the next line throws.
        LinearLayout view = getView();
        addView(view);
        mContentView = view.findViewById(R.id.footer_content);
        mContentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A negative height is ignored and the previous margin stays. CommentListView reads this
     * margin as the pull-up distance.
     */
    public void setBottomMargin(int height) {
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * Collapses the content to height 0 while the footer stays in the list. show() restores
     * WRAP_CONTENT.
     */
    public void hide() {
        LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
        lp.height = 0;
        mContentView.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
    }

    public abstract LinearLayout getView();

    public abstract void setState(int state);
}
