/*
 * Places a wear tag once, after its first global layout pass. On that callback the listener
 * unregisters itself, sets the tag's side and text, and passes the dot coordinates together with
 * the minX/maxX bounds to setPositionAndSize.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.ViewTreeObserver;

/**
 * 穿搭标签测量完成后放置一次：填上文字，按圆点坐标定位，定位
 */
final class TagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ArticleWearTag tag;
    private final int leftOrright;
    private final String name;
    private final int x;
    private final float maxX;
    private final float minX;
    private final int y;

    TagLayoutListener(ArticleWearTag tag, int leftOrright, String name, int x, float maxX, float minX, int y, int radius) {
        this.tag = tag;
        this.leftOrright = leftOrright;
        this.name = name;
        this.x = x;
        this.maxX = maxX;
        this.minX = minX;
        this.y = y;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered before anything else, so later layout passes, including any that the two
        // calls below cause, do not place the tag again.
        tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        tag.setView(leftOrright, name);
        tag.setPositionAndSize(leftOrright, x, y, minX, maxX);
    }
}
