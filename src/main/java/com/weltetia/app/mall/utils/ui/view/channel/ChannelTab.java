package com.weltetia.app.mall.utils.ui.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONObject;

/**
 * Horizontal tab strip that decides, per touch phase, whether its parent may intercept the
 * gesture.
 */
public class ChannelTab extends HorizontalScrollView {

	private static String TAB_TAG_KEY = "mobile_channel_tab_tag";

	private JSONObject tabConfigJson = new JSONObject();
	private JSONObject tabExtraJson = new JSONObject();
	private int tabPadding = 50 * DPIUtil.getWidth() / 720;

	private ViewGroup parent;

	public ChannelTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setHorizontalScrollBarEnabled(false);
		setDrawingCacheEnabled(false);
		setAnimationCacheEnabled(false);
	}

	/**
	 * Down blocks the parent so horizontal drags reach the strip. Move releases it unless
	 * scrolling has passed this view's top. Up and cancel always release. Every step is skipped
	 * while parent is null.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (parent != null) {
				if (!isScrolledPastParentTop()){
					parent.requestDisallowInterceptTouchEvent(false);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * True only for a ScrollView parent whose scrollY has reached this view's top plus its direct
	 * parent's top. For example, tops of 300 and 100 give true from scrollY 400.
	 */
	private boolean isScrolledPastParentTop() {
		boolean result = false;
		if (parent != null){
			if (parent instanceof ScrollView){
				int scrolly = parent.getScrollY();
				int top = getTop();
				int extraHeight = ((View) getParent()).getTop();
				result = scrolly >= top+extraHeight;
			}
		}
		return result;
	}

}
