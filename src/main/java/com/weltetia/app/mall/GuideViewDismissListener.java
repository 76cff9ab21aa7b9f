/*
 * Removes the activity's guide overlay when a touch on the view ends with ACTION_UP.
 */
package com.weltetia.app.mall;

import android.view.MotionEvent;
import android.view.View;

class GuideViewDismissListener implements  View.OnTouchListener{
    final MainFrameActivity activity;

    GuideViewDismissListener(MainFrameActivity mainFrameActivity){
        activity=mainFrameActivity;
    }
    @Override
    public boolean  onTouch(View view,MotionEvent motionEvent){
        switch (motionEvent.getAction()){
            case  MotionEvent.ACTION_UP:
                activity.removeGuideView();
        }
        // Returning true consumes every event, including down and move, so the view's own touch
        // handling never runs.
        return  true;
    }
}
