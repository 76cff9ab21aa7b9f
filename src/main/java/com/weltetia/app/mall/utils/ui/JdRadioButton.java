/*
 * Radio button that shows a check icon as its left compound drawable only while checked, taking
 * the icon from the left drawable given in XML or else from a fallback resource.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.weltetia.app.mall.R;

public class JdRadioButton extends RadioButton implements CompoundButton.OnCheckedChangeListener {
    private Drawable selectedIcon;
    public JdRadioButton(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0 so that the given style resource supplies the defaults.
        this(context, attrs, 0, R.style.select_delivery_radiobtn_style);
    }

    public JdRadioButton(Context context, AttributeSet attrs, int defStyled) {
        this(context, attrs, defStyled, 0);
    }

    public JdRadioButton(Context context, AttributeSet attrs, int defStyled, int defStyleRes) {
        super(context, attrs, defStyled, defStyleRes);
        selectedIcon = this.getCompoundDrawables()[0];
        if (selectedIcon == null) {
            selectedIcon = getResources().getDrawable(R.drawable.order_pickup_butn_seleted_icon);
        }
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its
        // intrinsic size once here.
        selectedIcon.setBounds(0, 0, selectedIcon.getIntrinsicWidth(), selectedIcon.getIntrinsicHeight());

        setSelectedIconVisible(false);
        // The button listens to itself; replacing this listener from outside stops the icon from
        // toggling.
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setSelectedIconVisible(isChecked);
    }

    private void setSelectedIconVisible(boolean visible) {
        Drawable drawable = visible ? selectedIcon : null;
        setCompoundDrawables(drawable, null, null, null);
    }
}
