/*
 * A row container that keeps a checked flag and, while the flag is set, adds the state held in
 * CHECKED_STATE_SET to its drawable state. It passes checked and enabled changes on to three
 * CheckableTextView children with the ids index, team and rate.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.jd.lottery.lib.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {16842912};
    private boolean mChecked;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.View
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for the single entry of
        // CHECKED_STATE_SET when the row is checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override // android.widget.Checkable
    public boolean isChecked() {
        return this.mChecked;
    }

    @Override // android.widget.Checkable
    public void setChecked(boolean checked) {
        // All three children must exist in this layout and be CheckableTextView instances, or the
        // lookups and casts below fail. refreshDrawableState then rebuilds the state through
        // onCreateDrawableState, so the row's own background follows the new flag.
        this.mChecked = checked;
        ((CheckableTextView) findViewById(R.id.index)).setChecked(this.mChecked);
        ((CheckableTextView) findViewById(R.id.team)).setChecked(this.mChecked);
        ((CheckableTextView) findViewById(R.id.rate)).setChecked(this.mChecked);
        refreshDrawableState();
    }

    @Override // android.widget.Checkable
    public void toggle() {
        // Only mChecked changes here; the children and the drawable state keep their old values
        // until setChecked is called.
        this.mChecked = !this.mChecked;
    }

    @Override // android.view.View
    public void setEnabled(boolean b) {
        // Children are updated after the row itself, so the whole row and its three texts share
        // one enabled value.
        super.setEnabled(b);
        ((CheckableTextView) findViewById(R.id.index)).setEnabled(b);
        ((CheckableTextView) findViewById(R.id.team)).setEnabled(b);
        ((CheckableTextView) findViewById(R.id.rate)).setEnabled(b);
        refreshDrawableState();
    }
}
