/*
 * Moves one float view between this vertical container, sized to TAB_HEIGHT, and a separate parent
 * view, driven by scroll state from a ScrollStateObservable. setFloatView and setFloatParentView
 * must both be called before any update arrives, since moving the view dereferences both. The
 * float view is always detached from its current parent before it is added to the other one,
 * because a view can have only one parent.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;

import java.util.Observable;
import java.util.Observer;

public class LiangfanTabFloatView extends LinearLayout implements Observer {

    private static final String TAG = "LiangfanTabFloatView";

    protected View mFloatView = null;
    protected ViewGroup mFloatParentView = null;

    public LiangfanTabFloatView(Context context) {
        this(context,null);
    }

    public LiangfanTabFloatView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public LiangfanTabFloatView(Context context, AttributeSet attr, int defstyle) {
        super(context, attr, defstyle);
        init();
    }

    private void init(){
        this.setOrientation(VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LiangfanConstants.FloorValue.TAB_HEIGHT));
    }

    public void setFloatParentView(ViewGroup parent){
        mFloatParentView = parent;
    }

    public View getFloatView(){
        return mFloatView;
    }

    /**
     * Adds the view to this container, so it starts out not floating.
     */
    public void setFloatView(View view){
        mFloatView = view;
        this.addView(mFloatView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * For a ScrollOffset with right of 1 or less, a negative top floats the view, a positive top
     * brings it back, and a top of exactly 0 leaves it where it is. A larger right always floats
     * it. For an Integer, 2 or less brings the view back (for example, 2 returns it and 3 floats
     * it). Updates from any other observable type, or with any other data, are ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(observable instanceof ScrollStateObservable){
            if(data instanceof ScrollStateObservable.ScrollOffset){
                ScrollStateObservable.ScrollOffset offset = (ScrollStateObservable.ScrollOffset) data;
                if(offset.right <= 1) {
                    if(offset.top < 0){
                        floatToTop();
                    }else if(offset.top > 0){
                        removeFromTop();
                    }
                }else{
                    floatToTop();
                }
            }else if(data instanceof Integer){
                if(((Integer) data) <= 2) {
                    removeFromTop();
                }else{
                    floatToTop();// 其他情况浮在顶部
                }
            }
        }
    }

    /**
     * Acts only while the view is a child of this container, so repeated calls while it is already
     * floating do nothing.
     */
    private void floatToTop(){
        if (mFloatView.getParent() == this) { // 没有浮在顶部
            Log.d(TAG,
                    "initProduct onScrolled: this.removeView(mFloatView);  | mFloatView.getParent() : "
                            + mFloatView.getParent());
            this.removeView(mFloatView);
            mFloatParentView.addView(mFloatView);
        }
    }

    /**
     * Acts only while the view sits in the float parent; if it has been moved anywhere else,
     * nothing happens.
     */
    public void removeFromTop() {
        if (mFloatView.getParent() == mFloatParentView) { // 浮在顶部
            Log.d(TAG,
                    "initProduct onScrolled: this.addView(mFloatView);  | mFloatView.getParent() : "
                            + mFloatView.getParent());
            mFloatParentView.removeView(mFloatView);
            this.addView(mFloatView);
        }
    }

    /**
     * True whenever the view's parent is not this container, including when it has no parent at
     * all.
     */
    public boolean isFloating(){
        return mFloatView.getParent() != this;
    }
}
