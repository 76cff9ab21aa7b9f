/*
 * Starts the cut when a finger goes down on the tree. It stops the start-button animation, swaps
 * startLayout for cuttingView and starts the view's draw thread. It then sets the hit line and
 * topLimit from the tree layout's geometry measured at that moment.
 */
package com.weltetia.app.mall.cutevent;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;

/**
 *         砍树处理
 */
final class TreeTouchListener implements View.OnTouchListener {
    final CuttingActivity activity;

    TreeTouchListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN is handled and consumed; other actions return false and pass
        // through.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.startBtn.clearAnimation();
            this.activity.startLayout.setVisibility(View.GONE);
            this.activity.cuttingView.setVisibility(View.VISIBLE);
            CuttingView cuttingView = this.activity.cuttingView;

            // Thread.start throws if the thread is already alive, so a repeated touch while
            // drawing is still running skips the call.
            if (!cuttingView.drawThread.isAlive()) {
                cuttingView.drawThread.start();
            }
            RelativeLayout wholeTreeLayout = (RelativeLayout) this.activity.findViewById(R.id.whole_tree_layout);
            ImageView treeRootView = (ImageView) this.activity.findViewById(R.id.tree_root_view);

            int wholeLayoutHeight = wholeTreeLayout.getHeight();
            int wholeLayoutWidth = wholeTreeLayout.getWidth();
            int crossCompute = this.activity.treeLayout.getTop();
            // The bottom of the tree root in whole-layout terms is treeLayout's top plus the root
            // view's bottom within it. This value also becomes cuttingView's topLimit.
            int treeButtomY = crossCompute + treeRootView.getBottom();
            this.activity.cuttingView.topLimit = treeButtomY;
            int treeMiddleX = wholeLayoutWidth / 2;
            int treeMiddleY = treeButtomY;
            int treeTopX = wholeLayoutWidth / 2;
            // The hit line is vertical at the layout's horizontal middle and runs up from
            // treeButtomY by the whole layout height. For example, width 720, height 900 and
            // treeButtomY 1000 give a line from (360, 100) to (360, 1000).
            int treeTopY = treeButtomY - wholeLayoutHeight;

            cuttingView.hitTester.setStart(treeTopX, treeTopY);
            cuttingView.hitTester.setEnd(treeMiddleX, treeMiddleY);

            new StringBuilder("alxeTopX=").append(wholeLayoutWidth / 2).append(" alxeTopY=").append(treeTopY).append(" alxeBottomX=").append(treeMiddleX).append(" alxeBottomY=").append(treeMiddleY);
            return true;
        }
        return false;
    }
}
