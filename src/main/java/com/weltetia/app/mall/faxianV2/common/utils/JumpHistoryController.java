/*
 * Keeps a back stack of RouteParams, at most 10 deep, for Discover screens and starts activities
 * through it. jump records the caller's screen, then starts the target; if an unreordered entry
 * has the same class name, it asks for the existing instance to be brought to the front. goBack
 * pops the last entry. If that entry was marked reordered, it finishes the current activity and
 * restarts the recorded one with its extras; otherwise it just finishes. Each Intent it starts
 * carries this controller's hashCode under HistoryHashCode for JumpControllerRegistry.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

import java.util.Stack;

/**
 * 这个类用来处理发现频道内的跳转历史栈
 */
public class JumpHistoryController {
    private Stack<RouteParams> mHistoryStack = new Stack<>();

    private void pushEntry(RouteParams entry) {
        // Drops the oldest entry at 10, e.g. with 10 entries a push removes index 0 and the size
        // stays 10.
        if(10 <= mHistoryStack.size()) {
            mHistoryStack.remove(0);
        }
        mHistoryStack.push(entry);
    }

    /**
     * Returns null on an empty stack instead of letting Stack.pop throw EmptyStackException.
     */
    private RouteParams popEntry() {
        if(mHistoryStack.size() == 0){
            return null;
        }

        return mHistoryStack.pop();
    }

    private void startActivityWithHistory(Context fromContext, Class toActivityClass, Bundle extras, boolean reorderToFront) {
        Intent intent = new Intent(fromContext, toActivityClass);

        if(extras == null){
            extras = new Bundle();
        }

        if(reorderToFront) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // Written into the Bundle that was passed in, so the caller's extras object gets the key
        // too.
        extras.putInt("HistoryHashCode", hashCode());
        intent.putExtras(extras);

        // A failed start is logged and swallowed, leaving the user on the current screen.
        try {
            fromContext.startActivity(intent);
        } catch (Exception e) {
            Log.e("FaxianJumpHistoryController", e.getMessage());
        }
    }

    /**
     * Scans from the oldest entry and marks only the first match by simple class name that is not
     * yet reordered, so each entry can trigger reordering once.
     */
    private boolean reuseExistingActivity(String activityName) {
        for(int i=0; i<mHistoryStack.size(); i++) {
            if (mHistoryStack.get(i).getActivityClass().getSimpleName().equals(activityName) && !mHistoryStack.get(i).isReordered()) {
                mHistoryStack.get(i).setReordered(true);
                return true;
            }
        }
        return false;
    }

    public void jump(RouteParams routeParams, Context from, Class toActivityClass, Bundle extras) {
        pushEntry(routeParams);
        // The pushed routeParams is the caller's own screen, which goBack later returns to. The
        // reuse check runs after the push, so a jump to the same class can match the entry just
        // pushed.
        startActivityWithHistory(from, toActivityClass, extras, reuseExistingActivity(toActivityClass.getSimpleName()));
    }

    /**
     * An entry that was never marked reordered, or an empty stack, only finishes the activity.
     */
    public void goBack(Activity activity) {
        RouteParams to = popEntry();
        if(to == null || !to.isReordered()) {
            activity.finish();
            return;
        }
        Log.d("FaxianJumpHistoryController", "pop cached:"+to.toString());
        activity.finish();
        startActivityWithHistory(activity, to.getActivityClass(), to.getExtras(), false);
    }
}
