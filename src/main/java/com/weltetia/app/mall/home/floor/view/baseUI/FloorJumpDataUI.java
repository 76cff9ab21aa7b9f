/*
 * Floor UI for a jump entry: it binds text, color, size, image, bounds and target, or shows a
 * text-only entry.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.JumpEntity;

public interface FloorJumpDataUI extends MallFloorBaseUI {
   int bindJump(String text, int textColor, int textSize, String imageUrl, int width, int height, JumpEntity jump, int left, int top);

   void showJumpEntry(String text, int color, int size, JumpEntity jump);
}
