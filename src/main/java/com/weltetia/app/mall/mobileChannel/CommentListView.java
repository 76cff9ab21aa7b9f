/*
 * Comment list that hides the soft keyboard whenever the user drags it, then scrolls as normal.
 */
package com.weltetia.app.mall.mobileChannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

public class CommentListView extends ListView {
    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context) {
        super(context);
    }

    private InputMethodManager inputMethodManager;
    private View inputView;

    /**
     * Must be called before any touch reaches the list, because onTouchEvent uses both values.
     */
    public void setInputTarget(InputMethodManager target, View view) {
        inputView = view;
        inputMethodManager = target;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Each move event asks for the keyboard to close, and the event still goes to
                // ListView so scrolling works.
                inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
