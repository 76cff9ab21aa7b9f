/*
 * ListView that, on each touch-down over an item, changes the selector drawable according to
 * position. The first item gets the top-corners drawable, the last item the bottom-corners one,
 * and middle items the no-corners one. A touch between items leaves the selector unchanged, and
 * every event is still passed on to ListView.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weltetia.app.mall.R;

public class CornerListView extends ListView {
	public CornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CornerListView(Context context) {
		super(context);
	}
	
	
     @Override
     public boolean onInterceptTouchEvent(MotionEvent ev) {
	     final int action = ev.getAction();
	     switch( action ) {
		     case MotionEvent.ACTION_DOWN:
		    	 final int x = (int) ev.getX();
		    	 final int y = (int) ev.getY();
		    	 final int position = pointToPosition( x , y );
		    	 if(position == AdapterView.INVALID_POSITION ){  //item之间的选择器，分隔线
		    		 
		    	 } else {
			    	 if (position == 0) {
			    		 // With a count of 1, position 0 is both first and last and still gets the
			    		 // top-corners drawable.
			    		 if ( position == (getAdapter().getCount() -1) ) {   //listview只有一个item的情况
			    			 setSelector(R.drawable.more_acitivity_item_selector_top_corners);
			    			 
						} else {
							setSelector(R.drawable.more_acitivity_item_selector_top_corners);
						}
					} else if( position == (getAdapter().getCount() -1) ) {
						setSelector(R.drawable.more_activity_item_selector_bottom_corners);
					} else {
						setSelector(R.drawable.more_activity_item_selector_no_corners);
					}
		    	 }
		    	 break;
	     }
	     return super.onInterceptTouchEvent(ev);
     }
	
}
