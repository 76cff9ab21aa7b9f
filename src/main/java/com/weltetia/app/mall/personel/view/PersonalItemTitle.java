/*
 * Compound row view that inflates a fixed layout into itself and sets up its icon, title, message,
 * arrow and top and bottom divider lines from XML attributes. The constructor reads the styled
 * attributes, uses -1 to mean "no resource given", and picks each child's visibility from them.
 * Afterwards, setters change the title, message, arrow and new icon. In the layout editor the
 * constructor returns right after inflating, so all child fields stay null.
 */
package com.weltetia.app.mall.personel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class PersonalItemTitle extends RelativeLayout {

	private ImageView iconView;
	private TextView titleView, messageView;
	private ImageView newIconView;
	private ImageView arrowView;
	private View topLineView, bottomLineView;

	int iconId, titleResId, messageResId, messageColorResId;
	boolean showTopLine, showBottomLine, arrowVisible;

	public PersonalItemTitle(Context context) {
		this(context, null);
	}

	public PersonalItemTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.personal_view_item_title,this,true);
		if (isInEditMode()) {
			return;
		}

		iconView = (ImageView) findViewById(R.id.personal_item_icon);
		titleView = (TextView) findViewById(R.id.personal_item_title);
		messageView = (TextView) findViewById(R.id.personal_item_more_msg);
		newIconView = (ImageView) findViewById(R.id.personal_item_new_icon);
		arrowView = (ImageView) findViewById(R.id.personal_item_arrow);
		topLineView = findViewById(R.id.personal_item_top_line);
		bottomLineView = findViewById(R.id.personal_item_bottom_line);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.PersonalItemTitle);
		// Attributes are read by their position in the styleable array, so indexes 0 to 7 must
		// match the declaration order; index 3 is never read. The arrow defaults to visible and
		// both lines default to hidden.
		iconId = ta.getResourceId(0, -1);
		titleResId = ta.getResourceId(1, -1);
		messageResId = ta.getResourceId(2,-1);
		arrowVisible = ta.getBoolean(4, true);
		messageColorResId = ta.getResourceId(5, -1);
		showTopLine = ta.getBoolean(6, false);
		showBottomLine = ta.getBoolean(7, false);

		if (iconId != -1) {
			iconView.setImageResource(iconId);
		} else {
			// GONE rather than INVISIBLE, so a row without an icon gives up the icon's space.
			iconView.setVisibility(GONE);
		}

		if (titleResId != -1) {
			titleView.setText(titleResId);
		}

		if (messageResId != -1) {
			messageView.setVisibility(VISIBLE);
			messageView.setText(messageResId);
		}

		if (messageColorResId != -1) {
			messageView.setTextColor(getResources().getColor(messageColorResId));
		}

		if (arrowVisible) {
			arrowView.setVisibility(VISIBLE);
		} else {
			// INVISIBLE keeps the arrow's space reserved even while it is hidden.
			arrowView.setVisibility(INVISIBLE);
		}

		if (showTopLine) {
			topLineView.setVisibility(VISIBLE);
		} else {
			topLineView.setVisibility(GONE);
		}

		if (showBottomLine) {
			bottomLineView.setVisibility(VISIBLE);
		} else {
			bottomLineView.setVisibility(GONE);
		}

		// Returns the TypedArray to the system, so no attribute may be read after this call.
		ta.recycle();

	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * 设置提示消息
	 */
	public void setMessage(CharSequence message) {
		// Null or empty input is ignored, so this method cannot clear or hide a message already
		// shown.
		if (!TextUtils.isEmpty(message)) {
			messageView.setVisibility(VISIBLE);
			messageView.setText(message);
		}
	}

	public String getMessage() {
		// Reads back whatever text the message view holds, including text set from the XML
		// attribute.
		return messageView.getText().toString();
	}

	public void setArrowVisibility(int visibility) {
		arrowView.setVisibility(visibility);
	}

	/**
	 * 设置new图标的显示/隐藏
	 */
	public void setNewIconVisibility(int visibility) {
		newIconView.setVisibility(visibility);
	}

}
