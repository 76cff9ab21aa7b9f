/*
 * A LinearLayout that keeps at most one RadioButton checked among the buttons nested at any depth
 * inside it. When a child is added, addView walks its whole subtree. It gives each RadioButton an
 * id, adopts a button that is already checked, and attaches the shared childListener. When a
 * button turns checked, setCheckedButton finds the previous button by checkedId, unchecks it while
 * protectFromCheckedChange is set, then notifies the listener. Only buttons already inside a child
 * when that child is added here are bound.
 */
package com.weltetia.app.mall.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：与RadioGroup相同，但RadioButton可以放在子布局里（任意层级）
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * View.NO_ID means no button is checked yet.
     */
    private int checkedId = View.NO_ID;
    /**
     * True only while setCheckedButton unchecks the old button.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = new ChildCheckedListener();

    public MyRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical orientation. The XML constructor keeps whatever
        // orientation the attributes give.
        setOrientation(VERTICAL);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView forms, and inflation, all end in this overload, so each child
        // is bound however it arrives. super runs first so the child is attached before its
        // buttons are searched.
        super.addView(child, index, params);
        bindRadioButtons(child);
    }

    /** 子布局里的每个RadioButton都交给本组管理 */
    private void bindRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Selection is tracked and looked up by id, so a button without one gets a generated
            // id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // If several buttons start checked, each later one unchecks the earlier one. For
            // example, with A and B both checked, A becomes checkedId, then B unchecks A and
            // replaces it, so the last button wins.
            if (button.isChecked()) {
                setCheckedButton(button.getId());
            }
            // This replaces any change listener set on the button before it was added.
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindRadioButtons(group.getChildAt(i));
            }
        }
    }

    /** 选中id，取消其他按钮的选中，并通知监听者 */
    private void setCheckedButton(int id) {
        if (checkedId != View.NO_ID && checkedId != id) {
            // findViewById searches every descendant, so the old button is found even when it is
            // nested deep.
            View old = findViewById(checkedId);
            if (old instanceof RadioButton) {
                // The flag makes childListener ignore the callback that this programmatic uncheck
                // fires.
                protectFromCheckedChange = true;
                ((RadioButton) old).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without its own layout params: full width, content height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other class fail this check, and ViewGroup then converts them through
        // generateLayoutParams(p).
        return p instanceof LayoutParams;
    }

    private class ChildCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a change to checked moves the selection. Unchecked events, including the one
            // from setCheckedButton, are ignored.
            if (!protectFromCheckedChange && isChecked) {
                setCheckedButton(buttonView.getId());
            }
        }
    }
}
