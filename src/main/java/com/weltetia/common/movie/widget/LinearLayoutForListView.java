/*
 * Shows every item of a BaseAdapter as a child of a vertical LinearLayout, with no scrolling or
 * view recycling, and routes item clicks to an AdapterView-style listener. setAdapter stores the
 * adapter and builds the children at once. The click listener is read at click time, so it may be
 * set before or after.
 */
package com.weltetia.common.movie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout{
	
	private LayoutParams itemLayoutParams;
	
	private BaseAdapter adapter;
	
	AdapterView.OnItemClickListener onItemClickListener;
	
	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
	    itemLayoutParams = new LayoutParams(
	            LayoutParams.WRAP_CONTENT,
	            LayoutParams.WRAP_CONTENT);
	    itemLayoutParams.setMargins(0, 0, 0, 0);
	}

	public void bindLinearLayout(){
	    // The adapter must already be set. Rebuilding removes the old children and asks the
	    // adapter for fresh views, passing no convert view and no parent.
	    int count = adapter.getCount();
        this.removeAllViews();
        for (int i = 0; i < count; i++){
            View item = adapter.getView(i, null, null);
            item.setLayoutParams(itemLayoutParams);
            item.setOnClickListener(new ListItemClickListener(this,i));
            addView(item, i);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(count);
	}
	
	public void setAdapter(BaseAdapter a){
	    adapter = a;
	    bindLinearLayout();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		  this.onItemClickListener = l;
	}
}
