/*
 * Floor UI for jumps: it handles a jump click with its type, position, count and source, animates
 * a jump, runs delayed work, tracks progress and offset, and refreshes.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.JumpEntity;

public interface MallFloorJumpUI extends MallFloorBaseUI {
   void onJumpClick(int type, int position, int count, String source, JumpEntity jump);

   void animateJump(JumpEntity jump, float progress);

   void runAfterDelay(Runnable runnable, int delay);

   void setProgress(int index, float progress);

   void setOffset(float offset);

   void refreshFloor();
}
