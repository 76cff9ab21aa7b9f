/*
 * An ImageView that loads its picture through the JDImageLoader singleton, using its own uri and
 * options fields and a JDUriImageLoadListener built around this view. Click and long-click
 * listeners are always kept in fields, but are handed to the platform view only while the matching
 * blocked flag is false.
 */
package com.weltetia.app.util.image.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.app.util.image.JDImageLoader;
import com.weltetia.app.util.image.listener.ImageLoadListener;

public class JDUriImageView extends ImageView {

	OnClickListener clickListener;
	boolean clickBlocked = false;
	OnLongClickListener longClickListener;
	boolean longClickBlocked = false;
	ImageDisplayOptions options;
	int loadState = 0;
	ImageLoadListener loadListener;
	String uri = "";
	private OnLongClickListener longClickHandler = new JDUriImageLongClickListener(this);
	private OnClickListener clickHandler = new JDUriImageClickListener(this);
	
	public JDUriImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public JDUriImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	/**
	 * Reads uri and options straight from the view, so both should be set before this runs.
	 */
	static void loadImage(JDUriImageView view) {
		JDImageLoader.getInstance().displayImage(view.uri, view, view.options,
				new JDUriImageLoadListener(view));
	}

	@Override
	public void setOnLongClickListener(
			OnLongClickListener longClickListener) {
		// Stored even while blocked, so the field holds the latest listener though the platform
		// view never received it.
		this.longClickListener = longClickListener;
		if (!longClickBlocked) {
			super.setOnLongClickListener(longClickListener);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
		if (!clickBlocked) {
			super.setOnClickListener(clickListener);
		}
	}
}
