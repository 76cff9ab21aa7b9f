/*
 * Shows one of two Fresco images in a frame according to a checked flag, for use as a checkable
 * tab. Both drawee views stay attached: the shown one gets match-parent params and the other is
 * shrunk to 1x1 px, so a state switch only swaps params and does not reload an image. setChecked
 * notifies the registered listener only on an actual change, and a click can check the tab but
 * never uncheck it.
 */
package com.weltetia.common.babel.view.view.nav;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.common.utils.view.CheckableItem;

public class BottomDraweeView extends FrameLayout implements CheckableItem {

    private boolean mChecked;
    private SimpleDraweeView selectedImageView;
    private SimpleDraweeView defaultImageView;
    /**
     * Each params object is held by only one child at a time, whichever is currently hidden or
     * shown.
     */
    private FrameLayout.LayoutParams hiddenParams = new FrameLayout.LayoutParams(1, 1);
    private FrameLayout.LayoutParams shownParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private ChildCheckedListener checkListener;

    public BottomDraweeView(@NonNull Context context) {
        super(context);
        init();
    }

    public BottomDraweeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipChildren(false);
        setClickable(true);
        selectedImageView = new SimpleDraweeView(getContext());
        // Starts hidden; the default view is added without params, so the frame gives it
        // match-parent and it shows while unchecked.
        selectedImageView.setLayoutParams(hiddenParams);
        addView(selectedImageView);
        defaultImageView = new SimpleDraweeView(getContext());
        addView(defaultImageView);
    }

    public void setImages(String def, String sel) {
        // Passing the old controller lets Fresco reuse it instead of building a new one, and
        // auto-play starts animated images once they load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(def)
                .setAutoPlayAnimations(true)
                .setOldController(defaultImageView.getController())
                .build();
        defaultImageView.setController(controller);
        controller = Fresco.newDraweeControllerBuilder()
                .setUri(sel)
                .setAutoPlayAnimations(true)
                .setOldController(selectedImageView.getController())
                .build();
        selectedImageView.setController(controller);
    }

    @Override
    public boolean performClick() {
        toggle();
        // super.performClick returns true when a click listener ran, and in that case it has
        // already played the click sound, so the sound is played here only otherwise.
        boolean handled = super.performClick();
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    private void updateImageVisibility() {
        selectedImageView.setLayoutParams(mChecked ? shownParams : hiddenParams);
        defaultImageView.setLayoutParams(mChecked ? hiddenParams : shownParams);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            updateImageVisibility();
            if (checkListener != null) {
                checkListener.onCheckedChanged(this, mChecked);
            }
        }
    }

    public void toggle() {
        // Clicking an already checked tab does nothing, so a click never unchecks a tab.
        if (!isChecked()) {
            setChecked(!mChecked);
        }
    }

    @Override
    public void setOnCheckedChangeListener(ChildCheckedListener listener) {
        checkListener = listener;
    }
}
