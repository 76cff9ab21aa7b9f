/*
 * Contract for a floor view that animates and can be paused. Callers attach animator and layout
 * listeners, read its priority, index, tag, state and visibility, and hit-test points against it.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import android.animation.Animator;
import android.view.View;

public interface AnimatedFloorView {
   void addAnimatorListener(Animator.AnimatorListener listener);

   void addOnLayoutChangeListener(View.OnLayoutChangeListener listener);

   int getPriority();

   void onShow();

   void onHide();

   boolean isRunning();

   boolean isVisibleNow();

   int getState();

   String getFloorTag();

   int getIndex();

   boolean contains(int x, int y);

   void pause();
}
