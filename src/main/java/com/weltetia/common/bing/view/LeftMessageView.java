/*
 * Inflates a head image and a content frame into this LinearLayout, then moves every other child
 * into that content frame. addView lets through only the two views with those ids and queues the
 * rest. onFinishInflate looks up both views and adds each queued child to lyContent with its
 * original index and params.
 */
package com.weltetia.common.bing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;

import java.util.ArrayList;
import java.util.List;

public class LeftMessageView extends LinearLayout {
    private List<PendingChildView> list = new ArrayList<PendingChildView>();
    private ImageView ivHead;
    private FrameLayout lyContent;
    private boolean inited = false;
    
    public LeftMessageView(Context context) {
        super(context);
        init();
    }

    public LeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    @SuppressLint("NewApi")
    public LeftMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        if( !inited ) {
            // The guard makes sure the layout is inflated only once, even if init were called
            // again.
            inited = true;
            
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.intelligent_msg_left_entry, this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        ivHead = (ImageView) findViewById(R.id.ivLeftHead);
        lyContent = (FrameLayout) findViewById(R.id.lyLeftContent);
        for (PendingChildView v : list) {
            // Each child is re-added with the index and params it arrived with in addView.
            lyContent.addView(v.view, v.index, v.params);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The views inflated by init carry these ids, so they attach directly; children declared
        // in XML do not, and are queued.
        if (child.getId() == R.id.ivLeftHead || child.getId() == R.id.lyLeftContent) {
            super.addView(child, index, params);
        } else {
            list.add(new PendingChildView(this, child, index, params));
        }
    }
    
}
