/*
 * Adds nothing to EditText; its one constructor takes context and attributes, as XML inflation
 * needs.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class JshopCommentEditText extends EditText {

	public JshopCommentEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
