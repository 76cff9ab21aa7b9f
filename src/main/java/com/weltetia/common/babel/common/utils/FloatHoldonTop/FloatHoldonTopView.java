/*
 * Abstract placeholder FrameLayout that owns one float view and moves it between itself and a
 * separate floating parent. As an Observer it acts only on ONDRAWOVER events: it asks the subclass
 * through needsFloat and needsOffset what to do, then posts a HoldonRunnable through a
 * BaseActivity context to carry that out. Whether the view is floating is read from the holder's
 * child count, so the float view must be the holder's only child. setFloatParentView and
 * setFloatView must both be called before any move takes effect.
 */
package com.weltetia.common.babel.common.utils.FloatHoldonTop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;

import java.util.Observable;
import java.util.Observer;

public abstract class FloatHoldonTopView extends FrameLayout implements Observer {
    protected View mFloatView = null;
    protected ViewGroup mFloatParentView = null;
    /**
     * Vertical shift that HoldonRunnable last applied to the floating view; every move between
     * containers resets it to 0.
     */
    int holdOffset;

    public FloatHoldonTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatHoldonTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside this constructor, so getFloatWidth and getFloatHeight are called before
        // any subclass constructor body runs.
        init();
    }

    protected abstract boolean needsFloat(HoldonNotifier.HoldonEvent event);

    protected abstract boolean needsOffset(HoldonNotifier.HoldonEvent event);

    protected abstract int getFloatWidth();

    protected abstract int getFloatHeight();

    /**
     * How far the pinned view is moved down (up when negative) from the top of its floating parent.
     */
    protected int getFloatOffsetY() {
        return 0;
    }

    private void init() {
        this.setId(R.id.float_holdontop_holderview);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getFloatWidth(), getFloatHeight());
        this.setLayoutParams(layoutParams);
    }

    public void setFloatParentView(ViewGroup parentView) {
        this.mFloatParentView = parentView;
    }

    public View getFloatView() {
        return mFloatView;
    }

    public void setFloatView(View floatView) {
        this.mFloatView = floatView;
        // Adding the view as a child makes isFloating return false.
        this.addView(this.mFloatView);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg != null && arg instanceof HoldonNotifier.HoldonEvent) {
            HoldonNotifier.HoldonEvent event = (HoldonNotifier.HoldonEvent) arg;
            if (event.type == HoldonNotifier.HoldonEventType.ONDRAWOVER) {
                handleEvent(event);
            }
        }
    }

    protected void moveToParent() {
        if (mFloatView != null && mFloatParentView != null && !this.isFloating()) {
            holdOffset = 0;
            this.removeView(mFloatView);
            if (this.mFloatView instanceof FloatingTarget) {
                ((FloatingTarget) this.mFloatView).setFloating(true);
            }

            this.mFloatParentView.addView(mFloatView);
            // The translation from getFloatOffsetY applies only while floating; moveToHolder sets
            // it back to 0.
            mFloatView.setTranslationY(getFloatOffsetY());
        }
    }

    protected void moveToHolder() {
        if (mFloatView != null && mFloatParentView != null && this.isFloating()) {
            holdOffset = 0;
            this.mFloatParentView.removeView(mFloatView);
            if (this.mFloatView instanceof FloatingTarget) {
                ((FloatingTarget) this.mFloatView).setFloating(false);
            }
            mFloatView.setTranslationY(0);
            this.addView(mFloatView);
        }
    }

    protected void handleEvent(HoldonNotifier.HoldonEvent event) {
        boolean needsFloat = this.needsFloat(event);
        boolean needsOffset = this.needsOffset(event);
        // With any other context the event is dropped and the view does not move.
        if (getContext() != null && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).post(new HoldonRunnable(FloatHoldonTopView.this, needsFloat, needsOffset, event));
        }
    }

    public boolean isFloating() {
        return this.getChildCount() == 0; // 没有child时在浮动
    }
}
