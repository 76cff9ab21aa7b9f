/*
 * Tells a tap from a drag on the always-purchase icon: the ACTION_DOWN and ACTION_UP coordinates
 * are kept in the activity's reserved fields and compared on release. Returning false leaves the
 * event unconsumed, so other touch handling on the view still runs.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the always-purchase icon (down and up within 10px) opens the always-purchase list; a
 * drag does not.
 */
final class DragTouchListener implements View.OnTouchListener {
    final MyGoodsOrderListActivity activity;

    DragTouchListener(MyGoodsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.reserved1 = (int) motionEvent.getX();
                activity.reserved2 = (int) motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                activity.reserved3 = (int) motionEvent.getX();
                activity.reserved4 = (int) motionEvent.getY();
                // Both axes must move 10px or less, inclusive: down at (100,200) and up at
                // (108,195) opens the list, but up at (115,200) does not.
                if (Math.abs(activity.reserved3 - activity.reserved1) <= 10
                        && Math.abs(activity.reserved4 - activity.reserved2) <= 10) {
                    activity.startActivity(new Intent(activity, MyAlwaysPurchaseListActivity.class));
                }
                break;
        }
        return false;
    }
}
