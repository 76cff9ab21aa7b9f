/*
 * A RadioButton that can draw one state drawable in place of its normal look. loadImage requests a
 * picture for the checked or the unchecked slot, or puts in placeholders. refreshOnMain then makes
 * updateStateDrawable rebuild the StateListDrawable on the main thread. Subclasses set the width,
 * stretchToFill and allowFallback fields that onDraw and the rebuild read.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioButton;

import com.weltetia.app.util.image.placeholder.JDPlaceholderDrawable;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class BabelRadioButton extends RadioButton {
    /**
     * Index 0 matches only checked-and-enabled. Index 1 is empty and matches any state, so it must
     * come last wherever these sets are used in order.
     */
    protected static final int[][] stateSets = {{android.R.attr.state_checked, android.R.attr.state_enabled}, new int[0]};
    protected Drawable checkedDrawable;
    protected Drawable uncheckedDrawable;
    protected Drawable stateDrawable;
    protected int width;
    protected int height;
    protected boolean stretchToFill;
    protected boolean allowFallback;
    protected boolean checkListening = false;
    public boolean initiallyChecked;

    private DrawableCallback callback;
    /**
     * Bound to the main looper, so refreshOnMain can pass work to the UI thread from any thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public BabelRadioButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once a state drawable exists, it is drawn instead of the normal RadioButton drawing, so
        // the text and the default button are not painted.
        if (stateDrawable != null) {
            int dh;
            int dw;
            int top = 0;
            int left = 0;
            int vgravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            if (stretchToFill) {
                dh = getHeight();
                dw = getWidth();
            } else {
                // A picture taller than the view is scaled to the view height with its aspect
                // ratio kept: 200x100 in a 60 px view becomes 120x60. A smaller picture keeps its
                // intrinsic size.
                if (stateDrawable.getIntrinsicHeight() > getHeight()) {
                    dh = getHeight();
                    dw = stateDrawable.getIntrinsicWidth() * dh / stateDrawable.getIntrinsicHeight();
                } else {
                    dh = stateDrawable.getIntrinsicHeight();
                    dw = stateDrawable.getIntrinsicWidth();
                }
            }
            switch (vgravity) {
                case Gravity.CENTER_VERTICAL:
                    // Shift binds looser than minus, so this is (height - dh) / 2. Any other
                    // gravity leaves top at 0.
                    top = getHeight() - dh >> 1;
                    break;
                case Gravity.BOTTOM:
                    top = getHeight() - dh;
                    break;
            }

            // Horizontal placement is always centred, whatever the gravity.
            left = getWidth() - dw >> 1;


            stateDrawable.setBounds(left, top, left + dw, top + dh);
            stateDrawable.draw(canvas);
        }
        else {
            super.onDraw(canvas);
        }
    }

    protected Drawable createPlaceholder() {
        return new JDPlaceholderDrawable(18);
    }

    protected void loadImage(String url, final boolean checked, final boolean delayed) {
        // With no URL, a delayed load puts in placeholders and rebuilds the state drawable. A
        // direct load only reports the slot's current drawable, which may still be null.
        if (TextUtils.isEmpty(url)) {
            if (delayed) {
                if (checked) {
                    checkedDrawable = createPlaceholder();
                } else {
                    uncheckedDrawable = createPlaceholder();
                }
                refreshOnMain();
            } else {
                notifyCallback(checked ? checkedDrawable : uncheckedDrawable, checked);
            }
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setUrl(url);
        setting.setListener(new TabImgListener(this, delayed));

        setting.setType(5000);

        setting.setBreakpointTransmission(false);
        setting.setAttempts(2);
        HashMap<String, Object> params = new HashMap<>();
        // Records under "state" which slot, checked or unchecked, this request is for.
        params.put("state", checked);
        setting.setMoreParams(params);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Off the main thread, a TabUpdateStateRunnable is posted through mHandler; on it, the
     * drawable is rebuilt at once.
     */
    final void refreshOnMain() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new TabUpdateStateRunnable(this));
        } else {
            updateStateDrawable();
        }
    }

    final void updateStateDrawable() {
        StateListDrawable d = new StateListDrawable();

        // When the checked picture is missing, the unchecked one stands in only if allowFallback
        // is false. Otherwise the checked state shows a transparent fill.
        if (checkedDrawable != null) {
            d.addState(stateSets[0], checkedDrawable);
        } else if (!allowFallback && uncheckedDrawable != null) {
            d.addState(stateSets[0], uncheckedDrawable);
        } else {
            d.addState(stateSets[0], new ColorDrawable(Color.TRANSPARENT));
        }

        if (uncheckedDrawable != null) {
            d.addState(stateSets[1], uncheckedDrawable);
        } else {
            d.addState(stateSets[1], new ColorDrawable(Color.TRANSPARENT));
        }
        // Kept for onDraw and also set as the button drawable.
        stateDrawable = d;
        setButtonDrawable(d);
    }

    static ColorStateList createColorStateList(int uncheckedColor, int checkedColor) {
        // Colours follow the stateSets order. Checked-and-enabled gets checkedColor; every other
        // state, including checked but disabled, gets uncheckedColor.
        return new ColorStateList(stateSets, new int[]{checkedColor, uncheckedColor});
    }

    void notifyCallback(Drawable drawable, boolean isChecked) {
        if (callback != null) {
            callback.onDrawableReady(drawable, isChecked);
        }
    }

    public void setCallback(DrawableCallback callback) {
        this.callback = callback;
    }

    public interface DrawableCallback {
        void onDrawableReady(Drawable drawable, boolean isChecked);
    }

}
