/*
 * A radio-button tab with two modes. setup turns on labeled mode: it loads a default and a
 * selected picture and registers itself to redraw on each check change, showing an image or, when
 * there is none, a label with a coloured bar. applyStyle turns labeled mode off and relies on a
 * given background drawable and a colour state list instead. setup must run before check changes
 * have any effect, since that is where the listener is attached.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.weltetia.common.babel.common.utils.BackgroundUtils;

public class BabelTab extends BabelRadioButton implements CompoundButton.OnCheckedChangeListener {

	
	private int uncheckedColor;

	private int color;
	private String label;
	
	
	public BabelTab(Context context) {
		super(context);
	}
	
	public void setup(String defaultPic, String selectedPic, int w, int h, String label, int uncheckedColor, int color) {
		this.labeled = true;
		this.width = w;
		this.height = h;
		this.iconInFillType = true;
		this.clipOnPressed = true;
		this.label = label;
		this.color = color;
		this.uncheckedColor = uncheckedColor;
		setGravity(Gravity.CENTER);
		setIncludeFontPadding(false);
		setSingleLine();
		setButtonDrawable(android.R.color.transparent);
		setBackgroundResource(android.R.color.transparent);
		setOnCheckedChangeListener(this);
		loadImage(defaultPic, false, false);
		loadImage(selectedPic, true, false);
	}
	
	public void applyStyle(ColorStateList ctl, Drawable checkedDrawable) {
		this.labeled = false;
		setGravity(Gravity.CENTER);
		setButtonDrawable(android.R.color.transparent);
		Drawable dbgDrawable = checkedDrawable;
		BackgroundUtils.setBackground(this, dbgDrawable);
		setTextColor(ctl);
		setIncludeFontPadding(false);
		setSingleLine();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (labeled) {
			// Checked state picks checkedImage and color; unchecked picks uncheckedImage and
			// uncheckedColor.
			updateContent(isChecked ? checkedImage : uncheckedImage, label, isChecked ? color : uncheckedColor);
		}
	}
	
	// With an image the tab shows only the image; otherwise it shows the label text
	void updateContent(Drawable content, String label, int color) {
		if (content != null) {
			BackgroundUtils.setBackground(this, content);
			setText("");
		} else {
			// The checked bar always uses the color field, while the text uses the colour passed
			// in; unchecked gets a transparent ColorDrawable(0).
			BackgroundUtils.setBackground(this, isChecked() ? createFillDrawable(this.color) : new ColorDrawable(0));
			setTextColor(color);
			setText(label);
		}
	}

	static Drawable createSelector(Drawable normal, Drawable highlighted) {
		StateListDrawable d = new StateListDrawable();
		// StateListDrawable uses the first state set that matches, so the highlighted entry must
		// be added before the normal one.
		d.addState(stateSets[0], highlighted);
		d.addState(stateSets[1], normal);
		d.setLevel(500);
	    return d;
	}



	static Drawable createFillDrawable(int color) {
		ShapeDrawable d = new ShapeDrawable(new RectShape());
		d.getPaint().setStyle(Paint.Style.FILL);
		d.getPaint().setColor(color);
		// A clip level of 500 out of ClipDrawable's 10000 shows only the bottom 5%, for example a
		// 5-pixel bar on a 100-pixel tab.
		ClipDrawable dd = new ClipDrawable(d, Gravity.BOTTOM, ClipDrawable.VERTICAL);
		dd.setLevel(500);
		return dd;
	}


}
