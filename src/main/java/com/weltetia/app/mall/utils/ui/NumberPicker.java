package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform's number picker, stepped by one from the screen's own arrow buttons; a listener
 * hears each new value, from the wheel or the arrows.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangedListener {
        void onValueChanged(int newVal);
    }

    private OnValueChangedListener valueChangedListener;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        valueChangedListener = listener;
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                if (valueChangedListener != null) {
                    valueChangedListener.onValueChanged(newVal);
                }
            }
        });
    }

    /**
     * One step down the wheel (the next value) or up (the previous one), wrapping past the ends when
     * the wheel wraps.
     */
    public void handleButtonOnclick(boolean down) {
        int value = getValue() + (down ? 1 : -1);
        if (value > getMaxValue()) {
            value = getWrapSelectorWheel() ? getMinValue() : getMaxValue();
        } else if (value < getMinValue()) {
            value = getWrapSelectorWheel() ? getMaxValue() : getMinValue();
        }
        if (value == getValue()) {
            return;
        }
        setValue(value);
        if (valueChangedListener != null) {
            valueChangedListener.onValueChanged(value);
        }
    }
}
