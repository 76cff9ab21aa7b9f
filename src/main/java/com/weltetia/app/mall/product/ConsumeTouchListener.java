package com.weltetia.app.mall.product;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so it does not reach the views underneath.
final class ConsumeTouchListener
    implements android.view.View.OnTouchListener
{

    final SearchFilterFragment fragment;

    ConsumeTouchListener(SearchFilterFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Down, move and up are all consumed, so clicks on views beneath never fire.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
