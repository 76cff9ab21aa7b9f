/*
 * A radio-style tab whose look is a StateListDrawable built from a normal image and a checked
 * image. An empty URL gets an ExceptionDrawable placeholder at once; otherwise the image is
 * requested asynchronously, with the checked flag passed as the "state" parameter. The state
 * drawable is always rebuilt on the main thread, and onDraw then draws it scaled and positioned
 * itself in place of the default radio rendering.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import java.util.HashMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioButton;

import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

/**
 * Tab button that draws a checked/normal state drawable loaded from image URLs.
 */
public class ChannelTabButton extends RadioButton {

    Drawable normalDrawable;
    Drawable checkedDrawable;

    private PicEntity picEntity;

    public ChannelTabButton(Context context, PicEntity picEntity) {
        super(context);

        // The normal image is requested before the checked one; each call applies a placeholder
        // immediately if its URL is empty.
        this.picEntity = picEntity;
        setImage(this.picEntity.img, false);
        setImage(this.picEntity.selectedImg, true);

        setGravity(Gravity.CENTER);
        setButtonDrawable(android.R.color.transparent);
        setBackgroundResource(android.R.color.transparent);
    }

    private Drawable stateDrawable;

    @Override
    protected void onDraw(Canvas canvas) {
        if (stateDrawable != null) {
            int optimalW, optimalH, l, t;

            // vertical position follows the gravity (top otherwise), horizontally always centered
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    t = getHeight() - (stateDrawable.getIntrinsicHeight() > getHeight() ? getHeight() : stateDrawable.getIntrinsicHeight()) >> 1;
                    break;
                case Gravity.BOTTOM:
                    t = getHeight() - (stateDrawable.getIntrinsicHeight() > getHeight() ? getHeight() : stateDrawable.getIntrinsicHeight());
                    break;
                default:
                    t = 0;
                    break;
            }

            // Only the height is capped; the width follows the aspect ratio. For example, a
            // 200x150 image in a 300x100 view draws 133x100, with l = (300 - 133) >> 1 = 83 and t
            // = 0.
            if (stateDrawable.getIntrinsicHeight() > getHeight()) {
                optimalH = getHeight();
                optimalW = optimalH * stateDrawable.getIntrinsicWidth() / stateDrawable.getIntrinsicHeight();
            } else {
                optimalH = stateDrawable.getIntrinsicHeight();
                optimalW = stateDrawable.getIntrinsicWidth();
            }

            l = getWidth() - optimalW >> 1;

            stateDrawable.setBounds(l, t, l + optimalW, t + optimalH);

            stateDrawable.draw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    public void setImage(final String url, final boolean checked) {
        if (TextUtils.isEmpty(url)) {
            if (checked) {
                checkedDrawable = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "示例商城");
            } else {
                normalDrawable = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "示例商城");
            }
            updateDefaultDrawable();
        } else {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setUrl(url);
            httpSetting.setListener(new TabButtonIconListener(this));
            httpSetting.setType(5000);
            httpSetting.setBreakpointTransmission(false);
            httpSetting.setAttempts(2);
            HashMap<String, Object> arrayMap = new HashMap<>();
            arrayMap.put("state", checked);
            httpSetting.setMoreParams(arrayMap);
            HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    final void updateDefaultDrawable() {
        // the drawable has to be applied on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new TabButtonRefreshTask(this));
        } else {
            applyStateDrawable();
        }
    }

    final void applyStateDrawable() {
        // The checked-and-enabled set is added first because StateListDrawable uses the first
        // matching entry, and the empty set matches every state. Reversed, the normal image would
        // always win.
        int[] iArrStates = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
        int[][] iArrDefault = new int[][]{iArrStates, new int[]{}};

        StateListDrawable stateListDrawable = new StateListDrawable();
        if (checkedDrawable != null) {
            stateListDrawable.addState(iArrDefault[0], checkedDrawable);
        } else {
            // A missing image becomes a transparent ColorDrawable, so both states always have an
            // entry.
            stateListDrawable.addState(iArrDefault[0], new ColorDrawable(0));
        }
        if (normalDrawable != null) {
            stateListDrawable.addState(iArrDefault[1], normalDrawable);
        } else {
            stateListDrawable.addState(iArrDefault[1], new ColorDrawable(0));
        }

        stateDrawable = stateListDrawable;

        // The same drawable is set as the button drawable, so the view updates its checked state,
        // and the same object is drawn in onDraw.
        setButtonDrawable(stateListDrawable);
    }
}
