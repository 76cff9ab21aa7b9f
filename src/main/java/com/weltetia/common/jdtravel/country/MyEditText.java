/*
 * Adds a clear button to a text field: each constructor registers the view as its own TextWatcher,
 * which shows a cancel icon at the right end whenever the text is non-empty. A touch on that
 * icon's area empties the field, and the resulting text change removes the icon again.
 */
package com.weltetia.common.jdtravel.country;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.weltetia.app.mall.R;

public class MyEditText extends EditText implements TextWatcher {

    public MyEditText(Context context) {
        super(context);
        addTextChangedListener(this);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(this);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The icon is set with its intrinsic bounds, and onTouchEvent later reads its intrinsic
        // width to size the hit area.
        if (!TextUtils.isEmpty(s.toString())) {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lib_charge_cancel_normal), null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, present only while text
        // exists.
        if (getCompoundDrawables()[2] != null) {

            int drawableWidth = getCompoundDrawables()[2].getIntrinsicWidth();
            int width = getWidth();
            // 点击位置落在右侧清除图标上时清空内容
            if (event.getX() > width - drawableWidth - 4) {
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
