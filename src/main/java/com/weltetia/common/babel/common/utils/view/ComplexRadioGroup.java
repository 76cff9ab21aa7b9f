/*
 * Keeps a single checked child id for a LinearLayout whose CheckableItem children were added with
 * addViewWithId. When a child reports that it became checked, the group unchecks the previously
 * checked child and records the new id. While the group changes a child itself,
 * protectFromCheckedChange makes the resulting child callback be ignored, so the change does not
 * loop back. Every change of checkedId, including a change to NO_ID, goes to the listener.
 */
package com.weltetia.common.babel.common.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * RadioGroup 的做法用于任意 CheckableItem 子视图：同时只有一个选中，选中变化时通知监听者。
 */
public class ComplexRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ComplexRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    /**
     * True only while setCheckedStateForView is calling setChecked, so ChildListener ignores the
     * callbacks that this triggers.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CheckableItem.ChildCheckedListener childListener = new ChildListener();

    public ComplexRadioGroup(Context context) {
        super(context);
    }

    public ComplexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds child with the given id; a CheckableItem child takes part in the single choice.
     */
    public void addViewWithId(View child, int id) {
        child.setId(id);
        if (child instanceof CheckableItem) {
            ((CheckableItem) child).setOnCheckedChangeListener(childListener);
            // An already checked child sets checkedId and notifies the listener before it is even
            // added to the layout.
            if (((CheckableItem) child).isChecked()) {
                setCheckedId(id);
            }
        }
        addView(child);
    }

    /**
     * Checks the child with this id and unchecks the one checked before.
     */
    public void check(int id) {
        // Checking the current id again does nothing, while check(NO_ID) unchecks the current
        // child and notifies with NO_ID.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    /**
     * Forgets the checked child without notifying anyone (the children are about to be replaced).
     */
    public void clearCheckedId() {
        checkedId = View.NO_ID;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches this group and its descendants. An id whose view is not a
        // CheckableItem is skipped silently, but the caller still records it as checkedId.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof CheckableItem) {
            protectFromCheckedChange = true;
            ((CheckableItem) checkedView).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }

    private class ChildListener implements CheckableItem.ChildCheckedListener {
        @Override
        public void onCheckedChanged(View item, boolean isChecked) {
            // Uncheck reports are ignored, so checkedId keeps its id when a child unchecks itself.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            if (checkedId != View.NO_ID) {
                setCheckedStateForView(checkedId, false);
            }
            setCheckedId(item.getId());
        }
    }
}
