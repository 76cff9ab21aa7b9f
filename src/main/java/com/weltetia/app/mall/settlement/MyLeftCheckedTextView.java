/*
 * CheckedTextView whose checked state is shown by swapping its background and text color.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.weltetia.app.mall.R;

public class MyLeftCheckedTextView extends CheckedTextView {
    public MyLeftCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyLeftCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.setChecked is not called, so only the look changes. Checked gives the c_EFEFEF
     * background and black text; unchecked gives the left-item drawable and c_858585 text.
     */
    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            setBackgroundColor(getResources().getColor(R.color.c_EFEFEF));
            setTextColor(0xff000000);
        } else {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.promise_time_item_left_bg));
            setTextColor(getResources().getColor(R.color.c_858585));
        }
    }
}
