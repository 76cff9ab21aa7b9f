/*
 * CheckedTextView whose checked state is shown by swapping its background and text color.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.weltetia.app.mall.R;

public class MyRightCheckedTextView extends CheckedTextView {
    public MyRightCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyRightCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.setChecked is not called, so only the look changes. Checked gives the c_FDBC24
     * background and black text; unchecked gives the right-item drawable and c_968383 text.
     */
    @Override
    public void setChecked(boolean checked) {

        if (checked) {
            setBackgroundColor(getResources().getColor(R.color.c_FDBC24));
            setTextColor(0xff000000);
        } else {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.promise_time_item_right_bg));
            setTextColor(getResources().getColor(R.color.c_968383));
        }
    }
}
