/*
 * A RecyclerView created by a PersonalHomeRecyclerview, which it keeps in outerView; its layout
 * pass catches any Exception instead of letting it propagate.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.weltetia.corelib.utils.Log;

/**
 * RecyclerView that swallows exceptions thrown during layout.
 */
class SafeRecyclerView extends RecyclerView {
    final PersonalHomeRecyclerview outerView;

    SafeRecyclerView(PersonalHomeRecyclerview recyclerview, Context context) {
        super(context);
        outerView = recyclerview;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);

        } catch (Exception e) {
            // The stack trace is printed only when Log.E is true; otherwise the exception is
            // dropped and that layout pass ends where it failed.
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

}
