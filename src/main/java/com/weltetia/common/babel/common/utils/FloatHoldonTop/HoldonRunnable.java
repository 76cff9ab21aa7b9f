/*
 * Applies, on a later posted run, the choice FloatHoldonTopView made for one event: float the view
 * and possibly slide it up, or return it to the holder.
 */
package com.weltetia.common.babel.common.utils.FloatHoldonTop;

import android.view.View;

class HoldonRunnable implements Runnable {
    final FloatHoldonTopView hostView;
    final boolean needsFloat;
    final boolean needsOffset;
    final HoldonNotifier.HoldonEvent event;

    HoldonRunnable(FloatHoldonTopView hostView, boolean needsFloat, boolean needsOffset, HoldonNotifier.HoldonEvent event) {
        this.hostView = hostView;
        this.needsFloat = needsFloat;
        this.needsOffset = needsOffset;
        this.event = event;
    }

    @Override
    public void run() {
        if (this.needsFloat) {
            this.hostView.moveToParent();
            View innerView = this.hostView.getFloatView();
            if (innerView != null) {
                int oldTop = innerView.getTop();
                if (this.needsOffset) {
                    // event.offset is the first child's bottom, so a negative result shifts the
                    // view until its top sits at that value. For example, bottom 40 and height 100
                    // give -60, and from a top of 0 the view moves up by 60.
                    int offset = (int) this.event.offset - this.hostView.getFloatHeight();
                    if (offset < 0) {
                        innerView.offsetTopAndBottom(offset - oldTop);
                        this.hostView.holdOffset = offset;
                    }
                } else if (this.hostView.holdOffset != 0) {
                    this.hostView.holdOffset = 0;
                    innerView.requestLayout();
                }
            }

        } else {
            this.hostView.moveToHolder();
        }

    }
}
